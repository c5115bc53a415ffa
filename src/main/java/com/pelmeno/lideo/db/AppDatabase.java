package com.pelmeno.lideo.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.pelmeno.lideo.modelos.Fav;
import com.pelmeno.lideo.modelos.History;

/**
 * Room database holding the history and the favourites. Callers build it as "history-db".
 */
@Database(entities = {History.class, Fav.class}, version = 1, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class AppDatabase extends RoomDatabase {

    public abstract HistoryDao historyDao();

    public abstract FavDao favDao();
}
