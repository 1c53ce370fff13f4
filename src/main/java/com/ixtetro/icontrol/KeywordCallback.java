/*
 * Callback that tells an implementer the search keyword changed, together with a boolean flag.
 */
package com.ixtetro.icontrol;

public abstract interface KeywordCallback {
	public abstract void onKeywordChanged(String keyword, boolean flag);
}
