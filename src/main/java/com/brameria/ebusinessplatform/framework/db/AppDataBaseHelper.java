/*
 * Keeps one process-wide SQLite helper for the database file model.db at schema version 1. Its
 * onCreate and onUpgrade are empty, so opening the database creates and changes no tables.
 */
package com.brameria.ebusinessplatform.framework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "model.db";

	private static AppDataBaseHelper dbOpenHelper = null;
	private static final int DB_VERSION = 1;

	private AppDataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Synchronized so that two threads can't both see null and build two helpers. Later calls
	 * return the first helper and ignore the context they pass.
	 */
	public static synchronized AppDataBaseHelper getInstance(Context context) {
		if (null == dbOpenHelper) {
			dbOpenHelper = new AppDataBaseHelper(context);
		}
		return dbOpenHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
