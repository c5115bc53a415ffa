package com.pelmeno.lideo.basesdedatos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Resume positions: for each video path, the playback position reached when the player last
 * stopped. PlayerVid reads it to continue where the user left off.
 */
public class DBTime {

	public static final String KEY_TITLE = "title";
	public static final String KEY_PATH = "path";
	public static final String KEY_TIME = "time";
	public static final String KEY_ROWID = "_id";

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static final String DATABASE_NAME = "videos_time";
	private static final String DATABASE_TABLE = "videos_time";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Column order _id, title, path, time matches NUM_ROWID through NUM_TIME. The position is
	 * stored as text (milliseconds), as PlayerVid passes it; getInt on the column converts it back.
	 */
	private static final String DATABASE_CREATE =
			"create table videos_time (_id integer primary key autoincrement, "
					+ "title text, path text not null, time text not null);";

	public static final int NUM_ROWID = 0, NUM_TITLE = 1, NUM_PATH = 2, NUM_TIME = 3;

	private final Context mCtx;

	private static DBTime sInstance;

	/**
	 * Every instance must call open() before querying, since mDb stays null until then.
	 */
	public static DBTime getInstance(Context context) {
		if (sInstance == null)
			sInstance = new DBTime(context.getApplicationContext());

		return sInstance;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		private static DatabaseHelper sInstance;

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		public static DatabaseHelper getInstance(Context context) {
			if (sInstance == null) {
				sInstance = new DatabaseHelper(context.getApplicationContext());
			}

			return sInstance;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops the table, losing every saved position.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}

	public DBTime(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the positions database, creating it if needed.
	 *
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException if the database could be neither opened or created
	 */
	public DBTime open() throws SQLException {
		mDbHelper = DatabaseHelper.getInstance(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * Store the position for a video not stored yet.
	 *
	 * @param name the title of the video
	 * @param path path of the video
	 * @param time the position in milliseconds, as text
	 * @return rowId or -1 if failed
	 */
	public long createVideo(String name, String path, String time) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_TITLE, name);
		initialValues.put(KEY_PATH, path);
		initialValues.put(KEY_TIME, time);
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	/**
	 * Return a Cursor positioned at the video that matches the given path (columns _id, title,
	 * path, time). An unknown path gives an empty cursor, so callers must check its count
	 * before reading.
	 */
	public Cursor fetchVideo(String path) throws SQLException {
		Cursor mCursor = mDb.query(DATABASE_TABLE, new String[]{KEY_ROWID, KEY_TITLE, KEY_PATH, KEY_TIME},
				KEY_PATH + "=?", new String[]{path}, null, null, KEY_ROWID + " DESC", "1");
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Replace title, path and position of the row rowId.
	 *
	 * @return true if the row was updated, false otherwise
	 */
	public boolean updateTime(long rowId, String name, String path, String time) {
		ContentValues args = new ContentValues();
		args.put(KEY_TITLE, name);
		args.put(KEY_PATH, path);
		args.put(KEY_TIME, time);
		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=?", new String[]{Long.toString(rowId)}) > 0;
	}
}
