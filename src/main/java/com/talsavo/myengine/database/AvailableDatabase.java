/*
 * Copies a database file from the app's assets into its databases folder, then opens it read-only
 * for queries. The file name lives in a static field, so setDataName must be called before create
 * and open, and it applies to every instance. Callers run create, then open, then query, and close
 * when done.
 */
package com.talsavo.myengine.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A database shipped in the assets. The one that setDataName names is copied into the app's
 * databases once, then opened from there; each name keeps its own file.
 */
public class AvailableDatabase {
	/**
	 * Shared by all instances, so a later call redirects them all.
	 */
	private static String sDataName;

	private final Context mContext;
	private SQLiteDatabase mDatabase;

	public AvailableDatabase(Context pContext) {
		mContext = pContext;
	}

	public static void setDataName(String pDataName) {
		sDataName = pDataName;
	}

	/**
	 * Copies the named asset into the databases folder, unless it is there already.
	 */
	public void create() throws IOException {
		File file = mContext.getDatabasePath(sDataName);
		// An existing file is kept as it is, so a changed asset is not copied over it.
		if (file.exists()) {
			return;
		}
		// The databases folder may not exist yet on a fresh install.
		file.getParentFile().mkdirs();
		try (InputStream in = mContext.getAssets().open(sDataName); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// read returns -1 at the end, and each write sends only the bytes that read filled.
			for (int count; (count = in.read(buffer)) > 0;) {
				out.write(buffer, 0, count);
			}
		}
	}

	public void open() {
		// Opened read-only, so this class never writes to the copied file.
		mDatabase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(sDataName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	public Cursor rawQuery(String pSql, String[] pSelectionArgs) {
		// Needs open to have run first, because mDatabase is null before that.
		return mDatabase.rawQuery(pSql, pSelectionArgs);
	}

	public Cursor query(String pTable, String[] pColumns, String pSelection, String[] pSelectionArgs, String pGroupBy, String pHaving, String pOrderBy) {
		return mDatabase.query(pTable, pColumns, pSelection, pSelectionArgs, pGroupBy, pHaving, pOrderBy);
	}

	public void close() {
		mDatabase.close();
	}
}
