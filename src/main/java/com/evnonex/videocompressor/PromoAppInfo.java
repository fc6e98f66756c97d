/*
 * Plain holder for one promoted app: its display name, package name and icon url, each set and
 * read through its own setter and getter with no checks, so any may be null.
 */
package com.evnonex.videocompressor;

/**
 * One app of the cross-promo list.
 */
public class PromoAppInfo {

	private String name;
	private String packageName;
	private String iconUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
