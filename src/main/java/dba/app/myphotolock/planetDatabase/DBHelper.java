/*
 * Opens the applock.db SQLite database at version 1 and creates its table from the column and type
 * arrays in DBInfo.Finger_Detail. Each public method opens a database, runs one statement and
 * closes it in a finally block. SQLiteException is caught and dropped, so callers see no error
 * beyond empty or zero results. The query methods turn rows into BackgroundDetail objects.
 */
package dba.app.myphotolock.planetDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import dba.app.myphotolock.planetDatabase.DBInfo.Finger_Detail;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class DBHelper extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME="applock.db";
	
	public DBHelper(Context context)
	{
		super(context, DATABASE_NAME, null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		db.execSQL(createTable(Finger_Detail.TABLE_FINGER_DETAIL, Finger_Detail.COLUMNS, Finger_Detail.TYPES,true));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		db.execSQL("DROP TABLE IF EXISTS " + Finger_Detail.TABLE_FINGER_DETAIL);
	}
	
	/**
	 * Builds a CREATE TABLE statement, pairing columns with types by index; the arrays must be
	 * non-null, of equal length and non-empty. Example: table t, columns {a, b}, types {INTEGER,
	 * TEXT} and flag true give "CREATE TABLE IF NOT EXISTS t (a INTEGER, b TEXT);".
	 */
	private String createTable(String tablename, String[] columns, String[] col_datatypes ,boolean createifnotexits)
	{
		if (tablename == null || columns == null || col_datatypes == null || col_datatypes.length != columns.length || col_datatypes.length == 0)
		{
			throw new IllegalArgumentException("Invalid parameters for creating table " + tablename);
		}
		StringBuilder sb = new StringBuilder(createifnotexits ? "CREATE TABLE IF NOT EXISTS " : "CREATE TABLE ");
		sb.append(tablename).append(" (");
		int i = 0;
		for (String column : columns)
		{
			// A separator goes before every column except the first.
			if (i > 0)
			{
				sb.append(", ");
			}
			sb.append(column).append(' ').append(col_datatypes[i++]);
		}
		sb.append(");");
		return sb.toString();
	}
	
	public void insertRecord(String tablename, ContentValues contentValues)
	{
		SQLiteDatabase db = getReadableDatabase();
		try
		{
			db.insert(tablename, null, contentValues);
			Log.d("Insert Value :: ", "" + contentValues);
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			if (db != null) db.close();
		}
	}

	public void deleteRecord(String tablename)
	{
		SQLiteDatabase db = getReadableDatabase();
		try
		{
			db.delete(tablename, null, null);
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			if (db != null) db.close();
		}
	}
	
	/**
	 * Returns the row count of table_finger_detail, or 0 when the table is empty or the query
	 * throws.
	 */
	public int checkData()
	{
		int cnt=0;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		try 
		{
			cursor = db.rawQuery("SELECT * FROM table_finger_detail", null);
			if ((cursor != null) && (cursor.getCount() > 0))
			{
				cnt = cursor.getCount();
			}
		}
		catch (SQLiteException e)
		{
		}
		finally 
		{
			if (db != null) db.close();
			if (cursor != null) cursor.close();
		}
		return cnt;
	}

	public void updateRecordTheme(String tablename, ContentValues contentValues,String wherec, String wherea)
	{
		SQLiteDatabase db = getReadableDatabase();
		try
		{
			db.update(Finger_Detail.TABLE_FINGER_DETAIL,contentValues, wherec + "=?", new String[] {wherea});
		}
		catch (SQLiteException e)
		{
		}
		finally
		{
			if (db != null) db.close();
		}
	}
	
	public void updateRecord(String tablename, ContentValues contentValues,String wherec, String wherea) 
	{
		SQLiteDatabase db = getReadableDatabase();
		try {
			// The value is bound as a selection argument rather than spliced into the SQL; only
			// the column name is concatenated.
			String selection = wherec + "=?";
			String[] selectionArgs = {String.valueOf(wherea)};
			db.update(tablename, contentValues, selection, selectionArgs);
		} catch (SQLiteException e) {
		} finally {
			if (db != null) db.close();

		}
	}
	
	/**
	 * Loads every row but fills only id, display and download flag; returns an empty list for an
	 * empty table or on error.
	 */
	public ArrayList<BackgroundDetail> getAllFingerDetail() {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		ArrayList<BackgroundDetail> arrStrings = new ArrayList<BackgroundDetail>();
		try {
			cursor = db.rawQuery("SELECT * FROM table_finger_detail", null);
			Log.d("Count", String.valueOf(cursor.getCount()));
			if ((cursor != null) && (cursor.getCount() > 0)) {
				// The count check guarantees a first row, so the do-while reads it before
				// advancing.
				cursor.moveToFirst();
				do {
					BackgroundDetail subTheme_Item = new BackgroundDetail();

					subTheme_Item.setFinger_id(cursor.getInt(cursor.getColumnIndex(Finger_Detail.FINGER_ID)));
					subTheme_Item.setFinger_display(cursor.getString(cursor.getColumnIndex(Finger_Detail.FINGER_DISPLAY)));
					subTheme_Item.setDownload_flag(cursor.getInt(cursor.getColumnIndex(Finger_Detail.DOWNLOAD_FLAG)));
					arrStrings.add(subTheme_Item);
				} while (cursor.moveToNext());
			}

		} catch (SQLiteException e) {
		} finally {
			if (db != null)
				db.close();
			if (cursor != null)
				cursor.close();
		}
		return arrStrings;
	}
	
	/**
	 * Returns the rows whose finger_id equals the argument, with background text, blob and flag.
	 * The int is concatenated into the SQL, so 3 gives "... WHERE finger_id = 3"; no match yields
	 * an empty list.
	 */
	public ArrayList<BackgroundDetail> getTheme(int finger_id) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		ArrayList<BackgroundDetail> arrStrings = new ArrayList<BackgroundDetail>();
		try {
			cursor = db.rawQuery("SELECT * FROM table_finger_detail WHERE "
					+ Finger_Detail.FINGER_ID + " = " + finger_id, null);
			if ((cursor != null) && (cursor.getCount() > 0)) {
				cursor.moveToFirst();
				do {
					BackgroundDetail subTheme_Item = new BackgroundDetail();
					subTheme_Item.setFinger_id(cursor.getInt(cursor.getColumnIndex(Finger_Detail.FINGER_ID)));
					subTheme_Item.setFinger_back(cursor.getString(cursor.getColumnIndex(Finger_Detail.FINGER_BACK)));
					subTheme_Item.setFinger_back_download(cursor.getBlob(cursor.getColumnIndex(Finger_Detail.FINGER_BACK_DOWNLOAD)));
					subTheme_Item.setDownload_flag(cursor.getInt(cursor.getColumnIndex(Finger_Detail.DOWNLOAD_FLAG)));
					arrStrings.add(subTheme_Item);
				} while (cursor.moveToNext());
				Log.d("Selection21", "" + arrStrings);
			}

		} catch (SQLiteException e) {
		} finally {
			if (db != null)
				db.close();
			if (cursor != null)
				cursor.close();
		}
		return arrStrings;

	}
}
