package com.brameria.ebusinessplatform.main.activity;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;

/** Steps the car screens' tests share: follow a started screen, read a list, confirm a dialog. */
public abstract class CarScreenTest extends AppTest {

	/** Opens the screen the activity started last (as the system would) and waits for its data. */
	protected <T extends Activity> T follow(Activity from, Class<T> screen) {
		return open(screen, shadowOf(from).getNextStartedActivity());
	}

	/** The data rows of a list (an XListView's header and footer left out). */
	protected static List<Object> rows(AdapterView<?> list) {
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		List<Object> out = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++) {
			out.add(adapter.getItem(i));
		}
		return out;
	}

	/** Taps data row i (from 0) of an XListView, whose rows start after its header. */
	protected static void tapRow(AdapterView<?> list, int i) {
		list.performItemClick(null, i + 1, i + 1);
	}

	/** Ticks the check box of row i of a batch screen's list, as a user taps it. */
	protected static void tick(AdapterView<?> list, int i) {
		((ListAdapter) list.getAdapter()).getView(i, null, list).findViewById(R.id.cb_checkbox).performClick();
	}

	/** Presses "确定" in the confirm dialog shown last and waits for the request it sends. */
	protected void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_confrim).performClick();
		waitForNetwork();
	}

	/** Adds n cars to contract HT2001 of a car table, each with its status field "0" (waiting, invalid). */
	protected void addCars(String table, String status, int n) {
		for (int i = 0; i < n; i++) {
			JSONObject car = new JSONObject(true);
			car.put("id", String.valueOf(server.nextId(table)));
			car.put("pact_no", "HT2001");
			car.put("carno", "苏G7000" + i);
			car.put("customer_name", "顺达车队");
			car.put("validtime", "2026-12-02 18:00:00");
			car.put(status, "0");
			server.table(table).add(car);
		}
	}

	/** Hands the result the finished screen set back to the screen that started it. */
	protected void returnResult(Activity caller, Activity finished) {
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), null);
		waitForNetwork();
	}
}
