/*
 * Builds the square fan board for a remote: the constructor inflates a fan layout, loads three
 * shared bitmaps, sizes each image as a fraction of a (cellCount - 5)-cell frame and places the
 * board at the same grid spot that DashBoardInfo uses. It then looks for the remote's
 * wind_velocity key and attaches a FanBoardTouchListener to the button only when one exists.
 * startRotateAnimation spins the leaf image and can be called at any time after construction.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.elnotra.util.ScreenAdapter;

public class FanBoardView extends RelativeLayout {
    private RelativeLayout rootView;

    private ImageView bgImage;
    private ImageView foreImage;
    private ImageView leafImage;
    private ImageView buttonImage;

    private int layoutCellWidth;
    private int cellCount;
    /**
     * Last key of type wind_velocity found by findWindKey, or null when the remote has none; it
     * decides whether the button reacts to touch.
     */
    RemoteKey windKey;
    Remote remote;

    public FanBoardView(Context context, Remote remote) {
        super(context);
        this.remote = remote;
        layoutCellWidth = ScreenAdapter.getInstance(context).getLayoutCellWidth();
        cellCount = ScreenAdapter.getInstance(context).getCellCount();
        rootView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.fan_layout, null);
        bgImage = (ImageView) rootView.findViewById(R.id.fan_bg);
        foreImage = (ImageView) rootView.findViewById(R.id.fan_fore);
        leafImage = (ImageView) rootView.findViewById(R.id.fan_leaf);
        buttonImage = (ImageView) rootView.findViewById(R.id.fan_button);
        // Simplified Chinese keeps the button image from the layout; traditional Chinese and every
        // other language replace it.
        if (Language.detectLanguage() != Language.SIMPLIFIED_CHINESE) {
            if (Language.detectLanguage() == Language.TRADITIONAL_CHINESE) {
                buttonImage.setImageResource(R.drawable.fan_button_selector_tw);
            } else {
                buttonImage.setImageResource(R.drawable.fan_button_selector_en);
            }

        }
        // Sizes below are in 1080ths of this side. With a 420 px frame the foreground is (int)
        // (420 * 580 / 1080f) = 225 px with a 78 px top margin, and the button is 207 by 71 px.
        int frameSize = layoutCellWidth * (cellCount - 5);

        bgImage.setImageBitmap(IControlApplication.getFanBgBitmap());
        foreImage.setImageBitmap(IControlApplication.getFanForeBitmap());
        leafImage.setImageBitmap(IControlApplication.getFanLeafBitmap());

        RelativeLayout.LayoutParams rl_bgImageParams = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
        rl_bgImageParams.width = frameSize;
        rl_bgImageParams.height = frameSize;
        bgImage.setLayoutParams(rl_bgImageParams);

        RelativeLayout.LayoutParams rl_foreImageParams = (RelativeLayout.LayoutParams) foreImage.getLayoutParams();
        rl_foreImageParams.width = (int) (frameSize * 580 / 1080f);
        rl_foreImageParams.height = (int) (frameSize * 580 / 1080f);
        rl_foreImageParams.topMargin = (int) (frameSize * 203 / 1080f);
        foreImage.setLayoutParams(rl_foreImageParams);

        RelativeLayout.LayoutParams rl_leafImageParams = (RelativeLayout.LayoutParams) leafImage.getLayoutParams();
        rl_leafImageParams.width = (int) (frameSize * 563 / 1080f);
        rl_leafImageParams.height = (int) (frameSize * 563 / 1080f);
        // This divisor is an int, but 211.5 already makes the product a double, so the fraction
        // survives until the cast: 420 gives 82.
        rl_leafImageParams.topMargin = (int) (frameSize * 211.5 / 1080);
        leafImage.setLayoutParams(rl_leafImageParams);

        RelativeLayout.LayoutParams rl_buttonImageParams = (RelativeLayout.LayoutParams) buttonImage.getLayoutParams();
        rl_buttonImageParams.width = (int) (frameSize * 534 / 1080f);
        rl_buttonImageParams.height = (int) (frameSize * 184 / 1080f);
        buttonImage.setLayoutParams(rl_buttonImageParams);

        addView(rootView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rl_params.leftMargin = (int) (2.5 * layoutCellWidth);
        rl_params.topMargin = (6 * layoutCellWidth);
        rl_params.width = (cellCount - 5) * layoutCellWidth;
        rl_params.height = (cellCount - 5) * layoutCellWidth;
        setLayoutParams(rl_params);
        // windKey has to be resolved before the listener is chosen below. A null remote or key
        // list leaves it null, so the button gets no listener.
        findWindKey();
        if (windKey != null) {
            buttonImage.setOnTouchListener(new FanBoardTouchListener(this));
        } else {
            buttonImage.setOnTouchListener(null);
        }
    }

    /**
     * The loop does not stop at the first match, so with several wind_velocity keys the last one
     * wins.
     */
    private void findWindKey() {
        if (remote == null || remote.getKeys() == null) {
            return;
        }

        for (RemoteKey remoteKey : remote.getKeys()) {
            if (remoteKey.getKeyType() == KeyType.wind_velocity) {
                windKey = remoteKey;
            }
        }
    }

    /**
     * A fresh animation is loaded on each call and replaces any animation already set on the leaf;
     * the linear interpolator keeps the spin at constant speed instead of easing at the ends.
     */
    public final void startRotateAnimation() {
        Animation rotate_animation = AnimationUtils.loadAnimation(getContext(), R.anim.fan_rotate);
        rotate_animation.setInterpolator(new LinearInterpolator());
        leafImage.startAnimation(rotate_animation);
    }

}
