/*
 * Parses one login reply with SubBaseParser into a DataHull and checks that errCode, the nested
 * info object and the user object inside it are all filled from the JSON.
 */
package com.brameria.ebusinessplatform.framework.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.brameria.ebusinessplatform.framework.bean.DataHull;
import com.brameria.ebusinessplatform.login.bean.UserInfo;

public class SubBaseParserTest {

	@Test
	public void loginReplyBecomesUserInfoWithNestedUser() {
		DataHull<UserInfo> hull = new SubBaseParser<UserInfo>(UserInfo.class).parse(
				"{\"errCode\":0,\"msg\":\"ok\",\"info\":{\"permissions\":\"2\",\"user\":{\"id\":\"7\",\"user_name\":\"fleet\"}}}");
		assertEquals(0, hull.dataEntry.errCode);
		assertEquals("2", hull.dataEntry.info.permissions);
		assertEquals("fleet", hull.dataEntry.info.user.user_name);
	}
}
