/*
 * Relays JPush custom-message broadcasts to the rest of the app as the TUISONG broadcast through
 * the CommonReceiver singleton. Other actions reaching this receiver are ignored, and no data from
 * the incoming intent is passed on.
 */
package com.brameria.ebusinessplatform.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.brameria.ebusinessplatform.receiver.CommonReceiver;

/**
 * 接收推送的自定义消息，转发为应用内的推送广播（TUISONG）
 */
public class JpushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			CommonReceiver.getInstance().sendBroadCast(context, CommonReceiver.TUISONG);
		}
	}
}
