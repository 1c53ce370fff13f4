/*
 * Shows the profile of a UserProfile picked by name, with text fields and a photo. onCreateView
 * binds the views and sizes the photo box from the screen. showStar stores the name, redraws at
 * once using the name as fallback, then asks VariableManager for the profile and passes a
 * StarLoadListener. If a profile comes back immediately, showStarInfo runs again. The star,
 * starName and destroyed fields are package-private or shared through the fragment, and onDestroy
 * clears star and handler.
 */
package com.elnotra.view.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.Size;
import com.elnotra.tv.TvImageHelper;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.tv.entity.UserProfile;
import com.ixtetro.icontrol.util.Logger;

public class StarFragment extends Fragment {

    /**
     * The profile last returned by VariableManager; read by showStarInfo and cleared in onDestroy.
     */
    UserProfile star;
    private TextView nameView, sexView, birthdayView, fileView;
    private View photoLayout;
    private ImageView photoView;

    ButtonDialog sizeConfig;
    TvImageHelper imageLoader;

    /**
     * The last requested name, used as the title when star has no name.
     */
    private String starName;

    Handler handler;
    private Size photoSize;

    boolean destroyed;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Logger.d("StarFragment", "onAttach.................activity = " + activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.d("StarFragment", "onCreate................................");

        handler = new StarHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.d("StarFragment", "onCreateView................................container = " + container);
        View rootView = inflater.inflate(R.layout.fragment_star, container, false);

        nameView = (TextView) rootView.findViewById(R.id.txtview_star_name);
        sexView = (TextView) rootView.findViewById(R.id.txtview_star_sex);
        birthdayView = (TextView) rootView.findViewById(R.id.txtview_star_birthday);
        fileView = (TextView) rootView.findViewById(R.id.txtview_star_file);
        photoLayout = rootView.findViewById(R.id.rlayout_star_photo);

        photoView = (ImageView) rootView.findViewById(R.id.imgview_star_photo);

        // When landscape is requested, the width is reduced by one eighth of the shorter side. For
        // example, 1920x1080 gives 1920 - 135 = 1785, and 1785 * 3 / 8 = 669. Otherwise the full
        // width is used, so a portrait width of 1080 gives 405.
        int length = (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) ?
                (ScreenAdapter.screenWidth - (ScreenAdapter.screenWidth > ScreenAdapter.screenHeight ? ScreenAdapter.screenHeight : ScreenAdapter.screenWidth) / 8) :
                ScreenAdapter.screenWidth;

        length = length * 3 / 8;
        photoSize = new Size(length);
        imageLoader = new TvImageHelper(photoSize);
        Logger.c("StarFragment", "initSize..............UNIT_SIZE = ");
        // The cast throws ClassCastException if the photo box's parent does not give
        // RelativeLayout params.
        ViewGroup.LayoutParams params = (RelativeLayout.LayoutParams) photoLayout.getLayoutParams();

        // The photo box takes the width and height of photoSize, the same Size the image loader
        // was built with.
        params.width = photoSize.getWidth();
        params.height = photoSize.getHeight();

        photoLayout.setLayoutParams(params);

        return rootView;
    }

    public final void showStar(String name) {
        Logger.d("StarFragment", "showTv.......展示指定名字的“影视明星”信息.........star_name = " + name);

        starName = name;
        // Runs before the null check, so a null name still redraws, and any previously loaded star
        // stays on screen.
        showStarInfo();
        if (name == null) {
            Logger.c("StarFragment", "showTv.....展示指定名字的“影视明星”信息..........star_name == null");
            return;
        }

        Logger.e("StarFragment", "showTv.......展示指定名字的“影视明星”信息....star_name -> " + name);

        // A null result leaves only the name fallback shown. The listener passed here holds this
        // fragment.
        star = VariableManager.getInstance().getTvEntity(name, new StarLoadListener(this));

        if (star != null) {
            showStarInfo();
        }
    }

    final void showStarInfo() {
        // Title precedence is the profile's name, then a non-empty starName, then N/A.
        if (star != null && star.getName() != null) {
            nameView.setText(getResources().getString(R.string.tvshow_star_name) + ": " + star.getName());
        } else {
            if (starName != null && !starName.equals("")) {
                nameView.setText(getResources().getString(R.string.tvshow_star_name) + ": " + starName);
            } else {
                nameView.setText(getResources().getString(R.string.tvshow_star_name) + ": " + "N/A");
            }

        }
        if (star != null && star.getSex() != null) {
            // Only this branch sets visibility; the N/A branch leaves sexView as it was.
            sexView.setVisibility(View.VISIBLE);
            sexView.setText(getResources().getString(R.string.tvshow_star_sex) + ": " + star.getSex());
        } else {
            sexView.setText(getResources().getString(R.string.tvshow_star_sex) + ": " + "N/A");
        }
        if (star != null && star.getBirthday() != null) {
            birthdayView.setText(getResources().getString(R.string.tvshow_star_birthday) + ": " + star.getBirthday());
        } else {
            birthdayView.setText(getResources().getString(R.string.tvshow_star_birthday) + ": " + "N/A");
        }
        if (star != null && star.getFile() != null) {

            StringBuffer fileStrBuffer = new StringBuffer(star.getFile());
            int start;
            String replacedStr;
            while (true) {
                // Replaces every exact "<BR>" and then every "<br/>" with a newline; other
                // spellings such as "<br>" remain. For example, "a<BR>b<br/>c" becomes three lines
                // before blank lines are filtered.
                start = fileStrBuffer.indexOf("<BR>");
                if (start == -1) {
                    break;
                }

                fileStrBuffer.replace(start, start + 4, "\n");
            }

            while (true) {
                start = fileStrBuffer.indexOf("<br/>");
                if (start == -1) {
                    break;
                }
                fileStrBuffer.replace(start, start + 5, "\n");
            }

            replacedStr = MiscUtils.filterBlankLines(fileStrBuffer.toString());
            fileView.setText(replacedStr);
        } else {
            fileView.setText("N/A");
        }
        if (star != null && star.getPhoto() != null) {
            // imageLoader and the views come from onCreateView, so showStarInfo must not run
            // before it.
            imageLoader.loadImageFitted(photoView, star.getPhoto());
        } else {
            photoView.setImageResource(R.drawable.img_tvshow_default);
        }

    }

    @Override
    public void onDestroy() {
        Logger.e("StarFragment", "onDestroy................................");
        super.onDestroy();
        // The profile and handler are dropped, and destroyed is set after super.onDestroy.
        star = null;
        handler = null;

        destroyed = true;

    }

}
