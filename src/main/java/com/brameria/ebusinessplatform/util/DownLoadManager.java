package com.brameria.ebusinessplatform.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.ProgressDialog;
import android.os.Environment;

/**
 * 下载更新包
 */
public class DownLoadManager {

	/**
	 * Downloads url into external storage (readable by the package installer), setting pd's
	 * max to the length in KB and its progress as bytes arrive. Runs on a worker thread.
	 */
	public static File getFileFromServer(String url, ProgressDialog pd) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new Exception("download failed: " + code);
		}
		pd.setMax(Math.max(conn.getContentLength() / 1024, 1));
		String name = url.substring(url.lastIndexOf('/') + 1);
		if (name.length() == 0 || name.contains("?")) {
			name = "update.apk";
		}
		File dir = Environment.getExternalStorageDirectory();
		dir.mkdirs();
		File file = new File(dir, name);
		InputStream is = conn.getInputStream();
		FileOutputStream fos = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[1024];
			int len;
			int total = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				pd.setProgress(total / 1024);
			}
		} finally {
			fos.close();
			is.close();
			conn.disconnect();
		}
		return file;
	}
}
