package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.ixtetro.IJsonable;

import java.util.ArrayList;
import java.util.List;

@JSONType(ignores = {"remote_source"})//remote_source不参与序列化
public final class MatchRequest implements IJsonable, Cloneable {

	/**
	 * Default page size.
	 *
	 * @return Default page size.
	 */
	public static int getPageSizeDefault() {
		// The initial pageSize below repeats this value, so change both together.
		return 30;
	}

	/**
	 * Brand numbers.
	 */
	@JSONField(name = "brand_numbers")
	List<String> brandNumbers;

	/**
	 * User id.
	 */
	@JSONField(name = "user_id")
	String userId;

	/**
	 * OkMarks.
	 */
	@JSONField(name = "okMarks")
	List<KeyMark> okMarks;

	/**
	 * WrongMarks.
	 */
	@JSONField(name = "wrongMarks")
	List<KeyMark> wrongMarks;

	/**
	 * FailedKeys.
	 */
	@JSONField(name = "failedKeys")
	List<Integer> failedKeys;

	/**
	 * Match type.
	 */
	@JSONField(name = "match_type")
	int matchType;

	/**
	 * 期望获取的数据量.
	 */
	@JSONField(name = "page_size")
	int pageSize = 30;

	/**
	 * NextKey.
	 */
	@JSONField(name = "next_key")
	int nextKey;

	/**
	 * 语言.
	 */
	@JSONField(name = "langue")
	int langue;

	/**
	 * machine type
	 */
	@JSONField(name = "machineType")
	int machineType;

	/**
	 * 向服务器请求的匹配遥控器来源
	 */
	@JSONField(name = "remote_source")
	int remoteSource;

	// Deep copy: the mark lists hold fresh KeyMark clones, and the key and brand lists are new
	// lists. Editing the copy leaves this request unchanged.
	@Override
	public MatchRequest clone() {
		MatchRequest matchRequest = new MatchRequest();
		matchRequest.setMachineType(machineType);
		matchRequest.setMatch_type(matchType);
		matchRequest.setPage_size(pageSize);
		matchRequest.setLangue(langue);
		matchRequest.setRemote_source(remoteSource);
		matchRequest.setNext_key(nextKey);

		// Null marks are dropped. A list that is empty or holds only nulls becomes null in the
		// copy, not an empty list.
		if(okMarks != null){
			List<KeyMark> marks = null;
			for(KeyMark keyMark : okMarks){
				if(keyMark!=null){
					if(marks == null)
						marks=  new ArrayList<>();

					marks.add(keyMark.clone());
				}
			}

			matchRequest.setOkMarks(marks);
		}
		if(wrongMarks!=null){
			List<KeyMark> marks = null;
			for(KeyMark keyMark : wrongMarks){
				if(keyMark!=null){
					if(marks == null)
						marks=  new ArrayList<>();

					marks.add(keyMark.clone());
				}
			}

			matchRequest.setWrongMarks(marks);
		}

		// An empty key list likewise becomes null in the copy.
		if(failedKeys!=null){
			List<Integer> tempIntegers = null;
			for(int key : failedKeys){
				if(tempIntegers == null)
					tempIntegers = new ArrayList<>();

				tempIntegers.add(key);
			}
			matchRequest.setFailedKeys(tempIntegers);
		}

		// Brand numbers are copied into a new list even when empty, unlike the lists above.
		if(brandNumbers!=null){
			List<String> tempBrand = new ArrayList<>();
			tempBrand.addAll(brandNumbers);

			matchRequest.setBrand_numbers(tempBrand);
		}

		return matchRequest;
	}

	// Both key type and IR mark must match. Null entries and a null list count as no match.
	public boolean containsOkMark(int keyType, int irMark) {

		if (okMarks != null) {
			for (KeyMark okMark : okMarks) {
				if (okMark != null && okMark.getIr_mark() == irMark && okMark.getKey_type() == keyType)
					return true;
			}
		}

		return false;
	}

	// Same rule as containsOkMark, applied to wrongMarks.
	public boolean containsWrongMark(int keyType, int irMark) {
		if (wrongMarks != null) {
			for (KeyMark wrongMark : wrongMarks) {
				if (wrongMark != null && wrongMark.getIr_mark() == irMark && wrongMark.getKey_type() == keyType) {
					return true;
				}
			}
		}

		return false;
	}

	/* Getter & Setter */

