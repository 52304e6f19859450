/*
 * Holds one record, or a list of records through items, as plain public fields on a BaseResponse
 * subclass; the same class serves as both the container and each element of its items list.
 * Lower-case and upper-case fields exist side by side, such as id and ID, pact_no and PACT_NO, or
 * lx and LX. Java treats these as separate fields, so code reading a value must use the spelling
 * that was actually filled. toString is the only behaviour and prints a chosen subset of the
 * fields.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

import java.util.ArrayList;

public class ItemsBean extends BaseResponse {

	private static final long serialVersionUID = 1L;
	/**
	 * Nested records of this same type; null until assigned, and each element may carry its own
	 * items list in turn.
	 */
	public ArrayList<ItemsBean> items;
	/**
	 * Boxed Double, so an absent value stays null rather than 0.0; the same holds for net,
	 * remain_dispacher_net, tare and gross.
	 */
	public Double dispacher_net;
	public String pact_no;
	public String goods_type;
	public String hz_name;
	public String small_lx;
	public String operator;
	public String is_sh;
	public String id;
	public String boat_name;
	public Double net;
	public String op_time;
	public String fk_car_team_info_id;
	public Double remain_dispacher_net;
	public String status;
	public String customer_name;
	public String consigner_unit;
	public String fk_att_scatter_req_id;
	public String pile;
	public String end_time;
	/**
	 * Primitive int, so it reads 0 when never set and cannot tell an unset value apart from a real
	 * 0.
	 */
	public int flag;
	public String lx;
	public String start_time;
	public String task_quantity;
	public String carno;

	public String sh_status;
	public String lose;

	public String cancle_time;

	public String handletime;
	public String handler;
	public String schedustatus;
	public String amount;
	/**
	 * Starts false on every new instance and is printed by toString along with the data fields.
	 */
	public boolean isChecked = false;
	public String validtime;
	public String ID;
	public String NOTE_ID;
	public String BOAT_NAME;
	public String CONSIGNER_UNIT;
	public String HAVEN_MAN;
	public String GOODS_TYPE;
	public String GOODS_CODE;
	public String LX;
	public String PILE;
	public String START_TIME;
	public String END_TIME;
	/**
	 * Primitive float, like TOTAL_LOAD_NUM: defaults to 0.0 and prints with a decimal point, so a
	 * quantity of 3 appears as QUANTITY=3.0 in toString.
	 */
	public float QUANTITY;
	public String PROPORTION;
	public String TYPE;
	public String NOTE;
	public String FORE_ID;
	public String HD_ID;
	public String LX_ID;
	public String PACT_NO;
	public String USED_FLAG;
	public String LAST_UPDATE_TIME;
	public String P_SIGN;
	public String DISTRACT_TYPE;
	public String PARENT_ID;
	public String BAK_SIGN;
	public String EXT_PILE;
	public String HZ_NAME;
	public String HZ_ID;
	public String OFFLINE_STATUS;
	public String EDIT_PRSION;
	public String STACKCLEAR_STATUS;
	public String ADD_AMOUNT;
	public String DATA_ARCHIVE;
	public String STATUS;
	public String IS_SPLIT;
	public String IS_SMALL_PACT_NO;
	public String BIG_PACT_NO_ID;
	public String IS_COMPLETE_SMALL_PACTNO;
	public String FK_SO_BOAT_SHIPPER_ID;
	// 小票类型
	public String SMALL_LX;
	public float TOTAL_LOAD_NUM;
	public String REMARK1;
	public String REMARK2;
	public String REMARK3;

	public String taredatetime;
	public String grossdatetime;

	public String hd_name;
	public Double tare;
	public Double gross;
	public String plan_load_ton;
	public String truckno;

	public String boat_chinesename;
	public String boat_englishname;
	public String m_name;
	public String f_id;
	public String leave_time;
	public String onberth_time;
	public String begin_time;
	public String goods_name;
	public String berth;

	public String name;
	public String quantity;
	public String complete_load_ton;
	public String kname;
	/**
	 * SIGN and sign are separate fields, and toString prints both.
	 */
	public String SIGN;
	public String sign;
	public String boat_nation;
	public String call_name;
	public String lenghth;
	public String width;
	public String total_ton;

	public String code;
	public String value;
	public String ton;
	public String load_ton;
	public String customer_name_en;
	/**
	 * sparestr1 through sender, as well as REMARK1 to REMARK3, are left out of toString, so their
	 * values never appear in the printed form.
	 */
	public String sparestr1;
	public String sparestr4;
	public String load_ton_real;
	public String contractno;
	public String load_num;
	public String receiver;
	public String sender;

	@Override
	public String toString() {
		// Builds the text by plain concatenation. Null references print as null, and Double values
		// print in decimal form, so a net of 12.5 gives net=12.5. items prints through
		// ArrayList.toString, which calls this method on each element, so the items nesting must
		// not lead back to an enclosing bean or the call never returns. A new field shows up here
		// only if it is added to this chain.
		return "ItemsBean [items=" + items + ", id=" + id + ", boat_name="
				+ boat_name + ", consigner_unit=" + consigner_unit
				+ ", customer_name=" + customer_name + ", dispacher_net="
				+ dispacher_net + ", end_time=" + end_time
				+ ", fk_att_scatter_req_id=" + fk_att_scatter_req_id
				+ ", fk_car_team_info_id=" + fk_car_team_info_id
				+ ", goods_type=" + goods_type + ", hz_name=" + hz_name
				+ ", is_sh=" + is_sh + ", net=" + net + ", op_time=" + op_time
				+ ", operator=" + operator + ", pact_no=" + pact_no + ", pile="
				+ pile + ", remain_dispacher_net=" + remain_dispacher_net
				+ ", small_lx=" + small_lx + ", start_time=" + start_time
				+ ", status=" + status + ", task_quantity=" + task_quantity
				+ ", flag=" + flag + ", carno=" + carno + ", sh_status="
				+ sh_status + ", lose=" + lose + ", cancle_time=" + cancle_time
				+ ", handletime=" + handletime + ", handler=" + handler
				+ ", schedustatus=" + schedustatus + ", amount=" + amount
				+ ", isChecked=" + isChecked + ", validtime=" + validtime
				+ ", ID=" + ID + ", NOTE_ID=" + NOTE_ID + ", BOAT_NAME="
				+ BOAT_NAME + ", CONSIGNER_UNIT=" + CONSIGNER_UNIT
				+ ", HAVEN_MAN=" + HAVEN_MAN + ", GOODS_TYPE=" + GOODS_TYPE
				+ ", GOODS_CODE=" + GOODS_CODE + ", LX=" + LX + ", PILE="
				+ PILE + ", START_TIME=" + START_TIME + ", END_TIME="
				+ END_TIME + ", QUANTITY=" + QUANTITY + ", PROPORTION="
				+ PROPORTION + ", TYPE=" + TYPE + ", NOTE=" + NOTE
				+ ", FORE_ID=" + FORE_ID + ", HD_ID=" + HD_ID + ", LX_ID="
				+ LX_ID + ", PACT_NO=" + PACT_NO + ", USED_FLAG=" + USED_FLAG
				+ ", LAST_UPDATE_TIME=" + LAST_UPDATE_TIME + ", P_SIGN="
				+ P_SIGN + ", DISTRACT_TYPE=" + DISTRACT_TYPE + ", PARENT_ID="
				+ PARENT_ID + ", BAK_SIGN=" + BAK_SIGN + ", EXT_PILE="
				+ EXT_PILE + ", HZ_NAME=" + HZ_NAME + ", HZ_ID=" + HZ_ID
				+ ", OFFLINE_STATUS=" + OFFLINE_STATUS + ", EDIT_PRSION="
				+ EDIT_PRSION + ", STACKCLEAR_STATUS=" + STACKCLEAR_STATUS
				+ ", ADD_AMOUNT=" + ADD_AMOUNT + ", DATA_ARCHIVE="
				+ DATA_ARCHIVE + ", STATUS=" + STATUS + ", IS_SPLIT="
				+ IS_SPLIT + ", IS_SMALL_PACT_NO=" + IS_SMALL_PACT_NO
				+ ", BIG_PACT_NO_ID=" + BIG_PACT_NO_ID
				+ ", IS_COMPLETE_SMALL_PACTNO=" + IS_COMPLETE_SMALL_PACTNO
				+ ", FK_SO_BOAT_SHIPPER_ID=" + FK_SO_BOAT_SHIPPER_ID
				+ ", SMALL_LX=" + SMALL_LX + ", TOTAL_LOAD_NUM="
				+ TOTAL_LOAD_NUM + ", lx=" + lx + ", taredatetime="
				+ taredatetime + ", grossdatetime=" + grossdatetime
				+ ", hd_name=" + hd_name + ", tare=" + tare + ", gross="
				+ gross + ", truckno=" + truckno + ", boat_chinesename="
				+ boat_chinesename + ", boat_englishname=" + boat_englishname
				+ ", m_name=" + m_name + ", f_id=" + f_id + ", leave_time="
				+ leave_time + ", onberth_time=" + onberth_time
				+ ", begin_time=" + begin_time + ", goods_name=" + goods_name
				+ ", berth=" + berth + ", name=" + name + ", quantity="
				+ quantity + ", plan_load_ton=" + plan_load_ton
				+ ", complete_load_ton=" + complete_load_ton + ", kname="
				+ kname + ", SIGN=" + SIGN + ", sign=" + sign
				+ ", boat_nation=" + boat_nation + ", call_name=" + call_name
				+ ", lenghth=" + lenghth + ", width=" + width + ", total_ton="
				+ total_ton + ", ton=" + ton + ", load_ton=" + load_ton
				+ ", customer_name_en=" + customer_name_en + ", value=" + value
				+ ", code=" + code + "]";
	}
}
