/*
 * Handles a click on one letter of the channel list's letter bar. It toasts the letter text and
 * scrolls the list to the row the adapter flags for that letter. It then restyles the bar so only
 * the clicked letter looks selected.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.view.ChannelNumAdapter;
import com.ixtetro.icontrol.util.Logger;

final class LetterNavClickListener2 extends ExclusiveOnClickListener
{
	final RoomlConfigChannelNumActivity activity;
	final TextView letterView;

	LetterNavClickListener2(RoomlConfigChannelNumActivity activity, TextView letterView)
	{
		super();
		this.activity = activity;
		this.letterView = letterView;
	}

	public final void onViewClick(View v)
	{
		String letters = letterView.getText().toString();
		Toast.makeText(activity, letters, Toast.LENGTH_SHORT).show();
		if (letters != null && !letters.equals(""))
		{
			// Only the first character of the view's text is used for the lookup.
			char letter = letters.charAt(0);
			Logger.w("RoomlConfigChannelNumActivity", "initFirstCharSelecter.............letter = " + letter);
			if (activity.channelNumList.getAdapter() != null)
			{
				int position = ((ChannelNumAdapter) activity.channelNumList.getAdapter()).getFlagPosition(letter);
				// A negative position leaves the list where it is.
				if (position >= 0)
					activity.channelNumList.setSelection(position);
			}
		}
		// reset all letters, then highlight the selected one
		for (TextView textview1 : activity.letterViews)
		{
			textview1.setTextAppearance(activity, R.style.letterNavStyle);
		}
		// The selected style is applied after the loop, so the clicked letter ends up selected
		// even though the loop reset it too.
		letterView.setTextAppearance(activity, R.style.letterNavStyle_selected);
	}
}
