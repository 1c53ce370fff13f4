/*
 * Serializable model of one app as shown in the store and search lists, holding identity by
 * package name, a category used for ordering, display fields such as name, version, summary and
 * icon, and a checked flag. Instances are filled through setters after construction. Ordering and
 * equality use different fields: category code for compareTo, package name for equals.
 */
package com.elnotra.ott;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public final class AppInfo implements Serializable, Comparable {
	private static final long serialVersionUID = -7665701947613005223L;
	private boolean enabled;
	private Drawable icon;
	private String packageName;
	private String name;
	private int rank;
	private boolean free;
	private int sortIndex;
	private String iconUrl;
	private String downloadUrl;
	private String description;
	private String version;
	private String tag;
	private String summary;
	private boolean checked;
	private AppCategory category;

	/**
	 * Every string field except name and packageName starts as an empty string, and category
	 * starts as ALL, so those getters return "" rather than null until set.
	 */
	public AppInfo() {
		super();
		this.enabled = false;
		this.description = "";
		this.version = "";
		this.summary = "";
		this.checked = false;
		this.iconUrl = "";
		this.downloadUrl = "";
		this.tag = "";
		this.category = AppCategory.ALL;
	}

	public AppInfo(final Drawable icon, final String name,
			final String packageName, final boolean free, final int rank) {
		this();
		this.icon = icon;
		this.name = name;
		this.free = free;
		this.rank = rank;
		this.packageName = packageName;
	}

	public AppInfo(final String name) {

		this();
		this.icon = null;
		this.name = name;
	}

	/**
	 * The byte argument only selects this overload; its value is ignored and only packageName is
	 * set.
	 */
	public AppInfo(final String pname, final byte notused) {
		this();
		this.packageName = pname;
	}

	public final Drawable getIcon() {
		return this.icon;
	}

	public final void setSortIndex(final int rank) {
		this.sortIndex = rank;
	}

	public final void setIcon(final Drawable icon) {
		this.icon = icon;
	}

	public final void setCategory(final AppCategory cate) {
		this.category = cate;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final void setChecked(final boolean checked) {
		this.checked = checked;
	}

	/**
	 * Substring test on names: an app named "Video Player" matches one named "Video" but not the
	 * reverse. Both names must be set, and the argument must be an AppInfo or the cast throws.
	 */
	public final boolean matchesName(final Object app) {
		final AppInfo other = (AppInfo) app;
		return this.name.contains(other.name);
	}

	public final String getName() {
		return this.name;
	}

	public final void setPackageName(final String packageName) {
		this.packageName = packageName;
	}

	public final void setDescription(final String des) {
		this.description = des;
	}

	public final boolean isFree() {
		return this.free;
	}

	/**
	 * Orders by category code ascending: LIVE (8) against MIX (22) gives 8 - 22 = -14, so LIVE
	 * sorts first, and two apps in the same category compare as 0.
	 */
	@Override
	public final int compareTo(final Object app) {
		final AppInfo other = (AppInfo) app;
		return this.category.code - other.category.getCode();
	}

	public final String getPackageName() {
		return this.packageName;
	}

	public final void setSummary(final String sum) {
		this.summary = sum;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setIconUrl(final String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * Equality depends only on packageName, with two null package names counted as equal; name,
	 * category and every other field are ignored.
	 */
	@Override
	public final boolean equals(final Object obj) {
		if (obj instanceof AppInfo) {
			final String other = ((AppInfo) obj).packageName;
			return other == null ? this.packageName == null : other.equals(this.packageName);
		} else {
			return false;
		}
	}

	public final String getSummary() {
		return this.summary;
	}

	public final void setDownloadUrl(final String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public final void setVersion(final String ver) {
		this.version = ver;
	}

	public final boolean isChecked() {
		return this.checked;
	}

	public final String getIconUrl() {
		return this.iconUrl;
	}

	public final AppCategory getCategory() {
		return this.category;
	}

	public final String getDownloadUrl() {
		return this.downloadUrl;
	}

	public final int getSortIndex() {
		return this.sortIndex;
	}

	public final String getVersion() {
		return this.version;
	}
}
