/*
 * Serializable item bean whose picture can come from picAddress, the resource id picRes or a
 * Bitmap, alongside a name and a Class reference named activity.
 */
package com.brameria.ebusinessplatform.main.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class HomeItemBean implements Serializable {

	private static final long serialVersionUID = 7393138166698340603L;
	
	public String name;
	public String picAddress;
	/**
	 * An int resource id that is 0 unless set.
	 */
	public int picRes;
	public Bitmap bitmap;
	public Class<?> activity;
	
	@Override
	public String toString() {
		return "HomeItemBean [name=" + name + ", picAddress=" + picAddress
				+ ", picRes=" + picRes + ", bitmap=" + bitmap + ", activity="
				+ activity + "]";
	}
	
}
