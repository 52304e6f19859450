/*
 * Customer company record kept as public string fields, plus a nested CompanyBean under
 * customerId. toString prints every field, and each new field has to be added there by hand.
 * Status flags such as cd_status, hd_status, hz_status, lxstatus and delstatus are strings, so
 * callers compare them with equals rather than as numbers.
 */
package com.brameria.ebusinessplatform.main.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

/**
 * 公司客户
 */
public class CompanyBean extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Typed as CompanyBean rather than as an id string, so a reply can carry a whole customer
	 * record nested under this key; toString recurses into it.
	 */
	public CompanyBean customerId;
	public String id;
	public String account_name;
	public String address;
	public String bank_account;
	public String bank_name;
	public String business_licence;
	public String cd_ongstatus;
	public String cd_status;
	public String ciq_number;
	public String corporate_rep;
	public String customer_name;
	public String customer_name_en;
	public String customer_shortname;
	public String delstatus;
	public String demos;
	public String dollar;
	public String economy_type;
	public String email;
	public String fax;
	public String hd_status;
	public String hz_status;
	public String industry;
	public String inland_boat;
	/**
	 * Spelled with a capital T, unlike overseas_boat_ton; toString prints it under that exact
	 * spelling.
	 */
	public String inland_boat_Ton;// 内河子运力
	public String linkman;
	public String locus_harbor;
	
	public String lxstatus;
	public String mobile;
	public String net_address;
	public String register_capital;
	public String remarks;
	public String sea_route_advantage;
	
	public String supplier_brief;
	public String tax_reg;
	public String tel;
	public String overseas_boat;
	public String overseas_boat_ton;
	public String postcode;

	/**
	 * Follows declaration order except that overseas_boat, overseas_boat_ton and postcode come
	 * before register_capital.
	 */
	@Override
	public String toString() {
		return "CompanyBean [customerId=" + customerId + ", id=" + id
				+ ", account_name=" + account_name + ", address=" + address
				+ ", bank_account=" + bank_account + ", bank_name=" + bank_name
				+ ", business_licence=" + business_licence + ", cd_ongstatus="
				+ cd_ongstatus + ", cd_status=" + cd_status + ", ciq_number="
				+ ciq_number + ", corporate_rep=" + corporate_rep
				+ ", customer_name=" + customer_name + ", customer_name_en="
				+ customer_name_en + ", customer_shortname="
				+ customer_shortname + ", delstatus=" + delstatus + ", demos="
				+ demos + ", dollar=" + dollar + ", economy_type="
				+ economy_type + ", email=" + email + ", fax=" + fax
				+ ", hd_status=" + hd_status + ", hz_status=" + hz_status
				+ ", industry=" + industry + ", inland_boat=" + inland_boat
				+ ", inland_boat_Ton=" + inland_boat_Ton + ", linkman="
				+ linkman + ", locus_harbor=" + locus_harbor + ", lxstatus="
				+ lxstatus + ", mobile=" + mobile + ", net_address="
				+ net_address + ", overseas_boat=" + overseas_boat 
				+ ", overseas_boat_ton="
				+ overseas_boat_ton + ", postcode=" + postcode
				+ ", register_capital=" + register_capital + ", remarks="
				+ remarks + ", sea_route_advantage=" + sea_route_advantage
				+ ", supplier_brief=" + supplier_brief + ", tax_reg=" + tax_reg
				+ ", tel=" + tel + "]";
	}
	
}
