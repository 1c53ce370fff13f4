package com.elnotra.init;

import android.content.Intent;

import com.umeng.socialize.media.UMImage;

/**
 * Shares a remote or a TV programme with other apps.
 */
public interface ShareDelegate {

	/** Shares the text with the image file at imagePath (a screenshot). */
	void share(String text, String imagePath);

	/** Shares the text with the image. */
	void share(String text, UMImage image);

	/** Shares a programme: its title with a picture of it. */
	void shareTvProgram(String title, UMImage image);

	/** Hands on the result of the share screen, for the owning activity's onActivityResult. */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
