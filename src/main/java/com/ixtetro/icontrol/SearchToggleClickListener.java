/*
 * Search button handler with two roles. A click while the search field is hidden reveals it in
 * place of the title. Later clicks validate the typed keyword and start a new search through
 * loadDefaultRemotes, unless the keyword matches the last one searched. The soft keyboard is
 * toggled after either path, except when validation fails.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.util.Logger;

final class SearchToggleClickListener extends ExclusiveOnClickListener {

    final RemotesLibActivity activity;

    SearchToggleClickListener(RemotesLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        if (activity.searchEditText.getVisibility() == View.GONE) {
            activity.searchEditText.setVisibility(View.VISIBLE);
            activity.titleView.setVisibility(View.GONE);
        } else {
            Editable keywordEditable = activity.searchEditText.getText();

            // keywords containing special characters are rejected
            if (keywordEditable != null && keywordEditable.toString().trim().length() > 0) {
                // The class rejects any of ^ " ' | @ & ! %. For example, "tv 2" passes, while
                // "tv&2" shows the input-error toast and returns before searching.
                if (keywordEditable.toString().trim().matches("[^\\^\"^'^|^@^&^!^%]+")) {
                } else {
                    Toast.makeText(activity.getApplicationContext(), R.string.SceneActivity_notice_rename_scene_input_error, Toast.LENGTH_SHORT).show();
                    return ;
                }
            }

            // The trimmed text is compared with activity.keywords, which RemoteListQueryCallback
            // sets after each search. An empty field skips validation above and, unless it equals
            // the stored keyword, is passed on as an empty search.
            if (keywordEditable.toString().trim().equals(activity.keywords)) {
                Logger.e("RemotesLibActivity", "点击搜索按钮，但是关键词与上次一样。忽略....");
            } else {
                Logger.d("RemotesLibActivity", "点击搜索..........新的关键词  -> " + keywordEditable.toString());
                activity.loadDefaultRemotes(keywordEditable.toString().trim());
            }
        }

        ((InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
