/*
 * Dialog that inflates a given layout with a given theme style and sizes its window, centered on
 * screen. Non-negative width and height are treated as dp and multiplied by the screen density,
 * while negative values pick defaults. The two shorter constructors pass MATCH_PARENT for width
 * and WRAP_CONTENT for height, both negative constants, so those sizes always take the default
 * branches, with isFullScreen false.
 */
package com.brameria.ebusinessplatform.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义对话框,这边可以通过加载自定义布局，并传递参数生成任意效果的dialog
 */
public class CustomDialog extends Dialog {
	private static final int default_height = WindowManager.LayoutParams.WRAP_CONTENT; // 默认为包裹内容
	private static final int default_width = WindowManager.LayoutParams.MATCH_PARENT; // 默认为填满父布局

	public CustomDialog(Context context, int layout, int style) {
		this(context, layout, default_width, default_height, style, false);
	}

	public CustomDialog(Context context, int layout, int width, int style) {
		this(context, layout, width, default_height, style, false);
	}

	public CustomDialog(Context context, int layout, int width, int height, int style, boolean isFullScreen) {
		super(context, style);
		setContentView(layout);
		Window window = getWindow();
		WindowManager.LayoutParams param = window.getAttributes();
		float density = getDensity(context);
		
		// A negative width, MATCH_PARENT or WRAP_CONTENT, uses the screen width. In full-screen
		// mode that is the whole width; otherwise 20dp is taken off, so a 1080px screen at density
		// 3 gives 1080-60=1020px.
		if (width < 0) {
			int[] screenWH = getScreenPixels(context);
			if(isFullScreen){ //全屏显示
				param.width = screenWH[0];
			}else{  //不全屏-> 左右留出边距
				param.width = (int) (screenWH[0]-20*density);
			}
		} else {
			param.width = (int) (width * density);
		}
		
		if (height < 0) {
			param.height = default_height;
		} else {
			// The cast truncates any fraction: a height of 101 at density 1.5 gives 151.5, stored
			// as 151px.
			param.height = (int) (height * density);
		}
		param.gravity = Gravity.CENTER;
		window.setAttributes(param);
	}

	/**
	 * 获取屏幕分辨率大小
	 * 
	 * @param ctx
	 * @return int[] [宽度，高度]
	 */
	private int[] getScreenPixels(Context ctx) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/**
	 * 获取屏幕像素密度
	 * 
	 * @param ctx
	 * @return float 屏幕像素密度
	 */
	private float getDensity(Context ctx) {
		Resources resou = ctx.getResources();
		DisplayMetrics dm = resou.getDisplayMetrics();
		return dm.density;
	}

}
