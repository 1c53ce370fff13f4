/*
 * A RelativeLayout for confirming a new scene, holding an image and a name view that the
 * XML-inflation constructor looks up by ID and keeps in private fields.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

public class ConfirmNewSceneView extends RelativeLayout {
	private ImageView sceneImage;
	private TextView sceneName;
	
	public ConfirmNewSceneView(Context context, AttributeSet attrs){
		super(context, attrs);
		sceneImage = (ImageView) findViewById(R.id.ImgView_newsceneImg);
		sceneName = (TextView) findViewById(R.id.txtView_newsceneName);
	}

}
