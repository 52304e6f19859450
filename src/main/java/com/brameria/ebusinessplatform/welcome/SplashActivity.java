/*
 * Shows a four-page image pager on first launch and records that the first launch has happened.
 * initView builds one page per welcome image from the same page layout. It hands the pages and
 * image ids to NewSplashAdapter and then writes isFirst=false to the "welcome" preferences, so
 * later launches skip this screen. Only the image on the last page reacts to a tap, which opens
 * LoginActivity and closes this screen.
 */
package com.brameria.ebusinessplatform.welcome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
	private int[] imageIDs;
	private List<View> pageViews;
	private ViewPager viewpager;
	private List<View> verticalViews1;
	private NewSplashAdapter baseAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set ahead of super.onCreate so the flag is already in place when the base activity's
		// setup runs.
		isAllowFullScreen = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_splash);
	}

	@Override
	public void initView() {
		SharedPreferences sp = getSharedPreferences("welcome", MODE_PRIVATE);

		imageIDs = new int[] { R.drawable.welcome_img1,
				R.drawable.welcome_img2, R.drawable.welcome_img3,
				R.drawable.welcome_img4 };

		getLayoutInflater();
		pageViews = new ArrayList<View>();
		verticalViews1 = new ArrayList<View>();

		View view01 = View.inflate(this, R.layout.viewpage_view, null);
		ImageView iv_imageView01 = (ImageView) view01
				.findViewById(R.id.iv_imageView);
		iv_imageView01.setImageResource(R.drawable.welcome_img1);
		View view02 = View.inflate(this, R.layout.viewpage_view, null);
		ImageView iv_imageView02 = (ImageView) view02
				.findViewById(R.id.iv_imageView);
		iv_imageView02.setImageResource(R.drawable.welcome_img2);
		View view03 = View.inflate(this, R.layout.viewpage_view, null);
		ImageView iv_imageView03 = (ImageView) view03
				.findViewById(R.id.iv_imageView);
		iv_imageView03.setImageResource(R.drawable.welcome_img3);
		View view04 = View.inflate(this, R.layout.viewpage_view, null);
		ImageView iv_imageView04 = (ImageView) view04.findViewById(R.id.iv_imageView);
		// Only the fourth page gets the click listener, so tapping the first three pages does
		// nothing; the last page is the only way on to login.
		iv_imageView04.setOnClickListener(l);
		iv_imageView04.setImageResource(R.drawable.welcome_img4);
		
		verticalViews1.add(view01);
		verticalViews1.add(view02);
		verticalViews1.add(view03);
		verticalViews1.add(view04);

		viewpager = (ViewPager) findViewById(R.id.viewpager);
		baseAdapter = new NewSplashAdapter(verticalViews1,imageIDs);
		viewpager.setAdapter(baseAdapter);

		// isFirst is written as soon as the pages are built, before the user has seen them.
		// WelcomeActivity reads this key with a default of true to decide whether to route here.
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isFirst", false);
		editor.commit();
	}
	
	 /**
	  * Attached only to the last page's image; it hands off to turnToLoginActivity.
	  */
	 View.OnClickListener l = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			turnToLoginActivity();
		}
	};

	/**
	 * Finishing after starting LoginActivity removes this screen from the back stack, so Back does
	 * not return to the welcome pages.
	 */
	public void turnToLoginActivity() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {
		
	}

}
