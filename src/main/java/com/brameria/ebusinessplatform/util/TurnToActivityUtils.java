/*
 * Navigation helpers: switching the visible fragment inside a container, starting activities with
 * an optional Serializable passed under the extra key "bean", and launching the system gallery or
 * camera for a result. The camera helper creates the output file before launching and returns it,
 * so the caller keeps that File to read the photo when the result reaches onActivityResult.
 */
package com.brameria.ebusinessplatform.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import java.io.File;
import java.io.Serializable;

public class TurnToActivityUtils {

	/**
	 * Root of external storage, read once when the class loads; camera photos are written directly
	 * into it.
	 */
	static File PHOTO_DIR = Environment.getExternalStorageDirectory();

	/**
	 * 切换fagement
	 * @param layoutid 布局id
	 * @param showfragment 当前的fragment
	 * @param fragment  本次要显示的fragement
	 * @param trans
	 * @return 本次显示的fragement
	 */
	public static Fragment changFragment(int layoutid,Fragment showfragment,Fragment fragment,FragmentTransaction trans) {
		// Re-selecting the current fragment commits nothing; otherwise showfragment must not be
		// null, because it is hidden first.
		if (showfragment != fragment) {// 不是当前的fragment
			trans.hide(showfragment);// 隐藏当前的之前的fragment
			// A fragment already added is only shown again, which keeps its views and state
			// instead of adding a second copy to the container.
			if (fragment.isAdded()) {// 如果fragment被加载过，直接显示fragment
				trans.show(fragment);
			} else {
				trans.add(layoutid, fragment);
			}
			// Commits even after the host has saved its state, so a late switch does not throw but
			// may be lost on restore.
			trans.commitAllowingStateLoss();
		}
		// Callers store the returned fragment as their current one for the next switch.
		return fragment;
	}

	/**
	 * 开启普通的activity
	 * 
	 * @param mContext
	 *            上下文
	 * @param toActivity
	 *            目标activity
	 * @param bean
	 *            要传递的bean
	 */
	public static void turnToNormalActivity(Activity mContext,
			Class<?> toActivity, Serializable bean) {
		Intent intent = new Intent();
		intent.setClass(mContext, toActivity);
		// The target reads the bean from the "bean" extra; when null is passed no extra is set and
		// the target gets null back.
		if (bean != null)
			intent.putExtra("bean", bean);
		mContext.startActivity(intent);
	}

	/**
	 * 开启普通的activity
	 * 
	 * @param mContext
	 *            上下文
	 * @param toActivity
	 *            目标activity
	 * @param requestCode
	 *            请求码
	 * @param bean
	 *            要传递的bean
	 */
	public static void turnToNormalActivityForResult(Activity mContext,
			Class<?> toActivity, int requestCode, Serializable bean) {
		Intent intent = new Intent();
		intent.setClass(mContext, toActivity);
		if (bean != null)
			intent.putExtra("bean", bean);
		mContext.startActivityForResult(intent, requestCode);
	}

	/**
	 * 从fragment开启普通的activity
	 * 
	 * @param fragment
	 *            发起的fragment
	 * @param toActivity
	 *            目标activity
	 * @param requestCode
	 *            请求码
	 * @param bean
	 *            要传递的bean
	 */
	public static void turnToNormalActivityForResultFragment(
			android.support.v4.app.Fragment fragment, Class<?> toActivity,
			int requestCode, Serializable bean) {
		Intent intent = new Intent();
		// The fragment must be attached, since its Activity is used as the context; the result
		// returns to the fragment's own onActivityResult.
		intent.setClass(fragment.getActivity(), toActivity);
		if (bean != null)
			intent.putExtra("bean", bean);
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * 选择图片 开启系统的相册
	 * 
	 * @param context
	 *            上下文
	 * @param requestCode
	 *            请求码
	 */
	public static void turnToChoosePict(Activity context, int requestCode) {
		// When no app can handle the picker, the exception is only printed and no result is
		// delivered.
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			context.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始启动系统照相机
	 * 
	 * @param context
	 * @param CAMERA_WITH_DATA
	 * @return 拍照保存的文件，没有存储设备时为null
	 * @throws Exception 
	 */
	public static File turnToCamera(Activity context, int CAMERA_WITH_DATA) throws Exception {
		File mCurrentPhotoFile = null;
		/**
		 * 拍照
		 */
		String mFileName = null;

		String state = android.os.Environment.getExternalStorageState();
		// With no mounted storage the user sees a toast and null is returned, so callers check for
		// null before using the file.
		if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			Toast.makeText(context, "没有找到存储设备", Toast.LENGTH_SHORT).show();
			return mCurrentPhotoFile;
		}

		// A millisecond timestamp names the file, for example 1234567890123.jpg.
		mFileName = System.currentTimeMillis() + ".jpg";
		mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
		if (!mCurrentPhotoFile.exists()) {
			// The empty file is created before the camera starts; an IOException from
			// createNewFile propagates through the throws clause.
			mCurrentPhotoFile.createNewFile();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT has the camera app write the full image into this file rather than
		// returning it in the result Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
		Uri.fromFile(mCurrentPhotoFile));
		context.startActivityForResult(intent, CAMERA_WITH_DATA);
		return mCurrentPhotoFile;
	}
}
