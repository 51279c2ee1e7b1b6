/*
 * Robolectric tests of DBHelper on applock.db: the first open creates the Finger_Detail table with
 * the columns of Finger_Detail.COLUMNS in order, inserted rows count, read back and delete, and
 * the two update methods change only rows whose FINGER_ID matches. Each test relies on the table
 * being empty at its start.
 */
package dba.app.myphotolock.planetDatabase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dba.app.myphotolock.planetDatabase.DBInfo.Finger_Detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest
{
	private final DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());

	/**
	 * Fills every column from the id, so reads can tell which row and which columns came back:
	 * back is back plus the id, the download bytes are the id as one byte.
	 */
	private void insert(int fingerId, String display)
	{
		ContentValues values = new ContentValues();
		values.put(Finger_Detail.FINGER_ID, fingerId);
		values.put(Finger_Detail.FINGER_BACK, "back" + fingerId);
		values.put(Finger_Detail.FINGER_DISPLAY, display);
		values.put(Finger_Detail.FINGER_BACK_DOWNLOAD, new byte[] {(byte) fingerId});
		values.put(Finger_Detail.DOWNLOAD_FLAG, 1);
		helper.insertRecord(Finger_Detail.TABLE_FINGER_DETAIL, values);
	}

	@Test
	public void firstOpenCreatesTheTable()
	{
		SQLiteDatabase db = helper.getReadableDatabase();
		assertTrue(db.getPath().endsWith("applock.db"));
		// table_info gives one row per column in declared order, with the column name at index 1.
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + Finger_Detail.TABLE_FINGER_DETAIL + ")", null);
		ArrayList<String> columns = new ArrayList<String>();
		while (cursor.moveToNext())
		{
			columns.add(cursor.getString(1));
		}
		cursor.close();
		db.close();
		assertArrayEquals(Finger_Detail.COLUMNS, columns.toArray());
	}

	@Test
	public void insertCountReadAndDelete()
	{
		assertEquals(0, helper.checkData());
		insert(3, "three");
		insert(5, "five");
		assertEquals(2, helper.checkData());

		// Rows come back in insert order; this list leaves finger_back unset, while getTheme below
		// fills back, download and flag but not display.
		BackgroundDetail all = helper.getAllFingerDetail().get(1);
		assertEquals(5, all.getFinger_id());
		assertEquals("five", all.getFinger_display());
		assertEquals(1, all.getDownload_flag());
		assertNull(all.getFinger_back());

		ArrayList<BackgroundDetail> theme = helper.getTheme(3);
		assertEquals(1, theme.size());
		assertEquals("back3", theme.get(0).getFinger_back());
		assertArrayEquals(new byte[] {3}, theme.get(0).getFinger_back_download());
		assertEquals(1, theme.get(0).getDownload_flag());
		assertNull(theme.get(0).getFinger_display());
		// An id with no row gives an empty list, not null.
		assertTrue(helper.getTheme(9).isEmpty());

		helper.deleteRecord(Finger_Detail.TABLE_FINGER_DETAIL);
		assertEquals(0, helper.checkData());
	}

	@Test
	public void updatesChangeOnlyTheMatchingRows()
	{
		insert(3, "three");
		insert(5, "five");
		ContentValues values = new ContentValues();
		values.put(Finger_Detail.FINGER_DISPLAY, "changed");
		// Matches where FINGER_ID equals the string "5"; row 3 keeps its display.
		helper.updateRecord(Finger_Detail.TABLE_FINGER_DETAIL, values, Finger_Detail.FINGER_ID, "5");
		assertEquals("three", helper.getAllFingerDetail().get(0).getFinger_display());
		assertEquals("changed", helper.getAllFingerDetail().get(1).getFinger_display());

		// The same ContentValues is reused; put replaces the display value before the theme
		// update.
		values.put(Finger_Detail.FINGER_DISPLAY, "theme");
		helper.updateRecordTheme(Finger_Detail.TABLE_FINGER_DETAIL, values, Finger_Detail.FINGER_ID, "3");
		assertEquals("theme", helper.getAllFingerDetail().get(0).getFinger_display());
		assertEquals("changed", helper.getAllFingerDetail().get(1).getFinger_display());
	}
}
