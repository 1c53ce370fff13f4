/*
 * Callback for a keyword picked from the history or suggestion lists.
 */
package com.ixtetro.icontrol;

public abstract interface SearchKeywordListener {
	public abstract void onKeywordSelected(String keyword);
}
