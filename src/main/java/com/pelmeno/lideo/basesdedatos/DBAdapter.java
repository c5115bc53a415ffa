/*
 * Opens, as a process-wide singleton, the database file named by a folder prefix plus data, which
 * holds the thumbnails table. getInstance builds it once from the application context, and the
 * folder given on later calls is ignored.
 */
package com.pelmeno.lideo.basesdedatos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter extends SQLiteOpenHelper {

    public static final String KEY_NAME = "name";
    public static final String KEY_PATH= "path";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_TIME="time";
    public static final String DATABASE_NAME = "data";
    private static final int DATABASE_VERSION = 2;
    private static final String TAG = "LideoDbAdapter";
    public static final String TABLE_NAME="thumbnails";

    /**
     * The if not exists clause lets onUpgrade call onCreate again without failing on an existing
     * table.
     */
    private static final String DATABASE_CREATE= "create table if not exists thumbnails (image BLOB,name text,path text,size text,size_t INTEGER,time text);";

    private static DBAdapter sInstance=null;

    public static DBAdapter getInstance(Context context,String carpeta) {
        if (sInstance == null)
            sInstance = new DBAdapter(context.getApplicationContext(),carpeta);

        return sInstance;
    }

    DBAdapter(Context context, String carpeta) {
        super(context, carpeta+DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // Existing rows are kept: an upgrade only adds the screen column, and onCreate then leaves
        // the existing table alone.
        if(oldVersion<newVersion){
            db.execSQL("ALTER TABLE thumbnails ADD COLUMN screen TEXT");
        }
        onCreate(db);
    }
}
