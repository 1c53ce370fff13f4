/*
 * Takes a bitmap from the shared image loader and puts it on the poster view. It does so only when
 * the bitmap is present, not recycled, and was loaded for the dialog item's poster URL.
 */
package app.galvelin.dialog;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.example.autoscrollviewpager.ImageCallback;

final class PosterCallback implements ImageCallback {
    final RecommendDialog dialog;
    
    final ImageView imageView;
    
    PosterCallback(RecommendDialog recommenddialog, ImageView imageview) {
        dialog = recommenddialog;
        imageView = imageview;
    }

    public final void onLoaded(Bitmap bitmap, String url) {
        if(bitmap!=null&&!bitmap.isRecycled()){
            if(dialog.item.getPosterUrl().equals(url))
              imageView.setImageBitmap(bitmap);
        }
    }
    
}
