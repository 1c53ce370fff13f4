/*
 * Holds one remote's earnings: gold and silver coin counts plus the remote's id and name. Each
 * field is bound to a snake_case JSON key through fastjson's @JSONField, and the accessors only
 * read and write these fields.
 */
package com.ixtetro.icontrol.income;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public final class RemoteIncome implements IJsonable {// 遥控器收入信息

	/**
	 * Coin counts are plain ints, so they stay 0 when never set.
	 */
	@JSONField(name = "gold_coins")
	int goldCoins;

	@JSONField(name = "remote_id")
	String remoteId;

	@JSONField(name = "remote_name")
	String remoteName;

	@JSONField(name = "silver_coins")
	int silverCoins;

	public final int getGold_coins() {
		return this.goldCoins;
	}

	public final String getRemote_id() {
		return this.remoteId;
	}

	public final String getRemote_name() {
		return this.remoteName;
	}

	public final int getSilver_coins() {
		return this.silverCoins;
	}

	public final void setGold_coins(int goldCoins) {
		this.goldCoins = goldCoins;
	}

	public final void setRemote_id(String remoteId) {
		this.remoteId = remoteId;
	}

	public final void setRemote_name(String remoteName) {
		this.remoteName = remoteName;
	}

	public final void setSilver_coins(int silverCoins) {
		this.silverCoins = silverCoins;
	}
}
