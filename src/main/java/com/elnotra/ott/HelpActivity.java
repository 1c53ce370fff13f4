/*
 * Shows the help screen without a title bar and turns the whole text of the help_link view into
 * one clickable span that opens a web page.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Window;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

public class HelpActivity extends Activity {
	private TextView	linkView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ott_help_activity);
		linkView = (TextView)findViewById(R.id.help_link);
		SpannableString link = new SpannableString(linkView.getText());
		// The span runs from index 0 to the text's length, so a tap anywhere on the text follows
		// it; LinkMovementMethod is needed for the span to react to taps.
		link.setSpan(new URLSpan("http://forum.example/forum.php?mod=viewthread&tid=1533&extra="), 0, link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		linkView.setText(link);
		linkView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	

}
