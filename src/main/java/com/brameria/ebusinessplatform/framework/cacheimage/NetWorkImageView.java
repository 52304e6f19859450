/*
 * Shows an image from a URL. A memory-cache hit appears at once; otherwise the default resource
 * shows while a shared pool downloads, and the bitmap is posted back to the UI thread. The pool
 * and the LruCache are static, shared by every instance. mUrl records the latest request so a
 * recycled view ignores an older download that finishes late.
 */
package com.brameria.ebusinessplatform.framework.cacheimage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 加载网络图片的ImageView：先显示默认图，下载成功后换成网络图片
 */
public class NetWorkImageView extends ImageView {
	private static final ExecutorService pool = Executors.newFixedThreadPool(Constants.MAX_THREADS);
	/**
	 * Without a sizeOf override, LruCache counts entries, so the capacity is a number of bitmaps,
	 * not bytes.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			Constants.LEVEL_TWO_CACHE_CAPACITY);
	private String mUrl;

	public NetWorkImageView(Context context) {
		super(context);
	}

	/**
	 * @param url 图片地址，空地址只显示默认图
	 * @param defaultResId 默认图
	 * @param isCache 是否放进内存缓存
	 */
	public void loadBitmap(final String url, int defaultResId, final boolean isCache) {
		mUrl = url;
		// LruCache.get throws on a null key, hence the guard.
		Bitmap cached = url == null ? null : cache.get(url);
		if (cached != null) {
			setImageBitmap(cached);
			return;
		}
		setImageResource(defaultResId);
		if (url == null || url.length() == 0)
			return;
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				// A failed download or undecodable data keeps the default image showing.
				if (bitmap == null)
					return;
				if (isCache)
					cache.put(url, bitmap);
				post(new Runnable() {
					@Override
					public void run() {
						// Drops the result if loadBitmap was called again with another URL
						// meanwhile. The cache still keeps the bitmap when isCache is set.
						if (url.equals(mUrl))
							setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// CONNECT_TIMEOUT is multiplied by 1000, so it is given in seconds.
			conn.setConnectTimeout(Constants.CONNECT_TIMEOUT * 1000);
			conn.setReadTimeout(Constants.CONNECT_TIMEOUT * 1000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			if (Constants.DEBUG)
				Log.e(Constants.TAG, "load " + url + " failed: " + e);
			return null;
		}
	}
}
