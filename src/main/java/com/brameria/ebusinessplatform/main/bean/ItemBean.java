/*
 * Cargo or vehicle row bean, with an items list of the same type so one reply can carry a list of
 * rows. Numbers such as amount and ids are strings, while tare is a float. isChecked holds
 * selection state on the object.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

/**
 * 补录货源bean
 */
public class ItemBean extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ArrayList<ItemBean> items;

	public String pact_no;// 合同编号
	public String boat_name;// 船名 货运分类
	public String amount;// 件数
	public String small_lx;// 小类
	public String id;// 货物id
	public String carsign;// 车船标志 车号
	public String cardno;// 提货卡号
	public String hz_name;// 货主
	public String goods_type;// 货物分类
	public String pile;// 堆场名称
	public String consigner_unit;// 委托单位
	public String taredatetime;
	/**
	 * A primitive float, so it reads 0.0 when never set, while taredatetime stays null.
	 */
	public float tare;
	public String fk_car_team_info_id;// 车队id
	public String customer_name;// 委托单位客户
	public String hz_id;// 货主id
	public String carno;
	public String validtime;// 有效期
	/**
	 * Compared as a string: "1" marks reviewed and "2" pending review, as the comment states.
	 */
	public String sh_status;// 审核状态 1：已审核 2：待审核
	
	/**
	 * Initialised to false, so every new row starts unselected until code sets it.
	 */
	public boolean isChecked = false;	// 是否被选中
	
	/**
	 * Prints isChecked before carno, validtime and sh_status, which differs from declaration
	 * order; new fields must be added here by hand.
	 */
	@Override
	public String toString() {
		return "ItemBean [items=" + items + ", pact_no=" + pact_no
				+ ", boat_name=" + boat_name + ", amount=" + amount
				+ ", small_lx=" + small_lx + ", id=" + id + ", carsign="
				+ carsign + ", cardno=" + cardno + ", hz_name=" + hz_name
				+ ", goods_type=" + goods_type + ", pile=" + pile
				+ ", consigner_unit=" + consigner_unit + ", taredatetime="
				+ taredatetime + ", tare=" + tare + ", fk_car_team_info_id="
				+ fk_car_team_info_id + ", customer_name=" + customer_name
				+ ", hz_id=" + hz_id + 
				", isChecked=" + isChecked + ", carno=" + carno + ", validtime="
				+ validtime + ", sh_status=" + sh_status + "]";
	}

	
}
