/*
 * Base support-library fragment giving subclasses shared helpers: filling the common title bar,
 * sending network requests through the application object after a connectivity check, toasts, a
 * loading dialog, screen size and hiding the soft keyboard. onCreate must run before
 * getNetWorkDate, since it stores the context and application those calls use. Right-side title
 * views send their clicks to this fragment's onClick.
 */
package com.brameria.ebusinessplatform.framework.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.framework.bean.BaseResponse;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.parser.BaseParser;
import com.brameria.ebusinessplatform.util.DialogUtils;
import com.brameria.ebusinessplatform.util.NetUtil;
import com.brameria.ebusinessplatform.util.StringUtil;

public class BaseFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set in onCreate to the host activity and its application; both stay null until then, so
	 * helpers using them must run after onCreate.
	 */
	public Context ct;
	public SoftApplication softApplication;
	
	private InputMethodManager manager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ct = getActivity();
		// The cast throws ClassCastException unless the application object is a SoftApplication or
		// a subclass of it.
		softApplication=(SoftApplication) ct.getApplicationContext();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		hideKeyboard();
		super.onHiddenChanged(hidden);
	}

	public TextView setTitleText(View view, String title) {
		// The view must contain R.id.tv_title; otherwise findViewById returns null and setText
		// throws NullPointerException.
		TextView textView = (TextView) view.findViewById(R.id.tv_title);
		textView.setText(title);
		return textView ;
	}

	/**
	 * 设置左边内容
	 * 
	 * @param view
	 * @param leftText
	 * @param imgRec
	 */
	public void setTitleLeftContent(View view, String leftText, int imgRec) {
		TextView tv_title_left = (TextView) view.findViewById(R.id.tv_left);
		if (StringUtil.isNullOrEmpty(leftText)) {
			tv_title_left.setVisibility(View.GONE);
		} else {
			tv_title_left.setVisibility(View.VISIBLE);
			tv_title_left.setText(leftText);
		}
		ImageView img_title_left = (ImageView) view.findViewById(R.id.iv_left);
		if (imgRec != 0) {
			img_title_left.setImageResource(imgRec);
		} else {
			img_title_left.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置右边内容
	 * 
	 * @param view
	 * @param rightText
	 * @param imgRec_1
	 * @param imgRec_2
	 */
	public void setTitleRightContent(View view, String rightText, int imgRec_1, int imgRec_2) {
		TextView tv_title_right = (TextView) view.findViewById(R.id.tv_right);
		// Null or empty text hides the text view; otherwise it is shown and its clicks go to this
		// fragment's onClick.
		if (StringUtil.isNullOrEmpty(rightText)) {
			tv_title_right.setVisibility(View.GONE);
		} else {
			tv_title_right.setVisibility(View.VISIBLE);
			tv_title_right.setText(rightText);
			tv_title_right.setOnClickListener(this);
		}

		ImageView img_title_right = (ImageView) view.findViewById(R.id.iv_right);
		// A resource id of 0 hides the icon; any other id is shown and wired to onClick, like the
		// text.
		if (imgRec_1 == 0) {
			img_title_right.setVisibility(View.GONE);
		} else {
			img_title_right.setVisibility(View.VISIBLE);
			img_title_right.setImageResource(imgRec_1);
			img_title_right.setOnClickListener(this);
		}
	}

	public <T extends BaseResponse> void getNetWorkDate(Request request, BaseParser<T> parser, OnCompleteListener<T> listener) {
		// Without a usable network only a toast is shown; the request is never sent and the
		// listener is never called.
		if (NetUtil.isNetDeviceAvailable(softApplication)) {
			softApplication.requestNetWork(request, listener, parser);
		} else {
			showToast(R.string.network_is_not_available);
		}
	}

	public interface OnNetWorkComplete<T> {
		public void onComplete(T t, String message);

		public void onNetError(String message);
	}

	/**
	 * Empty by default; subclasses override it to handle clicks on the right title text and icon
	 * registered above.
	 */
	@Override
	public void onClick(View view) {
	}

	public void showToast(String info)
	{
		// Only this overload catches exceptions, such as getActivity returning null after detach;
		// the other toast helpers let them propagate.
		try {
			 Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showToastLong(String info)
	{
		Toast.makeText(getActivity(), info, Toast.LENGTH_LONG).show();
		
	}

	public void showToast(int resId)
	{
		Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
	
	}

	public void showToastLong(int resId)
	{
		Toast.makeText(getActivity(), resId, Toast.LENGTH_LONG).show();
		
	}

	public void showProgressDialog() {
		DialogUtils.showLoadingDialog(getActivity());

	}

	public void showProgressDialog(String msg) {
		DialogUtils.showLoadingDialog(getActivity(), msg);
	}

	public void dismissProgressDialog() {
		DialogUtils.dismissDialog();
	}


    /**
     * Fills a fresh DisplayMetrics from the activity's default display on each call, so the result
     * reflects the display at call time.
     */
    public int getScreenHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
    
    //隐藏键盘
	public void hideKeyboard()
	{
		try {
			manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			
			// softInputMode is compared as a whole value, so the skip happens only when it is
			// exactly SOFT_INPUT_STATE_HIDDEN with no other flags set.
			if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
			{
				// Hiding needs the window token of a focused view; with no focus there is nothing
				// to hide from.
				if (getActivity().getWindow().getCurrentFocus() != null)
				{
					manager.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
