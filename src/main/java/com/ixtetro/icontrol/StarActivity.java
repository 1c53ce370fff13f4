/*
 * Shows one star's page: onCreate sets the layout and binds the views, and onStart reads the star
 * name from the intent to set the title and have StarFragment show that star.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.fragment.StarFragment;

public class StarActivity extends IControlBaseActivity {

    private View leftButtonLayout;
    private TextView titleText;
    private StarFragment starFragment;

    @Override
    protected final void initView() {
        // Must run after setContentView, since the fragment and views are looked up in that
        // layout.
        starFragment = (StarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_star);
        titleText = (TextView) findViewById(R.id.txtview_title);
        // The selected state is what lets a TextView with marquee ellipsizing scroll a long title.
        titleText.setSelected(true);
        leftButtonLayout = findViewById(R.id.rlayout_left_btn);
        leftButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_star);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Read in onStart, so the title and fragment are refreshed each time the screen becomes
        // visible. A missing name leaves the fragment untouched and shows a fixed error title.
        String starName = getIntent().getStringExtra("intent_param_star_name");
        if (starName != null) {
            String title = String.format(getString(R.string.tvshow_star_title), starName);
            titleText.setText(title);
            starFragment.showStar(starName);
        } else {
            titleText.setText("DATA ERROR");
        }
    }

}
