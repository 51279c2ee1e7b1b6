/*
 * Declares the schema for table_finger_detail as column-name and SQL-type strings. COLUMNS and
 * TYPES are matched by position when DBHelper.createTable builds the table.
 */
package dba.app.myphotolock.planetDatabase;

public class DBInfo
{
	private static final String TYPE_PRIMARY_KEY = "INTEGER PRIMARY KEY AUTOINCREMENT";
	private static final String TYPE_INT = "INTEGER";
	private static final String TYPE_INT_UNIQUE = "INTEGER UNIQUE";
	private static final String TYPE_TEXT_NOT_NULL = "TEXT NOT NULL";
	private static final String TYPE_TEXT = "TEXT";
	private static final String TYPE_BLOB = "BLOB";
	private static final String TYPE_BOOLEAN = "INTEGER(1)";
	private static final String TYPE_DATE = "DATE";
	private static final String TYPE_TIME = "TIME";
	private static final String TYPE_LONG = "LONG";
	
	public static class Finger_Detail
	{
		public static final String TABLE_FINGER_DETAIL = "table_finger_detail";
		public static final String _ID = "_id";
		public static final String FINGER_ID = "finger_id";
		public static final String FINGER_BACK = "finger_back";
		public static final String FINGER_DISPLAY = "finger_display";
		/**
		 * The constant's name and the column name it holds differ, so refer to the column through
		 * this constant; createTable gives it the BLOB type.
		 */
		public static final String FINGER_BACK_DOWNLOAD = "finger_display_download";
		public static final String DOWNLOAD_FLAG = "download_flag";
		
		/**
		 * Order matters: entry i here takes TYPES[i], so _id becomes INTEGER PRIMARY KEY
		 * AUTOINCREMENT, and both arrays must change together.
		 */
		public static final String[] COLUMNS =
			{
				_ID,
				FINGER_ID,
				FINGER_BACK,
				FINGER_DISPLAY,
				FINGER_BACK_DOWNLOAD,
				DOWNLOAD_FLAG
			};
		public static final String[] TYPES =
			{
				TYPE_PRIMARY_KEY,
				TYPE_INT,
				TYPE_TEXT,
				TYPE_TEXT,
				TYPE_BLOB,
				TYPE_INT
			};
	}
}
