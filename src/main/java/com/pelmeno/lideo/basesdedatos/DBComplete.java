package com.pelmeno.lideo.basesdedatos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Simple videos database access helper class. Defines the basic CRUD operations
 * for the videos, and gives the ability to list all videos as well as
 * retrieve or modify a specific video.
 */
public class DBComplete {

	public static final String KEY_TITLE = "title";
	public static final String KEY_PATH= "path";
	public static final String KEY_COMPLETED= "completed";
	public static final String KEY_ROWID = "_id";

	private static final String TAG = "VideoPlayerDbAdapterCompleted";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */
	private static final String DATABASE_NAME = "videos_completed";
	private static final String DATABASE_TABLE = "videos_completed";
	private static final int DATABASE_VERSION = 2;

	/**
	 * Column order _id, title, path, completed matches NUM_ROWID through NUM_COMPLETED.
	 */
	private static final String DATABASE_CREATE =
			"create table videos_completed (_id integer primary key autoincrement, "
					+ "title text not null, path text not null, completed integer not null);";

	private final Context mCtx;

	private static DBComplete sInstance;

	/**
	 * Every instance must call open() before querying, since mDb stays null until then.
	 */
	public static DBComplete getInstance(Context context) {
		if (sInstance == null)
			sInstance = new DBComplete(context.getApplicationContext());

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
			// Any version change drops the table, losing every stored completion state.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 * 
	 * @param ctx the Context within which to work
	 */
	public DBComplete(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the videos database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 * 
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException if the database could be neither opened or created
	 */
	public DBComplete open() throws SQLException {
		mDbHelper = DatabaseHelper.getInstance(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes and reopens the connection, then appends the column with default 0 only if it is
	 * missing. nametable and type go straight into the SQL text.
	 */
	public void addTable(String nametable, String type){
		if(mDb.isOpen()){
			mDb.close();
		}
		mDb = mDbHelper.getWritableDatabase();
		if(!isFieldExist(DATABASE_TABLE,nametable)){
			mDb.execSQL("alter table "+DATABASE_TABLE + " add column "+nametable+" "+type+" default 0");
		}
	}

	public void close() {
		mDbHelper.close();
	}

	public boolean isFieldExist(String table, String field) {
		// Only the cursor's column names are checked; no row is read.
		Cursor c = mDb.rawQuery("SELECT * FROM " + table + ";)", null);
		boolean exist = (c.getColumnIndex(field) != -1);
		c.close();
		return exist;
	}

	/**
	 * Create a new video using the title and path provided. If the video is
	 * successfully created return the new rowId for that video, otherwise return
	 * a -1 to indicate failure.
	 * 
	 * @param title the title of the video
	 * @param path path of the video
	 * @return rowId or -1 if failed
	 */
	public long createVideo(String title, String path, LABEL completed) {
		// Single quotes become double quotes before storing, as in fetchVideo and updateVideo, so
		// lookups match the stored form. For example, It's.mp4 is stored as It"s.mp4.
		String s = path.replaceAll("'","\"");
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_TITLE, title);
		initialValues.put(KEY_PATH, s);
		// Stored as the enum ordinal (NONE 0, VISTO 1, NUEVO 2), so reordering LABEL changes the
		// meaning of existing rows.
		initialValues.put(KEY_COMPLETED,completed.ordinal());
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	/**
	 * Delete the video with the given rowId
	 * 
	 * @param rowId id of video to delete
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteVideo(long rowId) {

		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/**
	 * Return a Cursor over all videos in the database (clave == 1, ordered by data),
	 * or over the videos whose path contains data
	 * 
	 * @return Cursor over the videos
	 */
	public Cursor fetchAllVideos(int clave,String data) {
		// With clave 1, data is the ORDER BY clause (null means no order); otherwise data is
		// matched as a substring of path, and % or _ inside it act as wildcards.
		if (clave == 1) {
			return mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_TITLE,
					KEY_PATH, KEY_COMPLETED}, null, null, null,null,data);
		}else {
			String selectQuery = "SELECT * FROM "+DATABASE_TABLE +" WHERE path like ?";
			return mDb.rawQuery(selectQuery, new String[]{"%" + data + "%"});
		}
	}

	public enum LABEL {
		NONE,
		VISTO,
		NUEVO
	}

	/**
	 * These indexes fit both the fetch projections and SELECT *, because addTable only appends
	 * columns after completed.
	 */
	public static final int NUM_ROWID = 0, NUM_TITLE = 1, NUM_PATH = 2, NUM_COMPLETED = 3;

	/**
	 * Return a Cursor positioned at the video that matches the given path
	 * 
	 * @param path path of video to retrieve
	 * @return Cursor positioned to matching video, if found
	 * @throws SQLException if video could not be found/retrieved
	 */
	public Cursor fetchVideo(String path) throws SQLException {
		String s=path.replaceAll("'","\"");
		Cursor mCursor =
				mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
								KEY_TITLE, KEY_PATH, KEY_COMPLETED}, KEY_PATH + "='" + s
								+ "'", null, null, null, null, null);
		// An unknown path gives an empty cursor, so callers must check its count before reading.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Counts by loading every row into a cursor.
	 */
	public int getRowsCount(){
		String query="SELECT  * FROM "+DATABASE_TABLE;
		Cursor cursor = mDb.rawQuery(query, null);
		int total=cursor.getCount();
		cursor.close();
		return total;
	}

	/**
	 * Update the video using the details provided. The video
	 * to be updated is specified using the rowId, and it is altered to use the
	 * title and path values passed in
	 * 
	 * @param rowId id of video to update
	 * @param title value to set video title to
	 * @param path value to set video path to
	 * @return true if the video was successfully updated, false otherwise
	 */
	public boolean updateVideo(long rowId, String title, String path, int completed) {
		// completed is a raw int here, so callers should pass a LABEL ordinal to stay consistent
		// with createVideo.
		String s = path.replaceAll("'","\"");
		ContentValues args = new ContentValues();
		args.put(KEY_TITLE, title);
		args.put(KEY_PATH, s);
		args.put(KEY_COMPLETED, completed);

		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}

}
