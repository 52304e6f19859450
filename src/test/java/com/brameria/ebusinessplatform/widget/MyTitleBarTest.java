/*
 * Builds a MyTitleBar with no attributes and checks that setRightText, given either a string or a
 * string resource, shows tv_right with that text and hides iv_right.
 */
package com.brameria.ebusinessplatform.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brameria.ebusinessplatform.R;

@RunWith(RobolectricTestRunner.class)
public class MyTitleBarTest {

	@Test
	public void rightTextShowsTheTextInsteadOfTheImage() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		MyTitleBar bar = new MyTitleBar(act, null);
		bar.setRightText("保存");
		assertEquals(View.VISIBLE, bar.findViewById(R.id.tv_right).getVisibility());
		assertEquals(View.GONE, bar.findViewById(R.id.iv_right).getVisibility());
		assertEquals("保存", ((TextView) bar.findViewById(R.id.tv_right)).getText().toString());
		// setRightBg comes first, so the second round of checks shows that a later setRightText
		// still hides the image that was set before it.
		bar.setRightBg(R.drawable.back);
		bar.setRightText(R.string.app_name);
		assertEquals(View.VISIBLE, bar.findViewById(R.id.tv_right).getVisibility());
		assertEquals(View.GONE, bar.findViewById(R.id.iv_right).getVisibility());
		// The text of R.string.app_name, which Robolectric reads from the app's resources.
		assertEquals("港口电商平台", ((TextView) bar.findViewById(R.id.tv_right)).getText().toString());
	}
}
