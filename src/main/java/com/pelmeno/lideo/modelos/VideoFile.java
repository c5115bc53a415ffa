package com.pelmeno.lideo.modelos;

import android.graphics.Bitmap;

import com.pelmeno.lideo.basesdedatos.DBComplete;

/**
 * One video shown by the grid adapters: its name, path, selection state, an optional saved
 * thumbnail (otherwise the adapters let Glide load a frame from the path) and its seen/new label.
 */
public class VideoFile {

    private final String name;
    private final String path;
    /**
     * Taken by the constructor; no screen reads it back yet (Listas passes 100L).
     */
    private final long size;
    private boolean checked = false;
    private Bitmap bitmap = null;
    private DBComplete.LABEL label = DBComplete.LABEL.NONE;

    public VideoFile(String name, long size, String path) {
        this.name = name;
        this.size = size;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * Selected in a multiple selection; the adapters colour selected rows.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Saved thumbnail, or null to let the adapter load one from the path.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * NONE until set; the grid shows "visto" or "nuevo" for the other values.
     */
    public DBComplete.LABEL getLabel() {
        return label;
    }

    public void setLabel(DBComplete.LABEL label) {
        this.label = label;
    }
}
