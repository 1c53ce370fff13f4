/*
 * Test activity whose onCreate runs two lookups against the LocalIrDb singleton for one brand
 * number. The first is a remote search built from a filled RemoteSearchQuery; the second is a
 * direct search by that same brand number. Both return values are ignored, and no content view is
 * set.
 */
package com.ixtetro.test;

import android.app.Activity;
import android.os.Bundle;

import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.RemoteSearchQuery;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.net.LocalIrDb;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RemoteSearchQuery query = new RemoteSearchQuery();

		List<String> brand_numbers = new ArrayList<String>();
		brand_numbers.add("b900e623d49911e28cec932912dd2006");
		query.setBrand_numbers(brand_numbers);
		query.setKeyword("");
		query.setLangue(Language.SIMPLIFIED_CHINESE.getCode());
		query.setMachineType(MachineType.air_conditioner.getCode());
		query.setMatch_diy(false);
		query.setMatch_type(1);
		// Page index starts at 1 here, with up to 30 entries per page.
		query.setPage_index(1);
		query.setPage_size(30);
		query.setUser_id(null);
		LocalIrDb.getInstance(this.getApplicationContext()).searchRemotes(query);

		LocalIrDb.getInstance(this.getApplicationContext()).searchByBrandNumber("b900e623d49911e28cec932912dd2006");

		Logger.log("", "");
	}

}
