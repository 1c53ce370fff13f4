/*
 * Shows a dialog with one picker listing the numbers 000 to 999 and recolours it for the black
 * skin. Its OK and cancel buttons go to listeners that write the pick back into the owning
 * CameraSelectActivity, which they reach through the activity field.
 */
package com.ixtetro.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

import java.util.ArrayList;
import java.util.List;

final class CameraCountDialog extends Dialog {

    /**
     * Both button listeners read this to reach the activity's count check box and count view.
     */
    final CameraSelectActivity activity;

    public CameraCountDialog(CameraSelectActivity activity, Context context) {

        super(context, R.style.Camera_Select_Dialog);
        this.activity = activity;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_count);

        PickerView ge = (PickerView) findViewById(R.id.ge);
        List<String> ge_data = new ArrayList<String>();
        // Builds 1000 items in which index i holds i padded to three digits: 7 gives "007", 42
        // gives "042" and 123 gives "123". The OK listener relies on each index equalling the
        // value shown.
        for (int i = 0; i <= 999; i++) {
            if (i < 10) {
                ge_data.add("00" + String.valueOf(i));
            } else if (i < 100) {
                ge_data.add("0" + String.valueOf(i));
            } else {
                ge_data.add(String.valueOf(i));
            }
        }
        ge.setItems(ge_data);
        ge.setCurrentIndex(0);

        if (activity.remoteStyle == SkinStyle.black) {
            LinearLayout timeSelectContent = (LinearLayout) findViewById(R.id.count_select_bg);
            TextView timeSelectTitle = (TextView) findViewById(R.id.count_select_str);
            timeSelectContent.setBackgroundResource(R.drawable.img_remote_bg_black);
            timeSelectTitle.setTextColor(activity.getResources().getColor(R.color.gray_light_1));
        }
        ((Button) findViewById(R.id.btn_ok1)).setOnClickListener(new CameraCountOkListener(this, ge));
        Button cancel = (Button) findViewById(R.id.btn_no2);
        cancel.setOnClickListener(new CameraCountCancelListener(this));
    }
}
