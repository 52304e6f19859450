/*
 * Thin wrapper that writes a message to android.util.Log at a chosen priority, picking the
 * overload with or without a Throwable. The shorter overloads pass a null throwable, and the
 * one-argument form also uses the fixed default tag at INFO.
 */
package com.brameria.ebusinessplatform.util;

import android.util.Log;

/***
 * log工具类
 *
 */
public class LogUtil {
    private static final String DEFAULT_TAG = "callback";
    private static final boolean isLog = true;

    public static void log(String tag, int priority, String msg, Throwable tr) {
        // ASSERT, and any value other than the five level constants handled below, writes nothing.
        switch (priority) {
            case Log.ASSERT:
                break;
            case Log.DEBUG:
                if (tr == null)
                    Log.d(tag, msg);
                else
                    Log.d(tag, msg, tr);
                break;
            case Log.ERROR:
                if (tr == null)
                    Log.e(tag, msg);
                else
                    Log.e(tag, msg, tr);
                break;
            case Log.INFO:
                if (tr == null)
                    Log.i(tag, msg);
                else
                    Log.i(tag, msg, tr);
                break;
            case Log.WARN:
                if (tr == null)
                    Log.w(tag, msg);
                else
                    Log.w(tag, msg, tr);
                break;
            case Log.VERBOSE:
                if (tr == null)
                    Log.v(tag, msg);
                else
                    Log.v(tag, msg, tr);
                break;
        }

    }

    public static void log(String tag, int priority, String msg) {
        log(tag, priority, msg, null);
    }

    public static void log(String msg) {
        log(DEFAULT_TAG,Log.INFO, msg, null);
    }


}
