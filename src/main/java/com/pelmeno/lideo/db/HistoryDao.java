package com.pelmeno.lideo.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.pelmeno.lideo.modelos.History;

import java.util.List;

@Dao
public interface HistoryDao {

    /**
     * Every entry, the most recent first.
     */
    @Query("SELECT * FROM history ORDER BY date DESC, id DESC")
    List<History> getAll();

    /**
     * The limit most recent entries, the most recent first (ReadList shows 100).
     */
    @Query("SELECT * FROM history ORDER BY date DESC, id DESC LIMIT :limit")
    List<History> getAll(int limit);

    @Insert
    void insertAll(History... histories);

    @Delete
    void delete(History history);
}
