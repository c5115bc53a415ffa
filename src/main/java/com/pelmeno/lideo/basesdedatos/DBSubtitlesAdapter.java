package com.pelmeno.lideo.basesdedatos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Subtitle files chosen for each video. PlayerVid offers the stored ones for its video; the file
 * explorer stores the one the user picks.
 */
public class DBSubtitlesAdapter {

	/**
	 * ALL_DATA lists every stored subtitle; SEARH_DATA only those of one video.
	 */
	public enum QUERY {ALL_DATA, SEARH_DATA}

	public static final String KEY_VIDEO = "video";
	public static final String KEY_SUBTITLE = "subtitle";
	public static final String KEY_ROWID = "_id";

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static final String DATABASE_NAME = "videosubtitles";
	private static final String DATABASE_TABLE = "subtitles";
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_CREATE =
			"create table subtitles (_id integer primary key autoincrement, "
					+ "video text not null, subtitle text not null);";

	/**
	 * Indexes follow the projection order _id, video, subtitle.
	 */
	public static final int ID_NUM = 0, VIDEO_NUM = 1, SUBTITLE_NUM = 2;

	private final Context mCtx;

	private static DBSubtitlesAdapter sInstance;

	/**
	 * Every instance must call open() before querying, since mDb stays null until then.
	 */
	public static DBSubtitlesAdapter getInstance(Context context) {
		if (sInstance == null)
			sInstance = new DBSubtitlesAdapter(context.getApplicationContext());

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
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}

	public DBSubtitlesAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the subtitles database, creating it if needed.
	 *
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException if the database could be neither opened or created
	 */
	public DBSubtitlesAdapter open() throws SQLException {
		mDbHelper = DatabaseHelper.getInstance(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * The helper is shared, so this closes the database for every user of the singleton.
	 */
	public void close() {
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	/**
	 * Store subtitlePath as a subtitle of videoPath. A pair already stored is not stored twice.
	 *
	 * @return the rowId of the new or existing row, or -1 if the insert failed
	 */
	public long createSubtitle(String videoPath, String subtitlePath) {
		Cursor existing = mDb.query(DATABASE_TABLE, new String[]{KEY_ROWID},
				KEY_VIDEO + "=? AND " + KEY_SUBTITLE + "=?", new String[]{videoPath, subtitlePath},
				null, null, null);
		try {
			if (existing.moveToFirst()) {
				return existing.getLong(0);
			}
		} finally {
			existing.close();
		}
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_VIDEO, videoPath);
		initialValues.put(KEY_SUBTITLE, subtitlePath);
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	/**
	 * Return a Cursor (columns _id, video, subtitle, in the order stored) over every subtitle
	 * (ALL_DATA; videoPath is not used) or over the subtitles of the video videoPath (SEARH_DATA,
	 * exact path).
	 */
	public Cursor fetchAllSubtitles(QUERY key, String videoPath) {
		String[] columns = new String[]{KEY_ROWID, KEY_VIDEO, KEY_SUBTITLE};
		if (key == QUERY.ALL_DATA) {
			return mDb.query(DATABASE_TABLE, columns, null, null, null, null, KEY_ROWID);
		} else {
			return mDb.query(DATABASE_TABLE, columns, KEY_VIDEO + "=?", new String[]{videoPath},
					null, null, KEY_ROWID);
		}
	}
}
