/*
 * Updates the hint under the suggestion details box on every text change. The hint tells the user
 * how many more characters are needed to reach 10, or how many remain of 300. Counts use the
 * trimmed text, so leading and trailing spaces are not counted.
 */
package com.ixtetro.icontrol;

import android.text.Editable;
import android.text.TextWatcher;

import com.ericaapps.remote.controlbj.R;

/**
 * The listener for text change on suggest details text area.
 */
final class CloudSuggestTextWatcher implements TextWatcher
{
    private final TiQiaCloudSuggestActivity activity;

    CloudSuggestTextWatcher(TiQiaCloudSuggestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        int wordLength = activity.detailsEdit.getText().toString().trim().length();
        // Below 10 trimmed characters the hint reports how many are missing; for example, 4
        // characters gives 10 - 4 = 6.
        if (wordLength < 10)
        {
            int leftCount = 10 - activity.detailsEdit.getText().toString().trim().length();
            activity.inputingInfoText.setText(activity.getString(R.string.TiQiaCloudSuggestActivity_suggest_detail_input_note_lack) + " " + leftCount + " " + activity.getString(R.string.TiQiaCloudSuggestActivity_suggest_detail_input_word));
        } else
        {
            // From 10 characters up, the hint reports what remains of 300; for example, 120
            // characters leaves 180.
            int leftCount = 300 - activity.detailsEdit.getText().toString().trim().length();
            activity.inputingInfoText.setText(activity.getString(R.string.TiQiaCloudSuggestActivity_suggest_detail_input_note_left) + " " + leftCount + " " + activity.getString(R.string.TiQiaCloudSuggestActivity_suggest_detail_input_word));
        }
        // Empty or whitespace-only text clears the hint, overriding the message just set above.
        if (wordLength == 0)
        {
            activity.inputingInfoText.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
