package com.pelmeno.lideo.actividades;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmeno.lideo.basesdedatos.DBList;
import com.zalbevo.lideo.databinding.EditarListaAdapterBinding;
import com.zalbevo.lideo.databinding.EditarListaBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * Reorders the list "name": its videos ("videos") are tiles that can be dragged to another place;
 * button1 stores them in the new order.
 */
public class EditarLista extends AppCompatActivity {
    private ArrayList<String> videos;
    private String nombre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.aplicarTema(this);
        EditarListaBinding binding = EditarListaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        videos = new ArrayList<>(getIntent().getStringArrayListExtra("videos"));
        nombre = getIntent().getStringExtra("name");
        setTitle(nombre);
        for (String path : videos) {
            EditarListaAdapterBinding tile = EditarListaAdapterBinding.inflate(getLayoutInflater());
            tile.textView2.setText(new File(path).getName());
            binding.dgv.addView(tile.getRoot());
        }
        binding.dgv.setOnRearrangeListener((oldIndex, newIndex) -> videos.add(newIndex, videos.remove(oldIndex)));
        binding.button1.setOnClickListener(v -> {
            guardar();
            finish();
        });
    }

    /**
     * The table keeps no order column: rows come back in the order they were inserted, so the
     * rows of the shown videos are written again in the new order. Listas leaves excluded videos
     * out of "videos": their rows stay.
     */
    private void guardar() {
        File dir = new File(getExternalFilesDir(null).getAbsolutePath());
        SQLiteDatabase db = DBList.getInstance(getApplicationContext(), dir.getAbsolutePath() + File.separator).getWritableDatabase();
        db.beginTransaction();
        try {
            for (String path : videos) {
                db.delete(DBList.TABLE_NAME, DBList.KEY_TABLE + "=? AND " + DBList.KEY_PATH + "=?", new String[]{nombre, path});
            }
            for (String path : videos) {
                ContentValues values = new ContentValues();
                values.put(DBList.KEY_TABLE, nombre);
                values.put(DBList.KEY_PATH, path);
                db.insert(DBList.TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
