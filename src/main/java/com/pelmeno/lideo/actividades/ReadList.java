/*
 * Shows a screen of playlists: two fixed entries for history and favourites come first, followed
 * by each distinct list name stored in the SQLite "listas" table, all held in tablas and drawn by
 * ListasAdapter. When a row is tapped, abrirLista collects that list's file paths and starts
 * Listas with them. History and favourites are read from the Room database "history-db" and every
 * other list from the "listas" rows. The row's menu button routes rename, details and delete to
 * opcionesMenu, which edits the same tables and refreshes the adapter. The theme is chosen from
 * preferences before the layout is inflated. The grid or linear layout depends on orientation and
 * screen size.
 */
package com.pelmeno.lideo.actividades;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelmeno.lideo.Util;
import com.pelmeno.lideo.adaptadores.ListasAdapter;
import com.pelmeno.lideo.basesdedatos.DBList;
import com.pelmeno.lideo.db.AppDatabase;
import com.pelmeno.lideo.db.FavDao;
import com.pelmeno.lideo.db.HistoryDao;
import com.pelmeno.lideo.listeners.RecyclerViewClickListener;
import com.pelmeno.lideo.modelos.Fav;
import com.pelmeno.lideo.modelos.History;
import com.pelmeno.lideo.modelos.ListaFile;
import com.zalbevo.lideo.Listas;
import com.zalbevo.lideo.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Passes itself to ListasAdapter as the click listener, so adapter positions arrive here and index
 * straight into tablas.
 */
public class ReadList extends AppCompatActivity implements RecyclerViewClickListener {
    private RecyclerView lista;
    ProgressBar addprogress;
    /**
     * True when the "PrefTheme" preference "tema" is 0; it picks the white theme variants and
     * background and is forwarded to Listas and the adapter.
     */
    private boolean blanco = false;
    /**
     * Localized titles of the two fixed entries; the fixed entries are recognised by comparing
     * titles against these, not by position.
     */
    private String historial, favoritos;
    /**
     * Mirrors the "verexcluded" preference; when false, the MainActivity.EXCLUDED list is hidden
     * and its paths are handed to the adapter instead.
     */
    private boolean excluded;
    /**
     * Volatile because the dialog button writes it on the UI thread while the duration thread in
     * opcionesMenu reads it.
     */
    private volatile boolean flag_for_time = false;
    final int VERSION_INIT = Build.VERSION.SDK_INT;
    /**
     * Backing list shared with the adapter; positions 0 and 1 are always history and favourites,
     * followed by the user lists in cursor order.
     */
    final ArrayList<ListaFile> tablas = new ArrayList<>();
    public final static int REQUEST_CODE = 18;


    @Override
    public void viewListClicked(View view, final int position, boolean isLong) {
        // The adapter tags the row body "Layout" and its menu button "Menu"; any other tag is
        // ignored.
        if (view.getTag().equals("Layout")) {
            abrirLista(position);
        }else if(view.getTag().equals("Menu")){
            final PopupMenu popup = new PopupMenu(this, view);
            popup.getMenuInflater().inflate(R.menu.menu_lista_navigator, popup.getMenu());
            // Rename and details work on "listas" rows by title, so they are removed for the two
            // fixed entries, which live in the Room database instead.
            if (tablas.get(position).getTitulo().equals(historial)) {
                popup.getMenu().removeItem(popup.getMenu().findItem(R.id.rename).getItemId());
                popup.getMenu().removeItem(popup.getMenu().findItem(R.id.detalles).getItemId());
            } else if (tablas.get(position).getTitulo().equals(favoritos)) {
                popup.getMenu().removeItem(popup.getMenu().findItem(R.id.rename).getItemId());
                popup.getMenu().removeItem(popup.getMenu().findItem(R.id.detalles).getItemId());
            }
            // Items are matched by their displayed title string, so "abrir" and "listaold" both
            // just open the list.
            popup.setOnMenuItemClickListener((MenuItem item) -> {
                if (item.getTitle().equals(getString(R.string.abrir))) {
                    abrirLista(position);
                } else if (item.getTitle().equals(getString(R.string.listaold))) {
                    abrirLista(position);
                } else if (item.getTitle().equals(getString(R.string.renombrar))) {
                    opcionesMenu(position, 3);
                } else if (item.getTitle().equals(getString(R.string.detalles))) {
                    opcionesMenu(position, 1);
                } else if (item.getTitle().equals(getString(R.string.borrar))) {
                    opcionesMenu(position, 2);
                }
                return true;
            });

            // Showing the popup menu
            popup.show();

        }
    }

