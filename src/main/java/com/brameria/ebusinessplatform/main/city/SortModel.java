/*
 * Plain holder for one city row. sortLetters is the key that PinyinComparator sorts on and
 * SortAdapter groups on, so it must be set before either uses the row.
 */
package com.brameria.ebusinessplatform.main.city;

/**
 * 城市列表的一行：城市名、城市id、拼音首字母
 */
public class SortModel {
	public String name;
	public String cityId;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