	/**
	 * Getter method for property <tt>brandNumbers</tt>.
	 *
	 * @return property value of brandNumbers
	 */
	public List<String> getBrand_numbers() {
		return brandNumbers;
	}

	/**
	 * Getter method for property <tt>failedKeys</tt>.
	 *
	 * @return property value of failedKeys
	 */
	public List<Integer> getFailedKeys() {
		return failedKeys;
	}

	/**
	 * Getter method for property <tt>langue</tt>.
	 *
	 * @return property value of langue
	 */
	public int getLangue() {
		return langue;
	}

	/**
	 * Getter method for property <tt>machineType</tt>.
	 *
	 * @return property value of machineType
	 */
	public int getMachineType() {
		return machineType;
	}

	/**
	 * Getter method for property <tt>matchType</tt>.
	 *
	 * @return property value of matchType
	 */
	public int getMatch_type() {
		return matchType;
	}

	/**
	 * Getter method for property <tt>nextKey</tt>.
	 *
	 * @return property value of nextKey
	 */
	public int getNext_key() {
		return nextKey;
	}

	/**
	 * Getter method for property <tt>okMarks</tt>.
	 *
	 * @return property value of okMarks
	 */
	public List<KeyMark> getOkMarks() {
		return okMarks;
	}

	/**
	 * The count of paged data.
	 *
	 * @return The count of paged data.
	 */
	public int getPage_size() {
		return pageSize;
	}

	/**
	 * Getter method for property <tt>remoteSource</tt>.
	 *
	 * @return property value of remoteSource
	 */
	public int getRemote_source() {
		return remoteSource;
	}

	/**
	 * Getter method for property <tt>userId</tt>.
	 *
	 * @return property value of userId
	 */
	public String getUser_id() {
		return userId;
	}

	/**
	 * Getter method for property <tt>wrongMarks</tt>.
	 *
	 * @return property value of wrongMarks
	 */
	public List<KeyMark> getWrongMarks() {
		return wrongMarks;
	}

	/**
	 * Setter method for property <tt>brandNumbers</tt>.
	 *
	 * @param brandNumbers value to be assigned to property brandNumbers
	 */
	public void setBrand_numbers(List<String> brandNumbers) {
		this.brandNumbers = brandNumbers;
	}

	/**
	 * Setter method for property <tt>failedKeys</tt>.
	 *
	 * @param failedKeys value to be assigned to property failedKeys
	 */
	public void setFailedKeys(List<Integer> failedKeys) {
		this.failedKeys = failedKeys;
	}

	/**
	 * Setter method for property <tt>langue</tt>.
	 *
	 * @param langue value to be assigned to property langue
	 */
	public void setLangue(int langue) {
		this.langue = langue;
	}

	/**
	 * Setter method for property <tt>machineType</tt>.
	 *
	 * @param machineType value to be assigned to property machineType
	 */
	public void setMachineType(int machineType) {
		this.machineType = machineType;
	}

	/**
	 * Setter method for property <tt>matchType</tt>.
	 *
	 * @param matchType value to be assigned to property matchType
	 */
	public void setMatch_type(int matchType) {
		this.matchType = matchType;
	}

	/**
	 * Setter method for property <tt>nextKey</tt>.
	 *
	 * @param nextKey value to be assigned to property nextKey
	 */
	public void setNext_key(int nextKey) {
		this.nextKey = nextKey;
	}

	/**
	 * Setter method for property <tt>okMarks</tt>.
	 *
	 * @param okMarks value to be assigned to property okMarks
	 */
	public void setOkMarks(List<KeyMark> okMarks) {
		this.okMarks = okMarks;
	}

	/**
	 * Setter method for property <tt>pageSize</tt>.
	 *
	 * @param pageSize value to be assigned to property pageSize
	 */
	public void setPage_size(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Setter method for property <tt>remoteSource</tt>.
	 *
	 * @param remoteSource value to be assigned to property remoteSource
	 */
	public void setRemote_source(int remoteSource) {
		this.remoteSource = remoteSource;
	}

	/**
	 * Setter method for property <tt>userId</tt>.
	 *
	 * @param userId value to be assigned to property userId
	 */
	public void setUser_id(String userId) {
		this.userId = userId;
	}

	/**
	 * Setter method for property <tt>wrongMarks</tt>.
	 *
	 * @param wrongMarks value to be assigned to property wrongMarks
	 */
	public void setWrongMarks(List<KeyMark> wrongMarks) {
		this.wrongMarks = wrongMarks;
	}
}
