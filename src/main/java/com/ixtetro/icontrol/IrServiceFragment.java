/*
 * Shows service contact details and the logo for the brand of the remote currently displayed in
 * the scene. onCreateView gets that remote from RemoteStateManager, resolves its BrandInfo through
 * BrandRegistry, fills four text views and decodes the logo. onDestroy recycles that logo, the
 * only state shared by the two lifecycle calls.
 */
package com.ixtetro.icontrol;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.remotes.BrandInfo;
import com.ixtetro.icontrol.remotes.BrandRegistry;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.io.InputStream;

public final class IrServiceFragment extends Fragment {
	private View rootView;
	private Remote remote;
	private BrandInfo brandInfo;
	private TextView textPhone;
	private TextView textService;
	private TextView textWeb;
	private TextView textWechart;
	private ImageView imgIcon;
	private Bitmap logoBitmap;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		this.rootView = inflater.inflate(R.layout.fragment_ir_service, group, false);
		this.remote = RemoteStateManager.getInstance().getDisplayRemoteOfScene();
		this.brandInfo = BrandRegistry.findBrand(this.remote);

		// With no matching brand the inflated layout is returned unfilled and the view fields stay
		// null.
		if (this.brandInfo != null) {
			this.imgIcon = ((ImageView)this.rootView.findViewById(R.id.imgIcon));
			this.textPhone = ((TextView)this.rootView.findViewById(R.id.textPhone));
			this.textService = ((TextView)this.rootView.findViewById(R.id.textService));
			this.textWeb = ((TextView)this.rootView.findViewById(R.id.textWeb));
			this.textWechart = ((TextView)this.rootView.findViewById(R.id.textWechart));
			this.textPhone.setText(this.brandInfo.getPhone_number());
			this.textService.setText(this.brandInfo.getEmail());
			this.textWeb.setText(this.brandInfo.getWebsite());
			this.textWechart.setText(this.brandInfo.getWechart());
			// Logos are assets named by brand number, so brand number 7 loads
			// "brand/brandlogo/7.jpg"; a null stream leaves the image empty.
			InputStream stream = BrandRegistry.openAsset("brand/brandlogo/" + this.brandInfo.getBrand_number() + ".jpg", getActivity());
			if (stream != null)
				try {
					// A failed decode returns null and the image is not set; any exception while
					// decoding or closing is swallowed.
					this.logoBitmap = BitmapFactory.decodeStream(stream);
					if ((this.logoBitmap != null) && (!this.logoBitmap.isRecycled()))
						this.imgIcon.setImageBitmap(this.logoBitmap);
					stream.close();
				} catch (Exception e) {
				}
		}
		return this.rootView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The isRecycled check and the null reset keep the same bitmap from being recycled twice.
		if ((this.logoBitmap != null) && (!this.logoBitmap.isRecycled())) {
			this.logoBitmap.recycle();
			this.logoBitmap = null;
		}
	}
}
