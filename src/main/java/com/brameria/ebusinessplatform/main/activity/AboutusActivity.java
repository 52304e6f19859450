/*
 * Shows the about page, then asks the server for the latest app version using the logged-in user's
 * id. The update row stays unclickable until that reply arrives. Tapping it compares the local
 * version name with the server's on a worker thread, and a Handler brings the outcome back to the
 * UI as toasts or an update dialog. Confirming the dialog downloads the APK on another thread. It
 * launches the installer only if the package name and signing certificates match the installed
 * app, and deletes the file otherwise.
 */
package com.brameria.ebusinessplatform.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.ebusinessplatform.R;
import com.brameria.ebusinessplatform.application.SoftApplication;
import com.brameria.ebusinessplatform.contant.Constants;
import com.brameria.ebusinessplatform.framework.activity.BaseActivity;
import com.brameria.ebusinessplatform.framework.network.OnCompleteListener;
import com.brameria.ebusinessplatform.framework.network.Request;
import com.brameria.ebusinessplatform.framework.network.RequestMaker;
import com.brameria.ebusinessplatform.framework.parser.SubBaseParser;
import com.brameria.ebusinessplatform.login.bean.UserInfo;
import com.brameria.ebusinessplatform.main.bean.LatestversionBean;
import com.brameria.ebusinessplatform.util.DownLoadManager;
import com.brameria.ebusinessplatform.widget.CustomDialog;
import com.brameria.ebusinessplatform.widget.MyTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class AboutusActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_wangzhi;

	private TextView tv_youbian;

	private TextView tv_chuanzhen;

	private TextView tv_mobile;

	private TextView tv_place;

	private TextView tv_email;

	/**
	 * Fields marked ViewInject are bound by ViewUtils.inject in setContentLayout, so they are
	 * usable only after that call.
	 */
	@ViewInject(R.id.ab_version)
	TextView ab_version;

	@ViewInject(R.id.ll_update)
	LinearLayout ll_update;

	@ViewInject(R.id.mTitleBar)
	MyTitleBar mTitleBar;

	private String localVersion;

	private String versionDescrip;

	private ProgressDialog pd;

	private String latestVersion;

	private String versionUrl;

	private final String TAG = getClass().getName();

	/**
	 * Message codes sent from the worker threads and dispatched in handler.handleMessage; each
	 * code needs a case there to have any effect.
	 */
	private final int UPDATA_NONEED = 0;

	private final int UPDATA_CLIENT = 1;

	private final int GET_UNDATAINFO_ERROR = 2;
	private final int DOWN_ERROR = 4;

	private UserInfo userInfo;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.aboutus);
		ViewUtils.inject(this);

	}

	@Override
	public void onNetChanged(boolean oldStatus, boolean newStatus) {

	}

	@Override
	public void initView() {
		mTitleBar.setTitle("关于我们");
		mTitleBar.setLeftBg(R.drawable.back);
		findViewById(R.id.rl_left).setOnClickListener(this);
		findViewById(R.id.ll_update).setOnClickListener(this);
		// Blocks the update check until onSucess has run and set the version fields it compares.
		ll_update.setClickable(false);
		tv_place = (TextView) findViewById(R.id.tv_place);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		tv_chuanzhen = (TextView) findViewById(R.id.tv_chuanzhen);
		tv_youbian = (TextView) findViewById(R.id.tv_youbian);
		tv_email = (TextView) findViewById(R.id.tv_email);
		tv_wangzhi = (TextView) findViewById(R.id.tv_wangzhi);
		getLatestVersion();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_left:
			finish();
			break;
		case R.id.ll_update:
			try {
				// Read fresh on each tap; a failure here is caught, so no check thread starts.
				localVersion = getVersionName();
				CheckVersionTask cv = new CheckVersionTask();
				// Runs off the UI thread and reports only through handler messages.
				new Thread(cv).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	private String getVersionName() throws Exception {
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		String version = packInfo.versionName;
		return version;
	}

	/**
	 * Expects a logged-in user, since the request is built from userInfo.user.id.
	 */
	private void getLatestVersion() {
		userInfo = SoftApplication.softApplication.getUserInfo();
		Request request = RequestMaker.getInstance().getLatestVersion(
				userInfo.user.id);
		getNetWorkDate(request, new SubBaseParser<LatestversionBean>(
				LatestversionBean.class),
				new OnCompleteListener<LatestversionBean>(this) {

					@Override
					public void onSucess(LatestversionBean result,
							String resultString) {
						// Enabled on any successful callback, even when no version data is filled
						// in, in which case latestVersion can stay null.
						ll_update.setClickable(true);
						ab_version.setText("V "
								+ softApplication.getAppVersionName());
						// Fields are set only when the result is non-null, errCode is
						// ERROR_CODE_OK and a version object is present; otherwise they keep their
						// earlier values.
						if (result != null) {
							if (result.errCode == Constants.ERROR_CODE_OK) {
								if (result.version != null) {
									latestVersion = result.version.version;
									versionDescrip = result.version.remark;
									versionUrl = result.version.url;
								}
							}
						}
					}
				});
	}

	public class CheckVersionTask implements Runnable {
		public void run() {
			try {

				// Exact string match: "1.2.0" against "1.2" counts as different and opens the
				// update dialog. If latestVersion was never set, equals throws, and the catch
				// sends GET_UNDATAINFO_ERROR.
				if (latestVersion.equals(localVersion)) {
					Log.i(TAG, "版本号相同");
					Message msg = new Message();
					msg.what = UPDATA_NONEED;
					handler.sendMessage(msg);
				} else {
					Log.i(TAG, "版本号不相同 ");
					Message msg = new Message();
					msg.what = UPDATA_CLIENT;
					handler.sendMessage(msg);
				}

			} catch (Exception e) {
				Message msg = new Message();
				msg.what = GET_UNDATAINFO_ERROR;
				handler.sendMessage(msg);
				e.printStackTrace();
			}

		}
	}

	/**
	 * Built on the thread that creates the activity, so handleMessage runs there and can show
	 * toasts and dialogs for the worker threads.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATA_CLIENT:
				showUpdataDialog();
				break;
			case UPDATA_NONEED:
				Toast.makeText(AboutusActivity.this, "当前版本已是最新版本",
						Toast.LENGTH_SHORT).show();
				break;
			case GET_UNDATAINFO_ERROR:
				Toast.makeText(AboutusActivity.this, "获取服务器更新信息失败",
						Toast.LENGTH_SHORT).show();
				break;
			// pd exists here because DOWN_ERROR is sent only from the download thread that
			// downLoadApk starts after it creates pd.
			case DOWN_ERROR:
				Toast.makeText(AboutusActivity.this, "下载新版本失败",
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
				break;
			}
		};
	};

	/**
	 * Shows the server's remark as the message text; confirm closes the dialog and starts the
	 * download, cancel only closes it.
	 */
	protected void showUpdataDialog() {
		final CustomDialog dialog = new CustomDialog(this,
				R.layout.dialog_message, R.style.CustomDialogTheme);
		TextView message = (TextView) dialog.findViewById(R.id.message);
		Button bt_confrim = (Button) dialog.findViewById(R.id.bt_confrim);
		TextView tv_btn_title = (TextView) dialog
				.findViewById(R.id.tv_btn_title);
		tv_btn_title.setText("版本升级");
		message.setText(versionDescrip);
		bt_confrim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Log.i(TAG, "下载apk,更新");
				downLoadApk();
			}
		});
		Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * The progress dialog is created and shown on the UI thread before the worker starts, because
	 * the worker hands it to the download for progress updates.
	 */
	protected void downLoadApk() {
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage("正在下载更新");
		pd.show();
		new Thread() {
			public void run() {
				try {
					File file = DownLoadManager.getFileFromServer(versionUrl,
							pd);
					// Installs only a file that passes the signature check; a failing file is
					// deleted and reported as a download error.
					if (hasSameSignature(file)) {
						installApk(file);
						pd.dismiss();
					} else {
						file.delete();
						Message msg = new Message();
						msg.what = DOWN_ERROR;
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = DOWN_ERROR;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * Returns false on any parse failure, missing signatures, a different package name or an
	 * exception.
	 */
	private boolean hasSameSignature(File file) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Compares the certificates as sets, so order does not matter, but every certificate
			// must appear on both sides.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Hands the APK to whichever activity handles the package-archive MIME type through a file
	 * Uri.
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);

	}
}
