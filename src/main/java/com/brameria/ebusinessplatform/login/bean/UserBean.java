/*
 * Response bean on BaseResponse with one user's profile, status and role fields as public strings,
 * filled straight from parsed responses. The activities read id as the user key for requests, and
 * customer_name, user_e_mail, tel_name and tel to fill the profile form.
 */
package com.brameria.ebusinessplatform.login.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

public class UserBean extends BaseResponse{
	private static final long serialVersionUID = 1L;
	
	public String customer_name;
	public String cd_status;
	public String tel;
	public String user_name;
	
	
	/**
	 * Passed as the user identifier to every RequestMaker call made by the activities.
	 */
	public String id;
	public String cdong_status;
	public String control;
	public String fk_crm_customer_id;
	public String hd_status;
	public String hz_status;
	public String password;
	public String role;
	public String roleName;
	public String tel_name;
	public String type;
	public String user_e_mail;
	public String will_send;
	@Override
	public String toString() {
		// Prints the nested user first, so a chain of nested beans is printed recursively until a
		// user field is null.
		return "UserBean [user=" + user + ", id=" + id + ", cd_status="
				+ cd_status + ", cdong_status=" + cdong_status + ", control="
				+ control + ", customer_name=" + customer_name
				+ ", fk_crm_customer_id=" + fk_crm_customer_id + ", hd_status="
				+ hd_status + ", hz_status=" + hz_status + ", password="
				+ password + ", role=" + role + ", roleName=" + roleName
				+ ", tel=" + tel + ", tel_name=" + tel_name + ", type=" + type
				+ ", user_e_mail=" + user_e_mail + ", user_name=" + user_name
				+ ", will_send=" + will_send + "]";
	}

	/**
	 * A nested UserBean; activities read values from userInfo.user rather than from this object's
	 * own fields.
	 */
	public UserBean user;

}