    /**
     * Builds the path list from one of three sources, depending on the entry's title, and always
     * launches Listas with request code 11, even when the list is empty.
     */
    private void abrirLista(int position) {
        if (tablas.get(position).getTitulo().equals(historial)) {
            // A fresh Room instance is built for each open, allowed to query on the main thread,
            // and closed as soon as the rows are read.
            AppDatabase db = Room.databaseBuilder(getApplicationContext(),
                    AppDatabase.class, "history-db").allowMainThreadQueries().build();

            HistoryDao hi = db.historyDao();
            List<History> all = hi.getAll(100);
            db.close();
            String database = "";
            ArrayList<String> paths = new ArrayList<>();
            // Paths keep the order the DAO returns them in.
            for (History s : all) {
                database += "Nombre : " + s.getName() + " Path : " + s.getPath() + " ID=" + s.getId() + "\n";
                paths.add(s.getPath());
            }

            final Intent i = new Intent(ReadList.this, Listas.class);
            i.putExtra("blanco", blanco);
            i.putExtra("name", tablas.get(position).getTitulo());
            i.putStringArrayListExtra("paths", paths);
            startActivityForResult(i, 11);
        } else if (tablas.get(position).getTitulo().equals(favoritos)) {
            // Favourites share the same "history-db" Room file as history and are read through its
            // FavDao.
            AppDatabase db = Room.databaseBuilder(getApplicationContext(),
                    AppDatabase.class, "history-db").allowMainThreadQueries().build();

            FavDao fav = db.favDao();
            List<Fav> all = fav.getAll();
            db.close();
            String database = "";
            ArrayList<String> paths = new ArrayList<>();
            for (Fav s : all) {
                database += "Nombre : " + s.getName() + " Path : " + s.getPath() + " ID=" + s.getId() + "\n";
                paths.add(s.getPath());
            }

            final Intent i = new Intent(ReadList.this, Listas.class);
            i.putExtra("blanco", blanco);
            i.putExtra("name", tablas.get(position).getTitulo());
            i.putStringArrayListExtra("paths", paths);
            startActivityForResult(i, 11);
        } else {
            // For user lists, each "listas" row holds one file path, and the tabla column holds
            // the list name; the name is bound as a parameter.
            SQLiteDatabase db = getListas();
            final String selectQuery = "SELECT path FROM listas WHERE tabla=?";

            Cursor cursor = db.rawQuery(selectQuery, new String[]{tablas.get(position).getTitulo()});
            ArrayList<String> paths = new ArrayList<>();

            // moveToFirst is false for a list with no rows, which leaves paths empty.
            if (cursor.moveToFirst()) {
                do {
                    paths.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
            final Intent i = new Intent(ReadList.this, Listas.class);
            i.putExtra("blanco", blanco);
            i.putExtra("name", tablas.get(position).getTitulo());
            i.putStringArrayListExtra("paths", paths);
            startActivityForResult(i, 11);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes from Listas are handled whatever the request code: 222 is passed on to this
        // activity's caller, and 3274 closes this screen as well.
        if (resultCode == 222) {
            setResult(222);
        }
        if (resultCode == 3274) {
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These titles must be loaded before createLista, which adds the fixed entries and
        // compares against them.
        historial = getString(R.string.historial);
        favoritos = getString(R.string.favoritos);
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        excluded = pref.getBoolean("verexcluded", false);

        SharedPreferences preferences = getApplicationContext().getSharedPreferences("PrefTheme",
                MODE_PRIVATE);
        // A missing "tema" defaults to 1, which means not white; only 0 turns on blanco.
        int color = preferences.getInt("tema", 1);
        if (color == 0) {
            blanco = true;
        }
        setTitle(getString(R.string.listas));
        preferences = getApplicationContext().getSharedPreferences("PrefColor",
                MODE_PRIVATE);
        color = preferences.getInt("color", 4);
        // MainActivity.getcolor maps the stored int (default 4) to a colour constant, and setTheme
        // has to run before setContentView for the style to apply.
        switch (MainActivity.getcolor(color)) {
            case AZUL:
                // The white style variants are only used up to JELLY_BEAN; newer versions always
                // get the plain style, and the white look comes from the lineareal background set
                // below.
                if (VERSION_INIT <= Build.VERSION_CODES.JELLY_BEAN) {
                    if (blanco)
                        setTheme(R.style.MitemaAzulBlanco);
                    else
                        setTheme(R.style.MitemaAzul);
                } else
                    setTheme(R.style.MitemaAzul);
                break;
            case ROSA:
                if (VERSION_INIT <= Build.VERSION_CODES.JELLY_BEAN) {
                    if (blanco)
                        setTheme(R.style.MitemaRosaBlanco);
                    else
                        setTheme(R.style.MitemaRosa);
                } else
                    setTheme(R.style.MitemaRosa);
                break;
            case VERDE:
                if (VERSION_INIT <= Build.VERSION_CODES.JELLY_BEAN) {
                    if (blanco)
                        setTheme(R.style.MitemaVerdeBlanco);
                    else
                        setTheme(R.style.MitemaVerde);
                } else
                    setTheme(R.style.MitemaVerde);
                break;
            case AMARILLO:
                if (VERSION_INIT <= Build.VERSION_CODES.JELLY_BEAN) {
                    if (blanco)
                        setTheme(R.style.MitemaAmarilloBlanco);
                    else
                        setTheme(R.style.MitemaAmarillo);
                } else
                    setTheme(R.style.MitemaAmarillo);
                break;
            case NEGRO:
                // The black and white choices use the AppCompat base themes on every version.
                setTheme(com.google.android.material.R.style.Base_Theme_AppCompat);
                break;
            case BLANCO:
                setTheme(com.google.android.material.R.style.Base_Theme_AppCompat_Light);
                break;
        }
        setContentView(R.layout.listas);
        // The banner ad is requested on each creation of the activity.
        final AdRequest request = new AdRequest.Builder().build();
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(request);
        addprogress = findViewById(R.id.progressBar);
        // The progress bar starts hidden, and this activity never shows it again.
        addprogress.setVisibility(View.GONE);
        lista = findViewById(R.id.rv);
        LinearLayout lineareal = findViewById(R.id.lineareal);
        // The background follows blanco: pure white, or the dark grey #333030.
        if (blanco)
            lineareal.setBackgroundColor(Color.WHITE);
        else lineareal.setBackgroundColor(Color.parseColor("#333030"));
        createLista();

    }

    /**
     * Column rule: landscape uses 3 columns on large screens and 2 otherwise; portrait uses 2 on
     * large screens and a single linear list otherwise. Any other orientation value leaves the
     * current manager as it is.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isLargeScreen()) {
                GridLayoutManager g = new GridLayoutManager(getApplicationContext(), 3);
                lista.setLayoutManager(g);
            } else {
                GridLayoutManager g = new GridLayoutManager(getApplicationContext(), 2);
                lista.setLayoutManager(g);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isLargeScreen()) {
                GridLayoutManager g = new GridLayoutManager(getApplicationContext(), 2);
                lista.setLayoutManager(g);
            } else {
                LinearLayoutManager g = new LinearLayoutManager(getApplicationContext());
                lista.setLayoutManager(g);
            }
        }
    }

    private boolean isLargeScreen() {
        // True for exactly SCREENLAYOUT_SIZE_LARGE, or when the isTablet boolean resource is set.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
                || getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Opens the same DBList file in the app's external files directory as getListas does.
     */
    private SQLiteDatabase getListasEx() {
        final File dir = new File(getExternalFilesDir(null).getAbsolutePath());
        final DBList dbHandler = DBList.getInstance(getApplicationContext(), dir.getAbsolutePath() + File.separator);
        return dbHandler.getWritableDatabase();
    }

    /**
     * Collects every path stored under the MainActivity.EXCLUDED list; the map is used as a set,
     * and each value is always 1.
     */
    private HashMap<String, Integer> excluir() {
        HashMap<String, Integer> paths = new HashMap<>();
        final SQLiteDatabase db = getListasEx();
        final String query = "SELECT path FROM listas WHERE tabla='" + MainActivity.EXCLUDED + "'";
        Cursor c = db.rawQuery(query, null);
        if (c.moveToFirst()) {
            do {
                final String path = c.getString(0);
                paths.put(path, 1);
            } while (c.moveToNext());
        }
        c.close();
        return paths;
    }

    /**
     * Fills tablas, picks the layout manager and attaches the adapter; it appends to tablas, so it
     * relies on being called once, from onCreate, on an empty list.
     */
    private void createLista() {
        final File dir = new File(getExternalFilesDir(null).getAbsolutePath());
        final SQLiteDatabase db = getListas();
        HashMap<String, Integer> paths = new HashMap<>();
        // When excluded lists are shown, the map stays empty.
        if (!excluded)
            paths = excluir();
        // DISTINCT yields each list name once, however many files the list holds.
        final Cursor cursor = db.rawQuery("SELECT DISTINCT tabla FROM listas;", null);

        // The fixed entries are added first so that they occupy positions 0 and 1 ahead of every
        // stored list.
        tablas.add(new ListaFile(historial));
        tablas.add(new ListaFile(favoritos));

        if (cursor.moveToFirst()) {
            do {
                final String name = cursor.getString(0);
                // The excluded list is skipped unless the preference asks to show it.
                if (!excluded) {
                    if (!name.equals(MainActivity.EXCLUDED)) {
                        ListaFile t = new ListaFile(name);
                        tablas.add(t);
                    }
                } else {
                    ListaFile t = new ListaFile(name);
                    tablas.add(t);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        lista.setHasFixedSize(true);
        // Uses the same column rule as onConfigurationChanged, but reads the current orientation
        // directly.
        if (isLandscape()) {
            if (isLargeScreen()) {
                GridLayoutManager g = new GridLayoutManager(getApplicationContext(), 3);
                lista.setLayoutManager(g);
            } else {
                GridLayoutManager g = new GridLayoutManager(getApplicationContext(), 2);
                lista.setLayoutManager(g);
            }
        } else {
            if (isLargeScreen()) {
                GridLayoutManager g = new GridLayoutManager(getApplicationContext(), 2);
                lista.setLayoutManager(g);
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                lista.setLayoutManager(linearLayoutManager);
            }
        }
        // The adapter receives the open database, the directory path, this listener, the excluded
        // paths and the theme flag.
        ListasAdapter la = new ListasAdapter(getApplicationContext(), R.layout.listas_adapter, tablas, db, dir.getAbsolutePath(), this, paths, blanco);
        lista = findViewById(R.id.rv);
        lista.setAdapter(la);
    }

    private boolean isLandscape() {
        return getApplicationContext().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }

    private SQLiteDatabase getListas() {
        final File dir = new File(getExternalFilesDir(null).getAbsolutePath());
        final DBList dbHandler = DBList.getInstance(getApplicationContext(), dir.getAbsolutePath() + File.separator);
        return dbHandler.getWritableDatabase();
    }

    /**
     * The id selects the action: 1 shows details, 2 deletes, 3 renames. Every path returns true,
     * and the Toasts, dialogs and adapter refreshes do the reporting.
     */
    public boolean opcionesMenu(final int posi, int id) {
        final String name = tablas.get(posi).getTitulo();

        final SQLiteDatabase db = getListas();
        final String selectQuery = "SELECT path FROM listas WHERE tabla=?";
        // The cursor is opened for every action but only read by the details branch; the other
        // branches close it straight away.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{name});
        // Details: only paths whose file still exists are counted, added to the byte total and
        // passed on to the duration pass.
        if (id == 1) {
            ArrayList<String> paths = new ArrayList<>();
            long size = 0;
            if (cursor.moveToFirst()) {
                do {
                    final String path = cursor.getString(0);
                    final File f = new File(path);
                    if (f.exists()) {
                        paths.add(path);
                        size += f.length();
                    }
                } while (cursor.moveToNext());
            }
            final TextView tv = new TextView(ReadList.this);
            tv.setTextSize(15.0f);
            final String ffiles = getString(R.string.tfiles) + " : " + paths.size();
            final String durselect = getString(R.string.durselect);
            // The first text shows a loading placeholder where the duration will appear; the
            // background thread replaces the whole text later.
            final String duras = durselect + " : " + getString(R.string.loading) + "...\n";
            final String sizes = Util.getBytes(size, true);
            tv.setText(String.format(Locale.getDefault(), "%s\n%s %s : %s", ffiles, duras, getString(R.string.sselected), sizes));
            tv.setPadding(10, 10, 10, 10);
            AlertDialog.Builder builder = new AlertDialog.Builder(ReadList.this)
                    .setTitle(getString(R.string.informacion))
                    .setView(tv);
            // Pressing OK raises the flag so the duration loop stops after the file it is reading.
            builder.setPositiveButton(getApplicationContext().getString(R.string.aceptar), (dialog, which) -> flag_for_time = true);
            builder.setCancelable(false);
            final int length = paths.size();
            AlertDialog ad = builder.create();
            ad.show();
            // Sums the durations in the background until the dialog is closed
            Thread t = new Thread(() -> {
                long totalTime = 0;
                // The flag is cleared when the thread starts, so a value left over from an earlier
                // dialog does not stop this pass.
                flag_for_time = false;
                // Each iteration opens the file with MediaMetadataRetriever, so long lists take a
                // while; the flag is checked before each file.
                for (int i = 0; i < length && !flag_for_time; i++) {
                    long duration = getSeconds(paths.get(i));
                    totalTime += duration;
                }
                String dura = "";
                // Any total above zero goes through getFormatedTime; zero is written as the
                // literal "0:00:00", which is the same text getFormatedTime(0) would give.
                if (totalTime > 0) {
                    String time = getFormatedTime(totalTime);
                    dura += "\n" + durselect + " : " + time + "\n";
                } else dura += "\n" + durselect + " : " + "0:00:00" + "\n";
                final String dur = dura;
                // The TextView is updated through post so the change runs on the UI thread; dur
                // already starts with a newline, so the format puts no newline between the two
                // parts.
                tv.post(() -> tv.setText(String.format(Locale.getDefault(), "%s %s %s : %s", ffiles, dur, getString(R.string.sselected), sizes)));
                // The flag is cleared again once done, so it never lingers into the next details
                // dialog.
                flag_for_time = false;
            });
            t.start();
            cursor.close();
            return true;
        } else if (id == 2) {
            // Delete asks for confirmation first; nothing changes on cancel.
            cursor.close();
            final AlertDialog.Builder bd = new AlertDialog.Builder(ReadList.this)
                    .setTitle(getString(R.string.borrar) + " " + name);
            bd.setPositiveButton(getApplicationContext().getString(R.string.aceptar), (dialog, which) -> {
                // For history and favourites, every Room row is deleted one at a time, while the
                // entry itself stays in tablas because the fixed entries are permanent.
                if (name.equals(historial)) {
                    AppDatabase db1 = Room.databaseBuilder(getApplicationContext(),
                            AppDatabase.class, "history-db").allowMainThreadQueries().build();

                    HistoryDao hi = db1.historyDao();
                    List<History> all = hi.getAll();
                    for (History h : all) {
                        hi.delete(h);
                    }
                    db1.close();
                } else if (name.equals(favoritos)) {
                    AppDatabase db2 = Room.databaseBuilder(getApplicationContext(),
                            AppDatabase.class, "history-db").allowMainThreadQueries().build();

                    FavDao fav = db2.favDao();
                    List<Fav> all = fav.getAll();
                    for (Fav f : all) {
                        fav.delete(f);
                    }
                    db2.close();
                } else {
                    // For a user list, all of its rows are deleted, and the entry is removed from
                    // tablas at the same position before the adapter is told to redraw.
                    final String delQuery = "DELETE FROM listas WHERE tabla=?";
                    db.execSQL(delQuery, new Object[]{name});
                    Toast.makeText(getApplicationContext(), getString(R.string.delete), Toast.LENGTH_SHORT).show();
                    tablas.remove(posi);
                    ListasAdapter la = (ListasAdapter) this.lista.getAdapter();
                    la.notifyDataSetChanged();
                    // Removing the excluded list changes what other screens filter, so 222 is set
                    // as this activity's result for its caller.
                    if (name.equals(MainActivity.EXCLUDED)) {
                        setResult(222);
                    }
                }
            });
            bd.setNegativeButton(getApplicationContext().getString(R.string.cancelar), (dialog, which) -> {
            });
            bd.setCancelable(false);
            bd.show();
            return true;
        } else if (id == 3) {
            cursor.close();
            // The excluded list keeps its fixed name, because it is looked up by
            // MainActivity.EXCLUDED elsewhere, so rename does nothing for it.
            if (name.equals(MainActivity.EXCLUDED))
                return true;
            final EditText input = new EditText(this);
            input.setSingleLine(true);
            input.setText(name);

            new AlertDialog.Builder(ReadList.this)
                    .setTitle(getString(R.string.newnamef))
                    .setView(input)
                    .setPositiveButton(getString(R.string.aceptar), (dialog, whichButton) -> {
                        final String newName = input.getText().toString();
                        // An unchanged name is a no-op, and a name that matches any title in
                        // tablas is refused, including the history and favourites labels.
                        if (name.equals(newName)) return;
                        for (ListaFile h : tablas) {
                            if (h.getTitulo().equals(newName)) {
                                Toast.makeText(getApplicationContext(), getString(R.string.alredylis), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        // Every row of the list is moved to the new name in one UPDATE, then the
                        // title is changed in place so the position stays the same.
                        final String renameQuery = "UPDATE listas SET tabla=? WHERE tabla=?";
                        db.execSQL(renameQuery, new Object[]{newName, name});
                        tablas.get(posi).setTitulo(newName);
                        final ListasAdapter la = (ListasAdapter) this.lista.getAdapter();
                        la.notifyDataSetChanged();
                    }).setNegativeButton(getString(R.string.cancelar),
                    (dialog, which) -> {
                    }).setCancelable(false).show();
            return true;
        }
        return true;
    }

    /**
     * Converts seconds to H:MM:SS without capping the hours; for example, 3725 gives 5 seconds, 62
     * minutes, then 2 minutes and 1 hour, which prints as "1:02:05".
     */
    String getFormatedTime(long time) {
        long seconds = time % 60;
        time = time / 60;
        long minutes = (time % 60);
        time = time / 60;
        long hours = time;
        return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Returns a file's playback length in whole seconds. METADATA_KEY_DURATION is a millisecond
     * string, so "125900" becomes 125, with the fraction truncated.
     */
    long getSeconds(String ruta) {
        String duration;
        long seconds = 0;
        // On GINGERBREAD_MR1 the metadata lookup is skipped, and every file counts as 0 seconds.
        if(VERSION_INIT == Build.VERSION_CODES.GINGERBREAD_MR1){
            return 0;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(getApplicationContext(), Uri.fromFile(new File(ruta)));
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
            duration = "0";
        } finally {
            // The retriever is released on every path; release is declared to throw IOException on
            // newer APIs, which is why the catch is there.
            try {
                mmr.release();
            } catch (IOException ignored) {
            }
        }
        // extractMetadata returns null when a file has no duration key, and that leaves the result
        // at 0.
        if (duration != null)
            seconds = Long.parseLong(duration) / 1000;

        return seconds;
    }

    @Override
    protected void onDestroy() {
        // No extra cleanup runs here; every cursor and Room instance is already closed where it is
        // used.
        super.onDestroy();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        if (v.getId() == R.id.rv) {
            inflater.inflate(R.menu.menu_lista_navigator, menu);
        }
    }

}
