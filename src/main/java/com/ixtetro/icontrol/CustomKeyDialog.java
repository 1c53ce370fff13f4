/*
 * Shows the remote's numbers keys in a grid inside a title-less dialog. Panel width and grid
 * margins are worked out from the shorter screen side, so the layout keeps its proportions in
 * portrait and landscape. The grid is filled by a NumberKeyAdapter built on the same Remote.
 * Backgrounds are then chosen from the remote's skin style. All sizing happens in onCreate, so it
 * relies on ScreenAdapter's static screen values being set before the dialog is shown.
 */
package com.ixtetro.icontrol;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.NumberKeyAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

/**
 * Holds the context and remote given at construction; nothing is built until onCreate runs.
 */
public final class CustomKeyDialog extends Dialog {

    private Context context;

    private Remote remote;


    private int screenSize;
    private int margin;

    public CustomKeyDialog(Context context, Remote remote) {
        super(context, R.style.Dialog);
        this.context = context;
        this.remote = remote;

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_key_dialog);

        RelativeLayout rlayout = (RelativeLayout) findViewById(R.id.rlayout_dialog_content);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlayout.getLayoutParams();

        // Uses the shorter side so the dialog fits in either orientation. For example, 1080x1920
        // gives 1080.
        screenSize = ScreenAdapter.screenWidth < ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth : ScreenAdapter.screenHeight;
        // Integer arithmetic multiplies by 2 before dividing by 3. A constantButtonHeight of 150
        // gives 1080 - 100 = 980 px wide.
        int width = screenSize - ScreenAdapter.constantButtonHeight * 2 / 3;
        layoutParams.width = width;
        rlayout.setLayoutParams(layoutParams);
        // grid margin scaled to the shorter screen side
        margin = screenSize * 35 / 308;


        TextView titleTxt = findViewById(R.id.title);
        titleTxt.setText(context.getResources().getText(R.string.dialog_feature_numbers));
        GridView gridView = (GridView) findViewById(R.id.gridview_custom_key);
        LinearLayout.LayoutParams llayoutParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        // The same margin goes above and below the grid; the cast assumes the grid sits in a
        // LinearLayout.
        llayoutParams.topMargin = margin;
        llayoutParams.bottomMargin = margin;
        gridView.setLayoutParams(llayoutParams);


        NumberKeyAdapter customKeyAdapter = new NumberKeyAdapter(context, remote);
        gridView.setAdapter(customKeyAdapter);

        // Only black changes the title bar as well. White and every other style just set a white
        // content background, so the default case keeps unknown codes readable.
        switch (SkinStyle.fromCode(remote.getStyle())) {
            case black:
                findViewById(R.id.rlayout_title).setBackgroundResource(R.drawable.img_dialog_title_bg_black);
                findViewById(R.id.content).setBackgroundResource(R.color.dialog_content_black);

                break;
            case white:
                findViewById(R.id.content).setBackgroundResource(R.color.white);
                break;
            default:
                findViewById(R.id.content).setBackgroundResource(R.color.white);
                break;
        }

    }
}
