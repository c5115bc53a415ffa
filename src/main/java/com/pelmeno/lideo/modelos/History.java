package com.pelmeno.lideo.modelos;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One played video in the history (Room table "history"): name, path, when it was played, and a
 * completed flag (PlayerVid stores false).
 */
@Entity(tableName = "history")
public class History {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String name;

    private String path;

    /**
     * Stored as milliseconds through db.Converters.
     */
    private Date date;

    private boolean completed;

    /**
     * Used by Room too: its parameters match the columns; id is set through setId.
     */
    public History(String name, String path, Date date, boolean completed) {
        this.name = name;
        this.path = path;
        this.date = date;
        this.completed = completed;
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

    public Date getDate() {
        return date;
    }

    public boolean isCompleted() {
        return completed;
    }
}
