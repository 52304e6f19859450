/*
 * Describes a vessel and its voyage details, and also serves as its own page wrapper, detail
 * holder and list entry. pager and details are instances of this class, and boatType, trade,
 * weightType, bg and berth are lists of it, while items holds ItemsBean records. Measurements such
 * as lenghth, width and the ton fields are boxed Double and stay null when unset, whereas flag is
 * an int that defaults to 0. toString prints every field, nested objects included.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

public class ShipInfoBean extends BaseResponse {

	private static final long serialVersionUID = 1L;
	/**
	 * Nested instance of this class; its own paging strings are separate from the ones on the
	 * enclosing object.
	 */
	public ShipInfoBean pager;
	public String count;
	public String curpage;
	public String offset;
	public String page;
	public String size;
	public ArrayList<ItemsBean> items;
	public int flag;
	/**
	 * Another nested instance of this class; toString prints it in full inside the parent's text.
	 */
	public ShipInfoBean details;
	public String id;
	public String boat_chinesename;
	public String boat_englishname;
	public String boat_nation;
	public String call_name;
	public Double lenghth;
	public Double width;
	public Double load_ton;
	public String boat_type;
	public Double total_ton;
	public Double ton;
	public String boat_speed;
	public String time_sn;
	public String trade_type;
	/**
	 * Each descriptive string here has a matching _code field, such as trade_type and
	 * trade_type_code, and the two are stored independently.
	 */
	public String trade_type_code;
	public String weight_mode;
	public String weight_mode_code;
	public String cz_name;
	public String fk_crm_customer_id;
	public String cd_name;
	/**
	 * A second customer id, kept apart from fk_crm_customer_id above.
	 */
	public String fk_crm_customer_id1;
	public String customer_name_en;
	public Double load_ton_real;
	public String apply;
	public String apply_code;
	public String start_date;
	public String start_haven;
	public String start_haven_code;
	public Double be_seagauge;
	public String tohaven;
	public String by_haven;
	public String tohaven_code;
	public String by_haven_code;
	public Double outbe_seaguage;
	public Double af_seagauge;
	public Double out_maxseagauge;
	public String foreleave_date;
	public Double outaf_seaguage;
	public String prearrived_date;
	public String dock_type;
	public String dock_type_code;
	public String cd;
	public String berthId;
	public String expected_berths;
	public String expected_time;
	public String remarks;
	public String web_prearrived;

	/**
	 * Boxed Double like the other measures, so null means no value.
	 */
	public Double num;
	/**
	 * Lists of this same class. An entry's own lists print recursively in toString, so the nesting
	 * must end somewhere for printing to finish.
	 */
	public ArrayList<ShipInfoBean> boatType;
	public ArrayList<ShipInfoBean> trade;
	public ArrayList<ShipInfoBean> weightType;
	public ArrayList<ShipInfoBean> bg;
	public ArrayList<ShipInfoBean> berth;
	public String type;
	public String name;
	public String code;
	public String value;
	/**
	 * timesn is a separate field from time_sn, and toString prints both.
	 */
	public String timesn;
	
	
	@Override
	public String toString() {
		// Concatenates every field. Double values print in decimal form, so a width of 32 appears
		// as width=32.0, and null references print as null.
		return "ShipInfoBean [pager=" + pager + ", count=" + count
				+ ", curpage=" + curpage + ", items=" + items + ", offset="
				+ offset + ", page=" + page + ", size=" + size + ", flag="
				+ flag + ", details=" + details + ", id=" + id
				+ ", boat_chinesename=" + boat_chinesename
				+ ", boat_englishname=" + boat_englishname + ", boat_nation="
				+ boat_nation + ", call_name=" + call_name + ", lenghth="
				+ lenghth + ", width=" + width + ", load_ton=" + load_ton
				+ ", boat_type=" + boat_type + ", total_ton=" + total_ton
				+ ", ton=" + ton + ", boat_speed=" + boat_speed + ", time_sn="
				+ time_sn + ", trade_type=" + trade_type
				+ ", trade_type_code=" + trade_type_code + ", weight_mode="
				+ weight_mode + ", weight_mode_code=" + weight_mode_code
				+ ", cz_name=" + cz_name + ", fk_crm_customer_id="
				+ fk_crm_customer_id + ", cd_name=" + cd_name
				+ ", fk_crm_customer_id1=" + fk_crm_customer_id1
				+ ", customer_name_en=" + customer_name_en + ", load_ton_real="
				+ load_ton_real + ", apply=" + apply + ", apply_code="
				+ apply_code + ", start_date=" + start_date + ", start_haven="
				+ start_haven + ", start_haven_code=" + start_haven_code
				+ ", be_seagauge=" + be_seagauge + ", tohaven=" + tohaven
				+ ", by_haven=" + by_haven + ", tohaven_code=" + tohaven_code
				+ ", by_haven_code=" + by_haven_code + ", outbe_seaguage="
				+ outbe_seaguage + ", af_seagauge=" + af_seagauge
				+ ", out_maxseagauge=" + out_maxseagauge + ", foreleave_date="
				+ foreleave_date + ", outaf_seaguage=" + outaf_seaguage
				+ ", prearrived_date=" + prearrived_date + ", dock_type="
				+ dock_type + ", dock_type_code=" + dock_type_code + ", cd="
				+ cd + ", berthId=" + berthId + ", expected_berths="
				+ expected_berths + ", expected_time=" + expected_time
				+ ", remarks=" + remarks + ", web_prearrived="
				+ web_prearrived + ", num=" + num + ", boatType=" + boatType
				+ ", trade=" + trade + ", weightType=" + weightType + ", bg="
				+ bg + ", berth=" + berth + ", type=" + type + ", name="
				+ name + ", code=" + code + ", value=" + value + ", timesn="
				+ timesn + "]";
	}

}
