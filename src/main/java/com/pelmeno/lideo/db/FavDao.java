/*
 * Room data access for the fav table: lists, inserts and deletes favourites.
 */
package com.pelmeno.lideo.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.pelmeno.lideo.modelos.Fav;

import java.util.List;

@Dao
public interface FavDao {

    /**
     * Every favourite, in the order added.
     */
    @Query("SELECT * FROM fav ORDER BY id")
    List<Fav> getAll();

    @Insert
    void insertAll(Fav... favs);

    /**
     * Room matches the row by primary key, so the Fav passed needs the id read back from getAll.
     */
    @Delete
    void delete(Fav fav);
}
