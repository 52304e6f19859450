/*
 * Runs an in-app event bus on top of LocalBroadcastManager. Every event is a local broadcast with
 * one shared action string and an integer code in an extra. The singleton receiver passes each
 * event to the listeners registered for that code, in the order they were added. Events are
 * delivered only while the receiver is registered through registerMyReceiver, and
 * unRegisterMyReceiver also forgets every listener.
 */
package com.brameria.ebusinessplatform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonReceiver extends BroadcastReceiver
{
	private static CommonReceiver mReceiver;
	private HashMap<Integer, ArrayList<IReceiverListener>> r_map = new HashMap<Integer, ArrayList<IReceiverListener>>();
	public static final String ACTION = "com.brameria.yayiuser.receiver";
	public static final String BUNDLE = "bundle";
	public final static int LOGOUT = 1004;
	public final static int FIRST_AGREED=1005;
	public final static int ORDER_STATUS_CHANGED=10001;
	public final static int ORDER_ING=10002;
	public final static int ORDER_SUCESS=10003;
	public final static int ORDER_ED=10004;
	public static int TUISONG=1006;
	private static final String WHICH = "which";

	private CommonReceiver()
	{
	};

	public static CommonReceiver getInstance()
	{
		if (mReceiver == null)
			mReceiver = new CommonReceiver();
		return mReceiver;
	}

	public void registerMyReceiver(Context ct)
	{
		// Registration always uses the static instance, so broadcasts reach the listener map of
		// the object that getInstance returns.
		if (mReceiver == null)
			mReceiver = new CommonReceiver();
		IntentFilter filter = new IntentFilter(ACTION);
		LocalBroadcastManager.getInstance(ct).registerReceiver(mReceiver, filter);
	}

	public void unRegisterMyReceiver(Context ct)
	{
		if (mReceiver != null)
		{
			LocalBroadcastManager.getInstance(ct).unregisterReceiver(mReceiver);
			r_map.clear();
		}
	}

	IReceiverListener l;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Codes with no listeners are ignored. A missing extra reads as 0.
		int which = intent.getIntExtra(WHICH, 0);
		if (r_map.containsKey(which))
		{
			if (r_map.get(which) != null)
			{
				ArrayList<IReceiverListener> alReceiver = r_map.get(which);
				if (alReceiver != null && alReceiver.size() > 0)
				{
					for (IReceiverListener l : alReceiver)
					{
						if (l != null)
						{
							l.doAfterReceived(intent);
						}
					}
				}
			}
		}

	}

	public void sendBroadCast(Context ct, int which)
	{
		Intent it = new Intent(ACTION);
		it.putExtra(WHICH, which);
		LocalBroadcastManager.getInstance(ct).sendBroadcast(it);
	}
	public void sendBroadCastReceiver(Context ct, int which,Bundle bundle)
	{
		Intent intent=new Intent(ACTION);
		intent.putExtra(WHICH, which);
		// The optional bundle travels under BUNDLE, and listeners read it from the Intent passed
		// to doAfterReceived.
		intent.putExtra(BUNDLE, bundle);
		LocalBroadcastManager.getInstance(ct).sendBroadcast(intent);
	}

	/**
	 * Removes only the most recently added listener for the code, not a chosen one, so removals
	 * must undo registrations in reverse order.
	 */
	public void removeListener(int which)
	{
		ArrayList<IReceiverListener> arrayList = r_map.get(which);
		if (arrayList != null && arrayList.size() > 0)
		{
			arrayList.remove(arrayList.size() - 1);
		}
	}

	/**
	 * Adding the same listener twice makes it run twice per event.
	 */
	public void setIReceiverListener(IReceiverListener l, int which)
	{
		this.l = l;
		if (r_map.containsKey(which))
		{
			r_map.get(which).add(l);
		}
		else
		{
			ArrayList<IReceiverListener> al = new ArrayList<IReceiverListener>();
			al.add(l);
			r_map.put(which, al);
		}
	}

	public interface IReceiverListener
	{
		public void doAfterReceived(Intent it);
	}
}
