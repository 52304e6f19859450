/*
 * Opens the mine-tab screens and the company screen as gongsi and checks that edits reach the test
 * server, the screen and the saved user. fromMineTab and confirm build each next activity from the
 * intent the previous one started. confirm also hands the for-result record out through a
 * one-element array, so the test can later pass the editor's result code back with receiveResult.
 * tick and waitForToast poll for work done on worker threads, bounded at 300 rounds.
 */
package com.brameria.ebusinessplatform.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.main.bean.HomeItemBean;
import com.brameria.ebusinessplatform.util.CrcUtil;
import com.brameria.stub.SignIn;

/** Issue 10: profile, password, about and update, company info. */
public class MineScreensTest extends AppTest {

	/** Signs in as gongsi and taps a row of the mine tab; returns the screen it opens. */
	private <T extends Activity> T fromMineTab(int row, Class<T> screen) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("gongsi")).setup().get();
		main.findViewById(R.id.rb3).performClick();
		// row is the view id of the tab entry to tap, not a list position.
		main.findViewById(row).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		// Fails early if the tap opened a different screen than expected.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, next).setup().get();
		waitForNetwork();
		return activity;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Confirms the latest dialog and returns the screen started for result. */
	private static <T extends Activity> T confirm(Activity from, Class<T> screen, IntentForResult[] started) {
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confrim).performClick();
		// The array carries this record out, because the method already returns the new activity.
		started[0] = shadowOf(from).getNextStartedActivityForResult();
		return Robolectric.buildActivity(screen, started[0].intent).setup().get();
	}

	/** Lets worker threads run a little, then runs the main looper. */
	private static void tick() {
		// Gives worker threads real time, then 10 ms of looper time for what they posted; an
		// interruption fails the test.
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	/** Runs the main looper (and waits for worker threads) until a toast shows. */
	private void waitForToast() {
		// Reset first so a toast from an earlier step cannot end the loop at once; after 300
		// rounds the loop gives up and the caller's assertion sees null.
		ShadowToast.reset();
		for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
			waitForNetwork();
			tick();
		}
	}

	@Test
	public void profileEditShowsTheNewEmailAndMobile() {
		BaseInfoActivity info = fromMineTab(R.id.rl_personinfo, BaseInfoActivity.class);
		assertEquals("gongsi@port.example", text(info, R.id.tv_email));
		info.findViewById(R.id.rl_right).performClick();
		IntentForResult[] started = new IntentForResult[1];
		BaseChangeInfoActivity edit = confirm(info, BaseChangeInfoActivity.class, started);

		type(edit, R.id.et_email, "wang.at.port");
		edit.findViewById(R.id.rl_right).performClick();
		// Each malformed field is refused with a toast, and the server email checked below stays
		// unchanged.
		assertEquals("邮箱格式有误", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.et_email, "wang@port.example");
		// 12345 is refused as a mobile number, while 13912345678 below is accepted.
		type(edit, R.id.et_mobile, "12345");
		edit.findViewById(R.id.rl_right).performClick();
		assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast());
		assertEquals("gongsi@port.example", server.find("users", "id", "1").getString("user_e_mail"));

		type(edit, R.id.et_mobile, "13912345678");
		edit.findViewById(R.id.rl_right).performClick();
		waitForNetwork();
		assertTrue(edit.isFinishing());
		// Feeding the editor's result code to the profile makes it show the new values; no data
		// intent is passed.
		shadowOf(info).receiveResult(started[0].intent, shadowOf(edit).getResultCode(), null);
		assertEquals("wang@port.example", text(info, R.id.tv_email));
		assertEquals("13912345678", text(info, R.id.tv_mobile));
		assertEquals("13912345678", server.find("users", "id", "1").getString("tel"));
		// The saved user in preferences carries the new email as well.
		assertEquals("wang@port.example", SharedPrefHelper.getInstance().getUserInfo().info.user.user_e_mail);
	}

	@Test
	public void changedPasswordLogsInOnTheNextStart() throws Exception {
		ChangePassActivity pass = fromMineTab(R.id.rl_changepass, ChangePassActivity.class);
		// 111111 is not the account's password, so the server refuses the first save.
		type(pass, R.id.et_oldpass, "111111");
		type(pass, R.id.et_newpass, "abcdef");
		type(pass, R.id.et_secondpass, "abcdef");
		pass.findViewById(R.id.btn_getSmsCode).performClick();
		waitForNetwork();
		assertEquals("获取成功", ShadowToast.getTextOfLatestToast());
		assertTrue(!pass.findViewById(R.id.btn_getSmsCode).isEnabled());
		// The code issued to gongsi is read from SignIn.codes.
		type(pass, R.id.cet_sms_code, SignIn.codes.get("gongsi"));
		pass.findViewById(R.id.cb_checkbox_no).performClick();
		pass.findViewById(R.id.btn_save).performClick();
		waitForNetwork();
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

		type(pass, R.id.et_oldpass, "123456");
		pass.findViewById(R.id.btn_save).performClick();
		waitForNetwork();
		assertTrue(pass.isFinishing());
		// The server stores the MD5 hash from CrcUtil, not the plain password.
		assertEquals(CrcUtil.MD5("abcdef"), server.find("users", "id", "1").getString("password"));

		// a fresh start logs in by itself with the saved hash
		pass.getSharedPreferences("welcome", 0).edit().putBoolean("isFirst", false).commit();
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void versionCheckSaysLatestOrRefusesAnUnsignedPackage() {
		AboutusActivity about = fromMineTab(R.id.rl_aboutus, AboutusActivity.class);
		// The label shows the installed version as V 1.0.
		assertEquals("V 1.0", text(about, R.id.ab_version));
		about.findViewById(R.id.ll_update).performClick();
		waitForToast();
		// With the server's version equal to the installed one, the check ends in this toast.
		assertEquals("当前版本已是最新版本", ShadowToast.getTextOfLatestToast());

		// Raising the server's version to 1.1 makes the next check offer an update showing this
		// remark.
		server.table("versions").getJSONObject(0).put("version", "1.1");
		server.table("versions").getJSONObject(0).put("remark", "新增公司信息修改");
		about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
		waitForNetwork();
		// Captured before the tap, so the loop waits, at most 300 ticks, for a newer dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		about.findViewById(R.id.ll_update).performClick();
		for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == before; i++) {
			tick();
		}
		assertEquals("新增公司信息修改", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confrim).performClick();
		waitForToast();
		// Confirming the download ends in this toast, and no screen is started to install the
		// package.
		assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(about).getNextStartedActivity());
	}

	@Test
	public void companyContactEditShowsAfterReload() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("gongsi")).setup().get();
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_GridView);
		// Finds 公司信息 by name, because its grid position depends on the user's permissions.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if ("公司信息".equals(((HomeItemBean) grid.getAdapter().getItem(i)).name)) {
				grid.performItemClick(null, i, i);
			}
		}
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(CompanyInfoActivity.class.getName(), next.getComponent().getClassName());
		CompanyInfoActivity info = Robolectric.buildActivity(CompanyInfoActivity.class, next).setup().get();
		waitForNetwork();
		assertEquals("王经理", text(info, R.id.tv_contractman));
		info.findViewById(R.id.rl_right).performClick();
		IntentForResult[] started = new IntentForResult[1];
		CompanyChangeInfoActivity edit = confirm(info, CompanyChangeInfoActivity.class, started);
		// The editor opens with the loaded address filled in; the address is left as is and must
		// survive the round trip.
		assertEquals("连云港市港口路1号", text(edit, R.id.et_contractplace));
		type(edit, R.id.et_contractman, "孙经理");
		type(edit, R.id.et_chuanzhen, "0518-86666666");
		edit.findViewById(R.id.rl_right).performClick();
		waitForNetwork();
		assertTrue(edit.isFinishing());
		shadowOf(info).receiveResult(started[0].intent, shadowOf(edit).getResultCode(), null);
		// The company screen fetches its record again after the result, hence the second wait.
		waitForNetwork();
		assertEquals("孙经理", text(info, R.id.tv_contractman));
		assertEquals("0518-86666666", text(info, R.id.tv_chuanzhen));
		assertEquals("连云港市港口路1号", text(info, R.id.tv_contractplace));
		// linkman on the server's company row 101 holds the new contact name.
		assertEquals("孙经理", server.find("companies", "id", "101").getString("linkman"));
	}

	@Test
	public void companyEditWithNoRecordLoadedOpensNothing() {
		signIn("gongsi");
		// Emptying the companies table before the screen opens leaves it no record to load.
		server.table("companies").clear();
		CompanyInfoActivity info = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
		waitForNetwork();
		int dialogs = ShadowDialog.getShownDialogs().size();
		info.findViewById(R.id.rl_right).performClick();
		// Tapping edit without a loaded record shows no new dialog.
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}
}
