/*
 * Opens a database file named by a folder prefix plus list, whose listas table pairs a list name
 * (tabla) with each path in that list, one row per path; ListasAdapter.getPath reads it. It is a
 * singleton built once from the application context, so only the first folder passed counts.
 */
package com.pelmeno.lideo.basesdedatos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBList extends SQLiteOpenHelper {

    public static final String KEY_TABLE = "tabla";
    public static final String KEY_PATH = "path";
    public static final String DATABASE_NAME = "list";
    String DATABASE_CREATE = "create table listas (tabla text,path text);";
    private static final int DATABASE_VERSION = 2;
    // Base de datos para cada carpeta

    public static final String TABLE_NAME="listas";
    private static final String TAG = "LideoDbAdapter";

    private static DBList sInstance;

    public static DBList getInstance(Context context, String carpeta) {
        if (sInstance == null)
            sInstance = new DBList(context.getApplicationContext(),carpeta);

        return sInstance;
    }

    DBList(Context context,String carpeta) {
        super(context, carpeta + DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only a warning is logged; the listas table and its rows are left as they are.
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");

    }
}
