/*
 * Login response bean with a token, permissions, user image and a UserBean. BaseChangeInfoActivity
 * stores the nested info as the new current user.
 */
package com.brameria.ebusinessplatform.login.bean;

import com.brameria.ebusinessplatform.framework.bean.BaseResponse;

public class UserInfo extends BaseResponse {
	private static final long serialVersionUID = 7186526560446769302L;
	/**
	 * Nested copy of the same type; a save response carries the refreshed user here, not in the
	 * outer fields.
	 */
	public UserInfo info;

	public String permissions;

	public String token;
   
	public String userImage;
	public UserBean user;

	@Override
	public String toString() {
		return "UserInfo [info=" + info + ", permissions=" + permissions
				+ ", token=" + token + ", userImage=" + userImage + ", user="
				+ user + "]";
	}

}
