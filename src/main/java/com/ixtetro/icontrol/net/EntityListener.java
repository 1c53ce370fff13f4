package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.TvEntityData;

public abstract interface EntityListener {
	public abstract void onResult(TvEntityData entity);
}
