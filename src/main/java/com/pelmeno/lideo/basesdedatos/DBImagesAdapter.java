package com.pelmeno.lideo.basesdedatos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Simple video thumbnails database access helper class. Defines the basic CRUD
 * operations for the thumbnails, and gives the ability to list all thumbnails as
 * well as retrieve or modify a specific one.
 */
public class DBImagesAdapter {

	/**
	 * ALL_DATA lists every thumbnail; SEARH_DATA filters by path substring.
	 */
	public enum QUERY{ALL_DATA,SEARH_DATA};

	public static final String KEY_PATH = "path";
	public static final String KEY_IMAGEN= "imagen";
	public static final String KEY_ROWID = "_id";

    private static final String TAG = "LideoImagesVideos";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * Database creation sql statement
     */
    private static final String DATABASE_NAME = "videothumnails";
    private static final String DATABASE_TABLE = "video";
    private static final int DATABASE_VERSION = 1;

    /**
     * imagen defaults to 0 when a row is inserted without an image.
     */
    private static final String DATABASE_CREATE =
        "create table video (_id integer primary key autoincrement, "
        + "path text ,imagen BLOB default 0);";

    private final Context mCtx;

    private static DBImagesAdapter sInstance;

    public static DBImagesAdapter getInstance(Context context) {
            if (sInstance == null)
                sInstance = new DBImagesAdapter(context.getApplicationContext());
    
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
            Log.w("TAG LOGCAT OBRAS SQLITE", "Upgrading database from version " + oldVersion
                    + " to " + newVersion + ", which will destroy all old data");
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
    public DBImagesAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Open the thumbnails database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     * 
     * @return this (self reference, allowing this to be chained in an
     *         initialization call)
     * @throws SQLException if the database could be neither opened or created
     */

    private static int opens = 0;
    public DBImagesAdapter open() throws SQLException {
    	if (opens == 0) {
    		mDbHelper = DatabaseHelper.getInstance(mCtx);
    		mDb = mDbHelper.getWritableDatabase();
    	} else {
    		opens ++;
    	}
        return this;
    }

    /**
     * Closes and reopens the shared connection before altering; the column is added with default 0
     * only when isFieldExist returns false.
     */
    public void addTable(String nametable, String type){
        if(mDb.isOpen()){
            mDb.close();
        }
        mDb = mDbHelper.getWritableDatabase();
        if(!isFieldExist("video",nametable)){
        mDb.execSQL("alter table "+DATABASE_TABLE + " add column "+nametable+" "+type+" default 0");
        }
    }

    public void close() {
    	// The helper is shared by every instance, so this closes the database for all of them.
    	opens = 0;
        mDbHelper.close();
    }

    /**
     * Reports whether table has a column named field; no row is read.
     * table is inserted into the SQL text unescaped.
     */
    public boolean isFieldExist(String table, String field) {
        String selectQuery = "SELECT * FROM "+ table+" LIMIT 0";
        Cursor c = mDb.rawQuery(selectQuery, null);
        boolean exist = (c.getColumnIndex(field)!=-1);
        c.close();
        return exist;
    }

    /**
     * Create a new thumbnail for the path provided, or update it if the path is
     * already stored. Returns the new rowId, the number of updated rows, or -1
     * if the insert failed.
     * 
     * @param path the path of the video
     * @return rowId or -1 if failed
     */
    public long createThumbnail(String path, byte[] imagen) {
    	// The existence check and the update both match the path exactly. An update count of 1
    	// and a new rowId of 1 look the same to the caller.
    	if (DatabaseUtils.queryNumEntries(mDb, DATABASE_TABLE, KEY_PATH + "=?", new String[]{path}) > 0) return updateThumbnail(path, imagen);
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_PATH, path);
        initialValues.put(KEY_IMAGEN, imagen);
        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }
    
    public long updateThumbnail(String path, byte[] imagen) {
    	ContentValues vals = new ContentValues();
    	vals.put(KEY_PATH, path);
    	vals.put(KEY_IMAGEN, imagen);
    	// The path is bound as an argument, so quotes in it need no replacement here.
    	return mDb.update(DATABASE_TABLE, vals, KEY_PATH + "=?", new String[]{path});
    }

    /**
     * Delete the thumbnail with the given rowId
     * 
     * @param rowId id of thumbnail to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteThumbnail(long rowId) {

        return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    public boolean deleteThumbnail(String path) {

        return mDb.delete(DATABASE_TABLE, KEY_PATH + "=?", new String[]{path}) > 0;
    }

    /**
     * Return a Cursor over all thumbnails in the database (ALL_DATA, ordered by
     * seach_data), or over those whose path contains seach_data
     * 
     * @return Cursor over the thumbnails
     */
    public Cursor fetchAllThumbnails(QUERY key, String seach_data) {
    	// With ALL_DATA, seach_data is the ORDER BY clause; otherwise it is matched as a substring
    	// of path.
    	if (key == QUERY.ALL_DATA) {
    		return mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_PATH,
    				KEY_IMAGEN}, null, null, null, null, seach_data);
    	} else {
    		String selectQuery = "SELECT * FROM "+DATABASE_TABLE +" WHERE path like ?";
    		return mDb.rawQuery(selectQuery, new String[]{"%" + seach_data + "%"});
    	}
    }

    /**
     * Return a Cursor positioned at the thumbnail that matches the given rowId
     * 
     * @param rowId id of thumbnail to retrieve
     * @return Cursor positioned to matching thumbnail, if found
     * @throws SQLException if thumbnail could not be found/retrieved
     */
    public Cursor fetchThumbnail(long rowId) throws SQLException {

        Cursor mCursor =

            mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID, KEY_PATH,
                    KEY_IMAGEN}, KEY_ROWID + "=" + rowId, null,
                    null, null, null, null);
        // An unknown rowId gives an empty cursor, so callers must check its count before reading.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }
    
    public int getRowsCount(){
        String query="SELECT  * FROM "+DATABASE_TABLE;
        Cursor cursor = mDb.rawQuery(query, null);
        int total=cursor.getCount();
        cursor.close();
        return total;
     }
    
    /**
     * Indexes follow the projection order _id, path, imagen.
     */
    public static final int ID_NUM = 0, PATH_NUM = 1, IMAGEN_NUM = 2;
}
