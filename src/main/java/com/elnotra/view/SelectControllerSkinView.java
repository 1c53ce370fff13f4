/*
 * A view holding a list of skin styles with one-pixel dividers, built around the current skin,
 * whose click listener is given this view and the adapter. getSelectedSkin returns whatever skin
 * has been stored, and null until then.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

public class SelectControllerSkinView extends RelativeLayout {

	ListView skinList;
	SkinStyle selectedSkin;
	
	public SelectControllerSkinView(Context context, SkinStyle currentSkin ) {
		super(context);
		
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from( context ).inflate( R.layout.select_skin_layout, null );
		skinList = (ListView) layout.findViewById( R.id.listview_select_skin_skins );
		skinList.setDivider( new ColorDrawable( getResources().getColor(R.color.list_divider) ) );
		skinList.setDividerHeight( 1 );
		
		SkinStyleAdapter styleAdapter = new SkinStyleAdapter( context, currentSkin );
		skinList.setAdapter( styleAdapter );
		skinList.setOnItemClickListener( new StyleItemClickListener(this,styleAdapter) );
		// The list has to leave its inflated parent before addView, since a view that already has
		// a parent cannot be added elsewhere.
		layout.removeAllViews();
		addView( skinList );
	}

	public final SkinStyle getSelectedSkin(){
		return selectedSkin;
	}
	
}
