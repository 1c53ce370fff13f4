/*
 * Opens the more-videos screen for one tag, passing the tag's code, the adapter's category and the
 * tag's display name as extras. The category is read at click time, so a later setCategory call
 * changes what this listener sends.
 */
package com.elnotra.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.ixtetro.icontrol.TuziVideoMoreActivity;

final class TagMoreClickListener extends ExclusiveOnClickListener{

	final TuziVideoListAdapter owner;
	final TuziVideoTagBean tag;
	
	TagMoreClickListener(TuziVideoListAdapter owner,TuziVideoTagBean tag){
		this.owner = owner;
		this.tag = tag;
	}
	
	@Override
	public final void onViewClick(View v){
		Intent intent = new Intent(owner.context,
				TuziVideoMoreActivity.class);
		intent.putExtra("tvforenotice_type", tag.getTag().getTag());
		intent.putExtra("tvforenotice_category", owner.category);
		intent.putExtra("tvforenotice_name", tag
				.getTag().getName());
		Log.e("获取视频参数", "tag:"+tag.getTag().getTag()+"-----category:"+owner.category+"-----------name:"+tag
				.getTag().getName());
		owner.context.startActivity(intent);
	}
}
