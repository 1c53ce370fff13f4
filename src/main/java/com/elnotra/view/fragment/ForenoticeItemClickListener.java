/*
 * Opens TvShowActivity for a tapped forenotice row, with FLAG_ACTIVITY_NEW_TASK set. The row's
 * item is serialized to JSON with fastjson and passed under the extra
 * intent_param_tvforenotice_json.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.TvShowActivity;

final class ForenoticeItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final TvForenoticeFragment fragment;

    ForenoticeItemClickListener(TvForenoticeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        Intent intent = new Intent(fragment.getActivity(), TvShowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getItemAtPosition asks the list's current adapter, which the handler replaces on each
        // what 1 or what 3 message.
        Object forenotice = fragment.listView.getItemAtPosition(position);
        intent.putExtra("intent_param_tvforenotice_json", JSON.toJSONString(forenotice));
        fragment.startActivity(intent);
    }
}
