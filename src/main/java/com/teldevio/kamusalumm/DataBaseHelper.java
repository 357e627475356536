/*
 * Provides the read-only SQLite dictionary. createDataBase copies the kamus.db asset byte for byte
 * to the app's database path, and only when no file is there yet. openDataBase then opens that
 * path read-only and keeps the handle, so close can release it before the helper's own close.
 * createDataBase has to run first, because opening a read-only path with no file behind it fails.
 */
package com.teldevio.kamusalumm;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the dictionary bundled in assets to the app's database path once, and opens that copy.
 */
public class DataBaseHelper extends SQLiteOpenHelper
{
	private static final String DB_NAME = "kamus.db";

	private final Context mContext;
	private SQLiteDatabase mDataBase;

	public DataBaseHelper(Context context)
	{
		// Version 1 with empty onCreate and onUpgrade: the schema comes wholly from the copied
		// asset, so the helper's own create and upgrade steps do nothing.
		super(context, DB_NAME, null, 1);
		this.mContext = context;
	}

	public void createDataBase() throws IOException
	{
		File dbFile = mContext.getDatabasePath(DB_NAME);
		// Any existing file is kept as is, so a later change to the asset does not reach a copy
		// already installed.
		if (dbFile.exists())
		{
			return;
		}
		// The databases directory may not exist before the first database is made, and
		// FileOutputStream cannot create it.
		dbFile.getParentFile().mkdirs();
		InputStream in = mContext.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(dbFile);
		try
		{
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, length);
			}
		}
		finally
		{
			in.close();
			out.close();
		}
	}

	public boolean openDataBase() throws SQLException
	{
		mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
		return mDataBase != null;
	}

	@Override
	public synchronized void close()
	{
		// mDataBase stays null until openDataBase has run.
		if (mDataBase != null)
		{
			mDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
