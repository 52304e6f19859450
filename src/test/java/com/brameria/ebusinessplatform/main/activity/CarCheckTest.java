/*
 * Tests the on-site car screens: a phase's contract list, one contract's cars, and one car's
 * detail. openPhase signs in, opens the phase menu and follows its first entry. openContract then
 * taps the first contract. follow, rows and tapRow come from CarScreenTest and skip the list
 * header.
 */
package com.brameria.ebusinessplatform.main.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.main.bean.ItemBean;

public class CarCheckTest extends CarScreenTest {

	/** Signs in, opens 在场车辆 → 二期 and waits for the contracts. */
	private CarCheckInfoActivity openPhase() {
		signIn("gongsi");
		QiShuCarCheckInfoActivity menu = Robolectric.buildActivity(QiShuCarCheckInfoActivity.class).setup().get();
		menu.findViewById(R.id.rl_one).performClick();
		return follow(menu, CarCheckInfoActivity.class);
	}

	private CarCheckActivity openContract() {
		CarCheckInfoActivity phase = openPhase();
		tapRow(list(phase), 0);
		return follow(phase, CarCheckActivity.class);
	}

	private static AdapterView<?> list(Activity a) {
		return (AdapterView<?>) a.findViewById(R.id.xListView);
	}

	@Test
	public void phaseListsItsContractsPageByPage() {
		CarCheckInfoActivity phase = openPhase();
		assertEquals(10, rows(list(phase)).size());
		assertEquals("3", ((ItemBean) rows(list(phase)).get(0)).amount);
		// The first page holds 10 contracts; one more page adds the 2 that are left, for 12.
		phase.onLoadMore();
		waitForNetwork();
		assertEquals(12, rows(list(phase)).size());
		assertEquals("HT2012", ((ItemBean) rows(list(phase)).get(11)).pact_no);
	}

	@Test
	public void contractListsItsCarsOnSite() {
		CarCheckActivity contract = openContract();
		assertEquals("在场车(3)", text(contract, R.id.tv_title));
		assertEquals(3, rows(list(contract)).size());
		// Car data is compared with the server's record rather than with a copied literal.
		assertEquals(server.find("courtCars", "id", "2").getString("carsign"), ((ItemBean) rows(list(contract)).get(1)).carsign);
	}

	@Test
	public void contractListsOnlyItsOwnCars() {
		// HT200 is a part of the numbers HT2001..HT2009
		JSONObject pact = (JSONObject) server.find("carPacts", "pact_no", "HT2001").clone();
		pact.put("pact_no", "HT200");
		server.table("carPacts").add(pact);
		JSONObject car = (JSONObject) server.find("courtCars", "id", "1").clone();
		car.put("id", "900");
		car.put("pact_no", "HT200");
		server.table("courtCars").add(0, car);
		CarCheckActivity contract = openContract();
		// Only the one car of the new contract is counted, in the title and in the list.
		assertEquals("在场车(1)", text(contract, R.id.tv_title));
		assertEquals(1, rows(list(contract)).size());
	}

	@Test
	public void carDetailShowsItsFields() {
		CarCheckActivity contract = openContract();
		tapRow(list(contract), 0);
		CarCheckDetailActivity detail = follow(contract, CarCheckDetailActivity.class);
		assertEquals("HT2001", text(detail, R.id.tv_hetonghao));
		assertEquals(server.find("courtCars", "id", "1").getString("carsign"), text(detail, R.id.tv_carnum));
		assertEquals("华盛轮", text(detail, R.id.tv_sheepname));
		assertEquals("铁矿石", text(detail, R.id.tv_goodsname));
		assertEquals("12.345", text(detail, R.id.tv_pizhong));
	}
}
