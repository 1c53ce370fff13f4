package com.elnotra.init;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.socialize.media.UMImage;

/**
 * Shares through the system share sheet (ACTION_SEND): the text, and the image put into the
 * media store so that the receiving app can read it. The sheet is started for request 9081, whose
 * return the activity's own onActivityResult takes as a finished share.
 */
public final class ShareDelegateImpl implements ShareDelegate {

	private static final String TAG = "ShareDelegateImpl";

	private final Activity activity;

	public ShareDelegateImpl(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void share(String text, String imagePath) {
		Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
		send(text, bitmap);
	}

	@Override
	public void share(String text, UMImage image) {
		send(text, toBitmap(image));
	}

	@Override
	public void shareTvProgram(String title, UMImage image) {
		send(title, toBitmap(image));
	}

	/**
	 * The share sheet's return (request 9081) goes to the activity itself: nothing to hand on.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private Bitmap toBitmap(UMImage image) {
		if (image == null)
			return null;
		if (image.getBitmap() != null)
			return image.getBitmap();
		if (image.getResId() != 0)
			return BitmapFactory.decodeResource(activity.getResources(), image.getResId());
		return null;
	}

	private void send(String text, Bitmap bitmap) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
		Uri uri = null;
		if (bitmap != null && !bitmap.isRecycled()) {
			try {
				String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, text, text);
				uri = url == null ? null : Uri.parse(url);
			} catch (Exception e) {
				Logger.w(TAG, "send......image not stored: " + e);
			}
		}
		if (uri != null) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			intent.setType("text/plain");
		}
		try {
			activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.remote_menu_share)), 9081);
		} catch (ActivityNotFoundException e) {
			Logger.w(TAG, "send......no app to share with: " + e);
		}
	}
}
