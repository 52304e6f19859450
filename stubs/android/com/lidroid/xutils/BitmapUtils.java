// Stand-in for xUtils 2 (com.lidroid.xutils.BitmapUtils): fetches a picture by URL off the main
// thread and shows it in the view (ImageView content, else background).
package com.lidroid.xutils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class BitmapUtils {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<View, String> shown = new WeakHashMap<View, String>();
	private static final ExecutorService executor = Executors.newFixedThreadPool(2,
			new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "BitmapUtils");
					t.setDaemon(true);
					return t;
				}
			});

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public <T extends View> void display(T view, String uri) {
		display(view, uri, null);
	}

	/**
	 * The config is ignored and nothing is cached, so each call downloads the picture again;
	 * xUtils' BitmapUtils applies the display config and keeps memory and disk caches.
	 */
	public <T extends View> void display(final T view, final String uri, BitmapDisplayConfig config) {
		if (view == null || uri == null || uri.length() == 0) {
			return;
		}
		shown.put(view, uri);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(shown.get(view))) {
							return; // the view was given another picture meanwhile
						}
						if (view instanceof ImageView) {
							((ImageView) view).setImageBitmap(bitmap);
						} else {
							view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String uri) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
