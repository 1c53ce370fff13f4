package app.galvelin;

import android.graphics.Bitmap;
import android.widget.ImageView;
import com.example.autoscrollviewpager.ImageCallback;

// Puts a loaded icon on the view tagged with its URL, or else on the holder's cover view if it still carries that URL.
final class ThumbCallback implements ImageCallback {
    final ItemAdapter adapter;
    
    final ViewHolder holder;
    
    ThumbCallback(ItemAdapter itemadapter, ViewHolder viewholder) {
        adapter = itemadapter;
        holder = viewholder;
    }
    
    public final void onLoaded(Bitmap bitmap, String url) {
        // A null bitmap is ignored, leaving the default icon in place.
        if(bitmap==null) {
        }else{
            // Looks the view up by URL because the holder's row may have been rebound to another
            // item since loading began.
            ImageView iconview = (ImageView)adapter.view.findViewWithTag(url);
            if(iconview!=null){
                iconview.setImageBitmap(bitmap);
            }else if(url!=null && url.equals(holder.coverView.getTag())){
                holder.coverView.setImageBitmap(bitmap);
            }
        }
    }
    
}
