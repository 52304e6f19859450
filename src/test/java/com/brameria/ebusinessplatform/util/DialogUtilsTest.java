/*
 * Builds each of DialogUtils' dialogs on a Robolectric activity and checks what it does. The
 * bottom dialog passes clicks on its three views to the given listener. The exit dialog shows its
 * message and hides its title, right button and divider when those are empty or null. The loading
 * dialog kept in DialogUtils.dialog is dismissed and cleared. TurnToActivityUtils.turnToCamera
 * gives null and a toast when external storage is removed. One listener collects the ids of the
 * clicked views in order.
 */
package com.brameria.ebusinessplatform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

	private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * JUnit makes a new test object for each test, so this list starts empty in every test.
	 */
	private final List<Integer> clicked = new ArrayList<Integer>();
	private final View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			clicked.add(v.getId());
		}
	};

	@Test
	public void bottomDialogChoicesReachTheListener() {
		Dialog dialog = DialogUtils.createBottomDialog(act, listener);
		dialog.show();
		dialog.findViewById(R.id.tv_carame).performClick();
		dialog.findViewById(R.id.tv_pictures).performClick();
		dialog.findViewById(R.id.tv_cancl).performClick();
		// Compared as list text so the order of the clicks counts, for example "[a, b, c]" for
		// three ids.
		assertEquals("[" + R.id.tv_carame + ", " + R.id.tv_pictures + ", " + R.id.tv_cancl + "]", clicked.toString());
	}

	@Test
	public void exitDialogShowsBothButtonsOrOnlyTheLeft() {
		Dialog dialog = DialogUtils.crerateExitDialog(act, "提示", "确定要退出吗", "取消", "确定", listener);
		// crerateExitDialog shows the dialog itself; the test makes no show() call here, unlike
		// with createBottomDialog.
		assertTrue(dialog.isShowing());
		assertEquals("确定要退出吗", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
		dialog.findViewById(R.id.tv_ok).performClick();
		dialog.findViewById(R.id.tv_cancl).performClick();
		assertEquals("[" + R.id.tv_ok + ", " + R.id.tv_cancl + "]", clicked.toString());

		// An empty title and a null right text: the title, the right button and the line beside it
		// are expected to be GONE.
		Dialog single = DialogUtils.crerateExitDialog(act, "", "已提交", "知道了", null, listener);
		assertEquals(View.GONE, single.findViewById(R.id.tv_title).getVisibility());
		assertEquals(View.GONE, single.findViewById(R.id.tv_ok).getVisibility());
		assertEquals(View.GONE, single.findViewById(R.id.view_line).getVisibility());
	}

	@Test
	public void loadingDialogShowsItsMessageUntilDismissed() {
		DialogUtils.showLoadingDialog(act, "正在提交");
		// The loading dialog can only be reached through the static DialogUtils.dialog field.
		Dialog loading = DialogUtils.dialog;
		assertEquals("正在提交", ((TextView) loading.findViewById(R.id.tv_point)).getText().toString());
		DialogUtils.dismissDialog();
		assertFalse(loading.isShowing());
		// dismissDialog also sets that field back to null.
		assertNull(DialogUtils.dialog);
	}

	@Test
	public void cameraWithoutStorageToastsAndGivesNoFile() throws Exception {
		// Sets the external storage state that Robolectric reports, so turnToCamera finds no
		// storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(TurnToActivityUtils.turnToCamera(act, 1));
		assertEquals("没有找到存储设备", ShadowToast.getTextOfLatestToast());
	}
}
