/*
 * Response bean for a region record. Its f-prefixed fields describe one region. A nested region
 * and a list of regions of the same type let one reply carry a first-level region and its
 * second-level regions.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.List;

/**
 * 城市中间类
 */
public class AreaBean extends BaseResponse {
	public String fLocalname;
	public String fPackage;
	public String fRegiongrade;
	public String fRegionid;
	public String fRegionpath;
	public String fPregionid;
	
	public AreaBean region;// 一级地区
	public List<AreaBean> regions;// 二级地区
	

	/**
	 * Recurses into region and each entry of regions, so the output grows with the depth of the
	 * nested data.
	 */
	@Override
	public String toString() {
		return "AreaBean [fLocalname=" + fLocalname + ", fPackage=" + fPackage
				+ ", fRegiongrade=" + fRegiongrade + ", fRegionid=" + fRegionid
				+ ", fRegionpath=" + fRegionpath + ", fPregionid=" + fPregionid
				+ ", region=" + region + ", regions=" + regions + "]";
	}
	
	private static final long serialVersionUID = 249412426050823502L;
}
