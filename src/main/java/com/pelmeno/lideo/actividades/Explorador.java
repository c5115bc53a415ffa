package com.pelmeno.lideo.actividades;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmeno.lideo.adaptadores.FileAdapter;
import com.pelmeno.lideo.basesdedatos.DBSubtitlesAdapter;
import com.pelmeno.lideo.modelos.FileArchivo;
import com.zalbevo.lideo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Browses from the storage root "SD" for a file of the extension "Extension"; the chosen file is
 * stored as the subtitle of the video "Path", which PlayerVid then plays again from "tiempo".
 */
public class Explorador extends AppCompatActivity {
    private final ArrayList<FileArchivo> archivos = new ArrayList<>();
    private FileAdapter adapter;
    private String extension, raiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.aplicarTema(this);
        ListView lista = new ListView(this);
        setContentView(lista);
        extension = "." + getIntent().getStringExtra("Extension").toLowerCase(Locale.ROOT);
        raiz = getIntent().getStringExtra("SD");
        adapter = new FileAdapter(this, R.layout.explorerlayout, archivos);
        lista.setAdapter(adapter);
        lista.setOnItemClickListener((parent, view, position, id) -> {
            FileArchivo archivo = archivos.get(position);
            if (archivo.isDirtory()) {
                abrir(new File(archivo.getPath()));
            } else {
                elegir(archivo.getPath());
            }
        });
        abrir(new File(raiz));
    }

    /**
     * Lists the folder: its parent first (below the root), then folders and matching files by name.
     */
    private void abrir(File carpeta) {
        archivos.clear();
        setTitle(carpeta.getAbsolutePath());
        if (!carpeta.getAbsolutePath().equals(new File(raiz).getAbsolutePath())) {
            archivos.add(new FileArchivo("..", carpeta.getParent(), true));
        }
        File[] files = carpeta.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isDirectory() || f.getName().toLowerCase(Locale.ROOT).endsWith(extension)) {
                    archivos.add(new FileArchivo(f.getName(), f.getAbsolutePath(), f.isDirectory()));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void elegir(String ruta) {
        Intent extras = getIntent();
        DBSubtitlesAdapter db = DBSubtitlesAdapter.getInstance(getApplicationContext());
        db.open();
        db.createSubtitle(extras.getStringExtra("Path"), ruta);
        db.close();
        Intent intent = new Intent(this, PlayerVid.class);
        intent.putExtra("actividad", "explorador");
        intent.putExtra("tiempo", extras.getIntExtra("tiempo", 0));
        intent.putExtra("ruta_sub", ruta);
        intent.putExtra("Path", extras.getStringExtra("Path"));
        intent.putExtra("Name", extras.getStringExtra("Name"));
        startActivity(intent);
        finish();
    }
}
