package com.pelmeno.lideo.modelos;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One favourite video (Room table "fav"): name and path.
 */
@Entity(tableName = "fav")
public class Fav {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String name;

    private String path;

    /**
     * Used by Room too: its parameters match the columns; id is set through setId.
     */
    public Fav(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
