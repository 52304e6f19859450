/*
 * Checks the two ways the city picker returns a city: a tap on the popular-cities grid, and the
 * button showing the city found by location. The location test grants permission, enables GPS and
 * sets the geocoder's answer before it simulates the fix. It then idles the main looper so the
 * callback stores the city in the application and the latitude in preferences.
 */
package com.brameria.ebusinessplatform.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.Manifest;
import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;

import com.brameria.ebusinessplatform.AppTest;
import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.spfs.SharedPrefHelper;
import com.brameria.ebusinessplatform.location.LocationInfo;

/** City picker and location: jobs 14 and 15. */
public class CityListActivityTest extends AppTest {

	@Test
	public void theTappedPopularCityIsReturned() {
		CityListActivity picker = Robolectric.buildActivity(CityListActivity.class).setup().get();
		waitForNetwork();
		GridView popular = (GridView) picker.findViewById(R.id.gv_popular_city);
		popular.performItemClick(null, 0, 0);
		// The picker answers with RESULT_OK and puts the city in the cityName extra; item 0 of the
		// seeded popular list is 上海市.
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("上海市", shadowOf(picker).getResultIntent().getStringExtra("cityName"));
	}

	/**
	 * Reads a private field by reflection; getDeclaredField looks only at the runtime class
	 * itself, not its superclasses, and throws NoSuchFieldException when the name is not declared
	 * there.
	 */
	private static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void aLocationFixSetsTheCityThePickerOffers() throws Exception {
		SoftApplication app = SoftApplication.softApplication;
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Address address = new Address(Locale.CHINA);
		address.setLocality("连云港市");
		LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		LocationInfo info = new LocationInfo(app);
		info.startLocation();
		// the AMap stand-in asks its own Geocoder for the city; Robolectric's answers what it is given
		shadowOf((Geocoder) field(field(info, "mlocationClient"), "geocoder")).setFromLocation(Arrays.asList(address));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(34.6);
		fix.setLongitude(119.2);
		shadowOf(lm).simulateLocation(fix);
		// The simulated fix is delivered through the main looper, so nothing below sees the city
		// until the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("连云港市", app.getLocationCity());
		// The latitude is saved as text, so the fix's 34.6 reads back as "34.6".
		assertEquals("34.6", SharedPrefHelper.getInstance().getLatitude());

		// A picker built after the fix shows that city on its location button and returns it when
		// the button is tapped.
		CityListActivity picker = Robolectric.buildActivity(CityListActivity.class).setup().get();
		waitForNetwork();
		Button located = (Button) picker.findViewById(R.id.bt_location_city);
		assertEquals("连云港市", located.getText().toString());
		located.performClick();
		assertEquals("连云港市", shadowOf(picker).getResultIntent().getStringExtra("cityName"));
	}
}
