/*
 * Shows one test key at a time while matching a remote, with a separate power key view.
 * showTestKey hides the current key view and posts an ExactMatchTestTask, built from the same
 * remote, key and handler, on the layout with a 200 ms delay. addTestKeyView clears the layout
 * and, if the fragment is still alive, inflates a key view, starts the enter animation and records
 * currentView and currentKey. animatePowerKey copies currentKey onto the power key view and
 * animates it in from where currentView sits. Both animations and the views come from
 * onCreateView, so every one of these calls must come after it.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.remotelayout.TestKeyView;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

public class ExactMatchTestKeysFragment extends Fragment {

    RelativeLayout testKeyLayout;
    TestKeyView powerKeyView;

    private Animation exitAnimation;

    /**
     * The key view last added to testKeyLayout and its key; both are assigned together and only
     * when a view was inflated.
     */
    View currentView;
    RemoteKey currentKey;

    Animation enterAnimation;

    /**
     * Set in onDestroy. Checked by showTestKey and before inflating, so late posted work adds
     * nothing.
     */
    boolean destroyed;

    public ExactMatchTestKeysFragment() {
    }

    // Replaces the shown test key with a newly inflated view for the given key
    static void addTestKeyView(ExactMatchTestKeysFragment fragment, Remote remote, RemoteKey key, Handler handler) {
        View view = null;
        // The layout is emptied first, whether or not a replacement view is inflated below.
        fragment.testKeyLayout.removeAllViews();
        if (!fragment.destroyed && fragment.getActivity() != null) {
            // Inflated with no parent, so it gets its layout params only when addView adds it.
            view = LayoutInflater.from(fragment.getActivity().getApplicationContext())
                    .inflate(R.layout.pager_item_exact_match_test_key, null);
            TestKeyView keyView = (TestKeyView) view.findViewById(R.id.keyview_test_key);
            keyView.setRemote(remote);
            keyView.setStyle(SkinStyle.ocean);
            keyView.setKey(key);
            keyView.setCallbackHandler(handler);
            ((TextView) view.findViewById(R.id.txtview_item_key_name))
                    .setText(RemoteUtils.getKeyTypeName(key.getKeyType()));
        }
        // With a destroyed or detached fragment, view stays null, and currentView and currentKey
        // keep their earlier values.
        if (view != null) {
            view.startAnimation(fragment.enterAnimation);
            fragment.testKeyLayout.addView(view);
            fragment.currentView = view;
            fragment.currentKey = key;
        }
    }

    public void showTestKey(Remote currentRemote, RemoteKey ik, Handler deactiveBtnsHandler) {
        // Missing data or a destroyed fragment drops the request without touching any view.
        if (currentRemote == null || ik == null || destroyed) {
            Logger.c("ExactMatchTestKeysFragment", "showTestKey.....展示按键.........数据缺失");
            return;
        }

        KeyType kt = ik.getKeyType();

        if (currentView != null) {
            // The exit animation is skipped only when the outgoing key is power and the incoming
            // one is not. For example, power replaced by volume gets no animation, while power
            // replaced by power does. The view is hidden either way.
            if (currentKey == null || currentKey.getKeyType() != KeyType.power || kt == KeyType.power) {
                currentView.startAnimation(exitAnimation);
            }

            currentView.setVisibility(View.GONE);
            Logger.c("XXXXXX", "removeOldView....移除控件动画");
        }

        // The replacement runs on the layout's message queue 200 ms later, with the old view
        // already GONE meanwhile.
        testKeyLayout.postDelayed(new ExactMatchTestTask(this, currentRemote, ik, deactiveBtnsHandler), 200);
    }

    public void animatePowerKey() {
        if (currentView != null) {
            currentView.setVisibility(View.GONE);

            AlphaAnimation aa = new AlphaAnimation(1.0f, 0.5f);
            aa.setDuration(200);
            currentView.startAnimation(aa);
        }

        // The power view takes whatever key is current, which is null if no test key was ever
        // added.
        powerKeyView.setKey(currentKey);

        Animation ani = null;
        if (currentView != null && powerKeyView != null) {
            int xFrom = 0, yFrom = 0;

            int[] lFrom = new int[2];
            // Window coordinates are used for both views, so the offsets compare their on-screen
            // positions.
            currentView.getLocationInWindow(lFrom);

            xFrom = lFrom[0];
            yFrom = lFrom[1];
            Logger.e("ExactMatchTestKeysFragment", "animatPower..###....xFrom = " + xFrom + " ,yFrom = " + yFrom
                    + " , leftFrom = " + currentView.getLeft() + " , rightFrom = " + currentView.getRight());

            int xTo = 0, yTo = 0;
            int[] lTo = new int[2];
            powerKeyView.getLocationInWindow(lTo);
            xTo = lTo[0];
            yTo = lTo[1];
            Logger.a("ExactMatchTestKeysFragment", "animatPower..###....xTo = " + xTo + " ,yTo = " + yTo
                    + " , leftTo = " + powerKeyView.getLeft() + " , rightTo = " + powerKeyView.getRight());

            AnimationSet as = new AnimationSet(true);
            // The power view shrinks from 1.5x to normal size around its centre while fading in.
            as.addAnimation(new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, 0.5f, 0.5f));
            as.addAnimation(new AlphaAnimation(0f, 1f));
            float yDistance = getResources().getInteger(R.integer.distance_ok_power);
            Logger.c("ExactMatchTestKeysFragment", "animatPower..###....yDistance = " + yDistance);
            // A non-positive resource value is replaced by 0.5 own heights.
            if (yDistance <= 0.0f) {
                yDistance = 0.5f;
            }
            // Relative-to-self values are fractions of the view's own size. The y start is
            // yDistance heights, and the x start scales the window offset ratio by the same
            // factor. For example, an x offset of 100, a y offset of 200 and yDistance 2 start the
            // view 1.0 width right and 2 heights down.
            as.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, (xFrom - xTo) * yDistance / (yFrom - yTo),
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, yDistance,
                    Animation.RELATIVE_TO_SELF, 0));
            as.setInterpolator(new AccelerateDecelerateInterpolator());

            ani = as;
            ani.setDuration(800);
        } else {

            // With no current key view, a fixed animation resource is used instead of a computed
            // path.
            ani = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_ok_power_key_display);
        }

        powerKeyView.startAnimation(ani);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_exact_match_test_keys, container, false);
        // Animations are reloaded with each view creation; addTestKeyView reads enterAnimation, so
        // it needs this step done.
        enterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in);
        exitAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out);

        powerKeyView = (TestKeyView) rootView.findViewById(R.id.keyview_power);
        powerKeyView.setStyle(SkinStyle.ocean);

        testKeyLayout = (RelativeLayout) rootView.findViewById(R.id.rlayout_exact_match_test_key);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
