// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface): keeps the alias the
// app registers and delivers pushed messages to the app as the push service does, as an Intent
// broadcast to the app's package with the SDK's action and extra names.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

	private static String alias = "";

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** Registers the alias messages are pushed to ("" clears it); the callback hears 0 (OK). */
	public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
		alias = newAlias == null ? "" : newAlias;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, alias, null);
				}
			});
		}
	}

	public static String getAlias() {
		return alias;
	}

	/**
	 * What the service does when the server pushes a custom message to an alias: if the app
	 * registered that alias, broadcast ACTION_MESSAGE_RECEIVED with the message and its extras
	 * (JSON text) to the app's package. Returns whether it was delivered.
	 */
	public static boolean pushMessage(Context context, String toAlias, String title, String message, String extra) {
		if (alias.length() == 0 || !alias.equals(toAlias)) {
			return false;
		}
		Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_TITLE, title);
		intent.putExtra(EXTRA_MESSAGE, message);
		intent.putExtra(EXTRA_EXTRA, extra);
		context.sendBroadcast(intent);
		return true;
	}
}
