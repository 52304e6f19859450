/*
 * Pins the input checks: VerifyCheck.isMobilePhoneVerify and EmailUtil.isEmail on valid,
 * malformed, empty and null input, and CrcUtil.MD5 against two known digests.
 */
package com.brameria.ebusinessplatform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules the sign-in and profile screens rest on. */
public class UtilRulesTest {

	@Test
	public void mobileNumbers() {
		assertTrue(VerifyCheck.isMobilePhoneVerify("13800000001"));
		assertTrue(VerifyCheck.isMobilePhoneVerify("19912345678"));
		assertFalse(VerifyCheck.isMobilePhoneVerify("1380000000"));   // 10 digits
		assertFalse(VerifyCheck.isMobilePhoneVerify("138000000012")); // 12 digits
		assertFalse(VerifyCheck.isMobilePhoneVerify("12800000001"));  // no such prefix
		assertFalse(VerifyCheck.isMobilePhoneVerify("1380000000a"));
		assertFalse(VerifyCheck.isMobilePhoneVerify(null));
	}

	@Test
	public void emailAddresses() {
		assertTrue(EmailUtil.isEmail("wang@port.com.cn"));
		assertTrue(EmailUtil.isEmail("li.dui_zhang+1@example.org"));
		// A domain without a dot fails, so "wang@port" is rejected while "port.com.cn" passes.
		assertFalse(EmailUtil.isEmail("wang@port"));
		assertFalse(EmailUtil.isEmail("wang.port.com"));
		assertFalse(EmailUtil.isEmail("wang@@port.com"));
		// Empty and null input both give false rather than throwing.
		assertFalse(EmailUtil.isEmail(""));
		assertFalse(EmailUtil.isEmail(null));
	}

	@Test
	public void md5IsLowerCaseHexAsTheServerStoresIt() throws Exception {
		// Known MD5 digests, written as 32 lower-case hex characters; the second line checks that
		// empty input is hashed rather than rejected.
		assertEquals("e10adc3949ba59abbe56e057f20f883e", CrcUtil.MD5("123456"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", CrcUtil.MD5(""));
	}
}
