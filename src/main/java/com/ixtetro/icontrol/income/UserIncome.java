/*
 * Holds a user's total gold and silver coins and user id, together with a per-remote breakdown as
 * a list of RemoteIncome entries. Each field is bound to a JSON key through @JSONField.
 */
package com.ixtetro.icontrol.income;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

public class UserIncome implements IJsonable {
	// 用户收入

	@JSONField(name = "gold_coins")
	int goldCoins;

	@JSONField(name = "silver_coins")
	int silverCoins;
	@JSONField(name = "user_id")
	String userId;

	/**
	 * This key is camelCase, unlike the snake_case keys around it. The field stays null when never
	 * set, and the getter hands back the very list the setter stored.
	 */
	@JSONField(name = "remoteIncomes")
	List<RemoteIncome> remoteIncomes;

	public int getGold_coins() {
		return this.goldCoins;
	}

	public List<RemoteIncome> getRemoteIncomes() {
		return this.remoteIncomes;
	}

	public int getSilver_coins() {
		return this.silverCoins;
	}

	public String getUser_id() {
		return this.userId;
	}

	public void setGold_coins(int goldCoins) {
		this.goldCoins = goldCoins;
	}

	public void setRemoteIncomes(List<RemoteIncome> remoteIncomes) {
		this.remoteIncomes = remoteIncomes;
	}

	public void setSilver_coins(int silverCoins) {
		this.silverCoins = silverCoins;
	}

	public void setUser_id(String userId) {
		this.userId = userId;
	}
}
