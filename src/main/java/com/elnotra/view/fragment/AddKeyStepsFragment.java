package com.elnotra.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the add-key progress indicator. Apart from logging lifecycle events, its only work is
 * updateStepImage, which swaps the step image according to the fragment passed in.
 */
@EFragment(R.layout.fragment_addkey_steps)
public class AddKeyStepsFragment extends Fragment {

    private static final String TAG = AddKeyStepsFragment.class.getName();
    @ViewById(R.id.imgview_add_key_steps_state)
    ImageView stateImage;
    private boolean destroyed;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.d(TAG, "onAttach.................activity = " + activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        Logger.e(TAG, "onDestroy................................");
        super.onDestroy();
        destroyed = true;
    }

    /**
     * 更新步骤图片显示
     */
    public final void updateStepImage(Fragment fragment) {
        // A null fragment leaves the image unchanged. KeySelectFragment maps to step two,
        // NewKeyConfigFragment to step three, and any other fragment, such as
        // SelectRemoteFragment, to step one. stateImage is only bound once the view exists, so
        // this must be called after the view is created.
        if (fragment != null) {
            if (fragment instanceof KeySelectFragment) {
                stateImage.setImageResource(R.drawable.img_addkey_steps_two);
            } else if (fragment instanceof NewKeyConfigFragment) {
                stateImage.setImageResource(R.drawable.img_addkey_steps_three);
            } else {
                stateImage.setImageResource(R.drawable.img_addkey_steps_one);
            }
        }
    }
}
