/*
 * Helpers for a vendor driver setup notice: a version probe, a fixed InfraredKey built from a byte
 * table, and a non-cancelable dialog whose buttons either save the device type or just dismiss.
 */
package com.elnotra.dev;

import android.content.Context;
import android.os.Build;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

public final class SamsungDriverHelper {

	/**
	 * Returns 0 for a null or empty release string and 500 whenever SDK_INT > 19. Otherwise it
	 * removes the dots and parses the rest, so "4.4.2" gives 442 and "4.4" gives 44. An unparsable
	 * string gives 0.
	 */
	public static int getAndroidVersion() {

		int ver = 0;

		String androidVersionName = android.os.Build.VERSION.RELEASE;
		if (androidVersionName == null || androidVersionName.equals("")) {

		} else if (android.os.Build.VERSION.SDK_INT > 19) {
			ver = 500;
		} else {
			try {

				androidVersionName = androidVersionName.trim().replace(".", "");

				ver = Integer.parseInt(androidVersionName);
				Logger.d("SamsunDriverConfigHelper", "androidVersionName2Int......########..............ver = " + ver);
			} catch (Exception e) {
				e.printStackTrace();
				ver = 0;
			}
		}

		return ver;
	}

	private final static byte[] irCodes = { 94, -101, -11, -57, -79, 109, -17, 7, 88, -62, 89, -5, 23, -83, -111, 18, 60, 21, 102, -42, -34, 22, 127, -128, 19, -17, -84, 116, 68, -92, -84, 41, 6, -37, 8, -56, -37, -71, -62, 35, 52, -75, 95, -9, 22, 78, -50, -60, -16, 110, -43, 57, -72, -97, -107, 72, 91, -98, 111, 102, -61, -116, -71, 120, -113, -120, -103, -114, -86, 67, 90, 35, -63, -105, 116, 78, 54, 60, -34, -93 };

	/**
	 * Built once when the class loads, with a 38000 carrier and the fixed irCodes values.
	 */
	private static InfraredKey samsungRemote = new InfraredKey();
	static {
		samsungRemote.setFreq(38000);
		samsungRemote.setInfraredValues(irCodes);
	}

	public static void showSamsungDriverNotice(Context context, SkinStyle style) {
		// The context must be a BaseRemoteActivity, or this cast throws. No dialog is shown once
		// that activity is destroyed.
		if (!(((BaseRemoteActivity) context).isDestroyed())) {
			if (style == null) {
				style = SkinStyle.black;
			}
			DialogBuilder dialog = new DialogBuilder(context);
			dialog.setTitle(R.string.dialog_title_samsung_driver_setting);

			TextView tv = new TextView(context);

			tv.setText(R.string.samsung_driver_notice);
			tv.setPadding(50, 50, 50, 50);
			tv.setTextSize(18);
			tv.setTextColor(context.getResources().getColor(R.color.text_head_black));

			dialog.setContentView(tv);
			// The positive button saves the device type through SamsungDriverConfirmListener, and
			// the negative button only dismisses.
			dialog.setPositiveButton(R.string.layout_checkbox_not_alert_again, new SamsungDriverConfirmListener());
			dialog.setNegativeButton(R.string.public_cancel, new DialogDismissListener());
			ButtonDialog d = dialog.create();
			// Turning off back-key and outside-touch cancelling means the dialog closes only
			// through one of its two buttons.
			d.setCancelable(false);
			d.setCanceledOnTouchOutside(false);
			d.show();
		}
	}

}
