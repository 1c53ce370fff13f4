/*
 * Callback that receives a single TvShow entity from a request.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.TvShow;

public abstract interface EntityListener {
	public abstract void onResult(TvShow entity);
}
