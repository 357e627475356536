/*
 * Wraps a DataBaseHelper to prepare the dictionary database and run read-only queries on the table
 * tb_kamus. Callers run createDatabase once, then open, which sets mDb to a readable handle. Every
 * query method reads mDb, so open must come first. Each query returns a live Cursor that the
 * caller iterates and must close, and close releases the helper's connection. SQL errors are
 * logged and rethrown unchanged.
 */
package com.teldevio.kamusalumm;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;

public class DbAdapter 
{
	//objects
	protected static final String TAG = "DataAdapter";

    private final Context mContext;
    /**
     * Null until open succeeds; the query methods dereference it without a check.
     */
    private SQLiteDatabase mDb;
    private DataBaseHelper mDbHelper;

    //constructor
    public DbAdapter(Context context) 
    {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    public DbAdapter createDatabase() throws SQLException 
    {
        try 
        {
            mDbHelper.createDataBase();
        }
        catch (IOException mIOException) 
        {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            // The IOException becomes an Error, which is unchecked and not an SQLException, so it
            // passes through any catch of SQLException in callers.
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }     

    public DbAdapter open() throws SQLException 
    {
        try 
        {
            mDbHelper.openDataBase();
            // The connection from openDataBase is closed at once, and getReadableDatabase then
            // supplies the handle kept in mDb, which close() later releases through the same
            // helper.
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();
        }
        catch (SQLException mSQLException) 
        {
            Log.e(TAG, "open >>"+ mSQLException.toString());
            throw mSQLException;
        }
        return this;
    }

    public void close() 
    {
        // Only the helper is closed; calling open again yields a fresh mDb.
        mDbHelper.close();
    }
    /*ambil semua isi kamus*/
    public Cursor getKamus()
	{
		try
		{        
			// Returns every row and column with no limit, and the caller owns the cursor.
			String sql = "select * from tb_kamus";
			System.out.println(sql);
			Cursor mCur = mDb.rawQuery(sql, null);
		
			return mCur;
		}
		catch (SQLException mSQLException) 
		{
			Log.e(TAG, "getCatatan>>"+ mSQLException.toString());
			throw mSQLException;
        }
	}	
    /*cari kata di kamus*/
    public Cursor searchKamusIndonesia(String keyword) 
	{        
		try
		{         
			// The keyword is wrapped in % on both sides, so "ai" becomes "%ai%" and matches
			// anywhere in the field. LIMIT 0, 100 starts at the first row and returns at most 100.
			// SQLite LIKE ignores case for ASCII letters by default, and a % or _ typed in the
			// keyword acts as a wildcard.
			String sql = "select * from tb_kamus where indonesia like ? LIMIT 0, 100";
			Cursor mCur = mDb.rawQuery(sql, new String[] { "%" + keyword + "%" });
		       		
	        return mCur;
    	}
    	catch (SQLException mSQLException) 
    	{
        	Log.e(TAG, "search Surat >>"+ mSQLException.toString());
            throw mSQLException;
        }
    }
    
    public Cursor searchKamusIndonesiaMatch(String keyword) 
	{        
		try
		{         
			String sql = "select * from tb_kamus where indonesia = ?";
			// Plain equality, so case matters here, unlike the LIKE search. String.valueOf turns a
			// null keyword into the text "null".
			Cursor mCur = mDb.rawQuery(sql, new String[] { String.valueOf(keyword) });
		       		
	        return mCur;
    	}
    	catch (SQLException mSQLException) 
    	{
        	Log.e(TAG, "search Surat >>"+ mSQLException.toString());
            throw mSQLException;
        }
    }
    
    
    public Cursor searchKamusArab(String keyword) 
	{        
		try
		{         
			// Same pattern as the Indonesian search, but on the arab column and capped at 10 rows.
			String sql = "select * from tb_kamus where arab like ? LIMIT 0, 10";
			Cursor mCur = mDb.rawQuery(sql, new String[] { "%" + keyword + "%" });
		       		
	        return mCur;
    	}
    	catch (SQLException mSQLException) 
    	{
        	Log.e(TAG, "search Surat >>"+ mSQLException.toString());
            throw mSQLException;
        }
    }
    
    public Cursor searchKamusArabMatch(String keyword) 
	{        
		try
		{         
			// Exact match on the arab column, with the same null handling as
			// searchKamusIndonesiaMatch.
			String sql = "select * from tb_kamus where arab = ?";
			Cursor mCur = mDb.rawQuery(sql, new String[] { String.valueOf(keyword) });
		       		
	        return mCur;
    	}
    	catch (SQLException mSQLException) 
    	{
        	Log.e(TAG, "search Surat >>"+ mSQLException.toString());
            throw mSQLException;
        }
    }
    
}
