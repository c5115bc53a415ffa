/*
 * Activity that shows one saved video list as a list or grid and lets the user play, inspect, edit
 * or delete it. onCreate picks a theme from saved preferences, reads the list name and paths from
 * the intent, and can drop the paths found in the excluded list before building VideoFile items.
 * Paths and AllVideos are kept as parallel lists, so one adapter position indexes both; the popup
 * menus, the player launches and the row deletion all depend on this. Deleting rows or whole lists
 * goes to the DBList SQLite store, while history and favorites are cleared through a Room
 * database, and results are reported to the caller with setResult.
 */
package com.zalbevo.lideo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.pelmeno.lideo.Util;
import com.pelmeno.lideo.actividades.EditarLista;
import com.pelmeno.lideo.actividades.MainActivity;
import com.pelmeno.lideo.actividades.PlayerVids;
import com.pelmeno.lideo.adaptadores.AGrid;
import com.pelmeno.lideo.basesdedatos.DBList;
import com.pelmeno.lideo.db.AppDatabase;
import com.pelmeno.lideo.db.FavDao;
import com.pelmeno.lideo.db.HistoryDao;
import com.pelmeno.lideo.listeners.RecyclerViewClickListener;
import com.pelmeno.lideo.modelos.Fav;
import com.pelmeno.lideo.modelos.History;
import com.pelmeno.lideo.modelos.VideoFile;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Listas extends AppCompatActivity {

    /**
     * Shows AllVideos; its layout manager is chosen from the grid preference held in num.
     */
    private RecyclerView gridView;
    /**
     * Paths of the shown videos, kept in the same order as AllVideos and passed to the player and
     * the editor.
     */
    private ArrayList<String> Paths;
    private String nombre;
    /**
     * Layout mode: 0 is a single column, 1 is two columns, 2 is three columns, and any other value
     * falls back to two columns.
     */
    private int  num = 0;
    ArrayList<VideoFile> AllVideos;
    /**
     * Set when this activity shows the excluded list itself, so that deletions here are reported
     * with DELETE_EXCLUDED.
     */
    private boolean flag_for_excluded=false;
    /**
     * True only for the BLANCO color on a dark theme; it turns the toolbar title black and is
     * passed to the adapter.
     */
    private boolean textnegro=false;
    /**
     * Once set, it stays set for the activity's life, and every later deletion sets the
     * DELETE_EXCLUDED result again.
     */
    private boolean flag_for_delete=false;
    private String historial;
    private String favoritos;
    /**
     * Result code returned to the caller after a path is removed from the excluded list.
     */
    public final static int DELETE_EXCLUDED=222;
    /**
     * Used as a set of excluded paths; the value is always 1 and only the keys are read.
     */
    HashMap<String,Integer> Cache=new HashMap<>();
    final int VERSION_INIT= Build.VERSION.SDK_INT;
    /**
     * Reads the saved layout mode; with no saved value it returns 1, the two-column grid.
     */
    private int getGridPref(){
        SharedPreferences  pref=getApplicationContext().getSharedPreferences("PrefGrid", MODE_PRIVATE);
        return pref.getInt("ver",1);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be chosen before setContentView inflates the layout, or the inflated
        // views would not use it.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("PrefColor", MODE_PRIVATE);
       int  colors=pref.getInt("color", 4);
       boolean isclaro=false;
        SharedPreferences  pref1=getApplicationContext().getSharedPreferences("PrefTheme", MODE_PRIVATE);
        // Theme 0 means the light theme; any other value, including the default 1, is dark.
        int tema=pref1.getInt("tema",1);
        isclaro=(tema==0);
        switch (MainActivity.getcolor(colors)){
            case AZUL:
                // Only on API level JELLY_BEAN or lower does the light setting select the white
                // variant; on newer versions each color always uses its dark no-action-bar style.
                if(VERSION_INIT<=Build.VERSION_CODES.JELLY_BEAN) {
                    if (isclaro) {
                        setTheme(R.style.MitemaAzulBlancoNoAction);
                    } else {
                        setTheme(R.style.MitemaAzulNoactionBar);
                    }
                }else {
                    setTheme(R.style.MitemaAzulNoactionBar);
                }
                break;
            // NEGRO and BLANCO ignore the version and the light setting and use the stock
            // AppCompat dark and light themes.
            case NEGRO:
                setTheme(com.google.android.material.R.style.Base_Theme_AppCompat);
                break;
            case BLANCO:
                setTheme(com.google.android.material.R.style.Base_Theme_AppCompat_Light);
                break;
            case VERDE:
                if(VERSION_INIT<=Build.VERSION_CODES.JELLY_BEAN) {
                    if (isclaro) {
                        setTheme(R.style.MitemaVerdeBlancoNoAction);
                    } else {
                        setTheme(R.style.MitemaVerdeNoactionBar);
                    }
                }else {
                    setTheme(R.style.MitemaVerdeNoactionBar);
                }
                break;
            case ROSA:
                if(VERSION_INIT<=Build.VERSION_CODES.JELLY_BEAN) {
                    if (isclaro) {
                        setTheme(R.style.MitemaRosaBlancoNoAction);
                    } else {
                        setTheme(R.style.MitemaRosaNoactionBar);
                    }
                }else {
                    setTheme(R.style.MitemaRosaNoactionBar);
                }
                break;
            case AMARILLO:
                if(VERSION_INIT<=Build.VERSION_CODES.JELLY_BEAN) {
                    if (isclaro) {
                        setTheme(R.style.MitemaAmarilloBlancoNoAction);
                    } else {
                        setTheme(R.style.MitemaAmarilloNoactionBar);
                    }
                }else {
                    setTheme(R.style.MitemaAmarilloNoactionBar);
                }
                break;
        }

        if(!isclaro &&
                MainActivity.getcolor(colors)== MainActivity.COLORS.BLANCO){
            textnegro=true;
        }
        setContentView(R.layout.activity_listas);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The NoActionBar themes leave the window without a bar: the toolbar becomes it.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }

        if(MainActivity.getcolor(colors)== MainActivity.COLORS.BLANCO&&!isclaro){
            toolbar.setTitleTextColor(Color.BLACK);
        }
        // The intent must carry a "name" string and a "paths" list; with no extras at all,
        // getExtras() returns null and this line throws.
        nombre = getIntent().getExtras().getString("name");
        Paths=getIntent().getExtras().getStringArrayList("paths");
        // With the default false, paths saved in the excluded list are hidden from this view.
        boolean verexcluded= PreferenceManager.getDefaultSharedPreferences(this).
                getBoolean("verexcluded",false);
        if(!verexcluded){
            excluir();
        }
        // Must run after excluir(), because comvertVideo skips the paths that excluir() put in
        // Cache.
        AllVideos=comvertVideo(Paths);
        // Paths keeps only the shown videos, so that a position in AllVideos indexes it too.
        Paths.removeAll(Cache.keySet());
        gridView=findViewById(R.id.ecycler);
        historial=getString(R.string.historial);
        favoritos=getString(R.string.favoritos);
        setTitle(nombre);
        // Comparing with the excluded list's name, not with Cache, decides whether deletions here
        // are reported back as excluded-list changes.
        if(MainActivity.EXCLUDED.equals(nombre)){
            flag_for_excluded=true;
        }
        num=getGridPref();
        CoordinatorLayout coordinatorLayout = findViewById(R.id.cordinator);
        if(isclaro){
            coordinatorLayout.setBackgroundColor(Color.WHITE);
        }else {
            // Dark background used for every theme except the light one.
            coordinatorLayout.setBackgroundColor(Color.parseColor("#333030"));
        }
        // The listener receives the tag of the touched view: the whole item is tagged "Layout" and
        // the name label "Nombre". positionhack is an adapter position that also indexes Paths and
        // AllVideos.
        AGrid adapater=new AGrid(false,false,num,true,AllVideos,getApplicationContext(),
                isclaro,new RecyclerViewClickListener() {
            @Override
            public void viewListClicked(View v, final int positionhack, boolean onLongPress) {
                if(v.getTag().equals("Layout")){
                    // A long press on an item opens the context menu, and a short press starts
                    // playback at that item.
                    if(onLongPress) {
                        PopupMenu menu = new PopupMenu(getApplicationContext(), v);
                        menu.getMenuInflater().inflate(R.menu.menu_context_list, menu.getMenu());
                        // History and favorites lists get no remove entry, because their rows are
                        // not kept in the "listas" table.
                        if(nombre.equals(historial)||nombre.equals(favoritos)){
                            menu.getMenu().removeItem(R.id.borrar);
                        }

                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                try {
                                    Menuseleccionado(item, positionhack);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }
                        });
                        menu.show();
                    }else{
                        // The same path list is sent as both "videos" and "nvideos"; request code
                        // 1 is shared by every player launch from this screen.
                        Intent intent=new Intent(Listas.this, PlayerVids.class);
                        intent.putExtra("videoactual",positionhack);
                        intent.putStringArrayListExtra("videos",Paths);
                        intent.putStringArrayListExtra("nvideos",Paths);
                        Listas.this.startActivityForResult(intent,1);
                    }




                }
                // Tapping the name only shows it in a popup whose items do nothing when clicked.
                if(v.getTag().equals("Nombre")){
                    AGrid ad1= (AGrid) gridView.getAdapter();
                    VideoFile video=(VideoFile)ad1.getItem(positionhack);

                    PopupMenu menu = new PopupMenu(getApplicationContext(), v);
                          String  videoname=video.getName();
                          int i= videoname.length();
                    // Long names are split across several menu lines
                    if(i>20){
                        if(i>50){
                            String[] arr=new String[3];
                            arr[0]=videoname.substring(0,(i/3))+"-";
                            arr[1]=videoname.substring(0+(i/3),(i/3)*2)+"-";
                            arr[2]=videoname.substring(((i/3)*2),i);
                            menu.getMenu().add(arr[0]);
                            menu.getMenu().add(arr[1]);
                            menu.getMenu().add(arr[2]);
                        }else{
                            String[] arr=new String[2];
                            arr[0]=videoname.substring(0,(i/2))+"-";
                            arr[1]=videoname.substring((i/2),i);
                            menu.getMenu().add(arr[0]);
                            menu.getMenu().add(arr[1]);
                        }

                    }else{
                        menu.getMenu().add(videoname);
                    }

                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            return true;
                        }
                    });
                    menu.show();
                }

            }
        },textnegro);
        gridView.setAdapter(adapater);
        gridView.setNestedScrollingEnabled(false);
        switch (num) {
            case 0:
                gridView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                break;
            case 1:
                gridView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                break;
            case 2:
                gridView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                break;
            default:
                gridView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                break;
        }

        // Plays the whole list in its shown order, starting from the first video.
        FloatingActionButton playlista=findViewById(R.id.playlista);
        playlista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Listas.this, PlayerVids.class);
                intent.putExtra("videoactual",0);
                intent.putStringArrayListExtra("videos",Paths);
                intent.putStringArrayListExtra("nvideos",Paths);
                Listas.this.startActivityForResult(intent,1);

            }
        });

        FloatingActionButton playlistshufle=findViewById(R.id.playlistashuffle);
        playlistshufle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shuffles a copy, so Paths keeps the order that matches AllVideos and the adapter
                // positions.
                ArrayList<String> shuffle=new ArrayList<String>(Paths);
                Collections.shuffle(shuffle);


                Intent intent=new Intent(Listas.this, PlayerVids.class);
                intent.putExtra("videoactual",0);
                intent.putStringArrayListExtra("videos",shuffle);
                intent.putStringArrayListExtra("nvideos",shuffle);

                Listas.this.startActivityForResult(intent,1);

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_lista, menu);
        return true;
    }

    /**
     * Opens the list editor with the current paths and finishes this screen, so it will not be
     * shown again on return. An empty list only shows a toast.
     */
    private void Editar(){
        if(Paths.size() !=0){
            Intent intent=new Intent(this, EditarLista.class);
            intent.putStringArrayListExtra("videos",Paths);
            intent.putExtra("name",nombre);
            startActivity(intent);
            finish();
        }else{
            Toast.makeText(getApplicationContext(),getString(R.string.novideo),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.editar_lista){
            // History and favorites cannot be edited; the message is shown instead of opening the
            // editor.
            if(nombre.equals(historial)||nombre.equals(favoritos)) {
                Toast.makeText(getApplicationContext(), "No es posible editar esta lista", Toast.LENGTH_SHORT).show();
            }else
            Editar();
            return  true;

        }else if(item.getItemId()==R.id.borrar_lista){

            // History and favorites are emptied in the Room database; other lists are deleted from
            // the "listas" table.
            if(nombre.equals(historial)||nombre.equals(favoritos)) {
                new AlertDialog.Builder(this).setTitle(getString(R.string.informacion)).
                        setMessage(getString(R.string.deletelist)+" : "+nombre)
                        .setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Toast.makeText(getApplicationContext(), getString(R.string.delete), Toast.LENGTH_SHORT).show();
                                if(nombre.equals(historial)) {
                                    // Main-thread queries are allowed here, so the row-by-row
                                    // delete blocks the UI until it ends. Each History row is
                                    // deleted on its own, then the database is closed before the
                                    // activity finishes.
                                    AppDatabase appDatabase =
                                            Room.databaseBuilder(getApplicationContext(),
                                                    AppDatabase.class, "history-db").allowMainThreadQueries().build();
                                    HistoryDao historyDao=appDatabase.historyDao();
                                    List<History> historyList=historyDao.getAll();
                                    for(History h:historyList){
                                        historyDao.delete(h);
                                    }
                                    appDatabase.close();
                                    finish();
                                }else {
                                    // Favorites are in the same "history-db" database, reached
                                    // through its favDao.
                                    AppDatabase appDatabase =
                                            Room.databaseBuilder(getApplicationContext(),
                                                    AppDatabase.class, "history-db").allowMainThreadQueries().build();
                                    FavDao favDao=appDatabase.favDao();
                                    List<Fav> favList=favDao.getAll();
                                    for (Fav fav:favList){
                                        favDao.delete(fav);
                                    }
                                    appDatabase.close();

                                }


                                finish();
                            }
                        }).setNegativeButton(getString(R.string.cancelar),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();
            }else {
                new AlertDialog.Builder(this).setTitle(getString(R.string.informacion)).
                        setMessage(getString(R.string.deletelist)+" : "+nombre)
                        .setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Toast.makeText(getApplicationContext(), getString(R.string.delete), Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent();
                                // The DBList database lives under the app's external files
                                // directory, passed as a path that ends with a separator.
                                File dir = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath());
                                SQLiteDatabase database = DBList.getInstance(getApplicationContext(), dir.getAbsolutePath() + File.separator)
                                        .getWritableDatabase();
                                // Deletes every row whose tabla column equals this list's name,
                                // which removes the list and all its entries.
                                database.delete("listas","tabla=?",new String[]{nombre});
                                // The caller receives result code 3274 when it checks how this
                                // activity ended.
                                setResult(3274,intent);
                                finish();


                            }
                        }).setNegativeButton(getString(R.string.cancelar),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).show();
            }
        return true;
        } else{
            return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Builds a multi-line text with name, size, duration, folder, format, resolution and
     * modification date, and shows it in a dialog. A file that no longer exists produces no
     * dialog.
     */
    private void informacion(VideoFile video) throws IOException{
            File file=new File(video.getPath());
            if (!file.exists()) {
                return;
            }

            String path=video.getPath();
            String title=getString(R.string.name);
            String tittleduration = getString(R.string.duration);

            long duration= MainActivity.getSeconds(path,getApplicationContext());
            String durations= "0:00:00";
            // A duration of zero or less leaves the "0:00:00" placeholder.
            if (duration  > 0) {
                durations= MainActivity.getFormatedTime(duration);
            }
            String formato="";
            // The format is the text after the last dot, for example "mp4" for "/sdcard/clip.mp4".
            // It stays empty when there is no dot or the only dot is the first character.
            int i= path.lastIndexOf('.');
            if(i > 0){
                formato= path.substring(i + 1);
            }
            String tamaño=getString(R.string.tamanio);
            String locacion=getString(R.string.locacion);
            String fmt=getString(R.string.formato);
            String infor=getString(R.string.informacion);

            String size=Util.getBytes(new File(path).length(),true);
        String sizevided="";
        // Resolution is read only for the mp4, mkv, 3gp and m4v extensions and when the formatted
        // size is not "0 B". In every other case the resolution line is left blank.
        if(!size.equals("0 B")) {
            if (formato.equals("mp4") || formato.equals("mkv") || formato.equals("3gp") || formato.equals("m4v")) {
                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                // A missing height or width key would show up as "null" in the "WxH" text.
                metaRetriever.setDataSource(path);
                String hight = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                metaRetriever.release();
                sizevided = width + "x" + hight;
            }
        }
        String pantalla=getString(R.string.sizevided)+" : "+sizevided+"\n";
        String fecha=getString(R.string.fecha);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new File(path).lastModified());
        String m = title+" :  "+video.getName()+"\n" + tamaño+" :  "+size+"\n"+
                tittleduration+" :  "+durations+"\n"+locacion+" :  "+new File(path).getParent()+"\n"+
                fmt+" :  "+formato+"\n"+pantalla + fecha+" : "+new SimpleDateFormat("dd-MM-yyyy HH:mm:ss" , Locale.getDefault()).format(new Date(new File(path).lastModified()))+"\n";
            new AlertDialog.Builder(this).setTitle(infor).setMessage(m)
                    .setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).show();
        }

    /**
     * Runs the context-menu choice for the item at positionhack: open it in the player, show its
     * details, or remove it from this list after the user confirms.
     */
    private void Menuseleccionado(MenuItem item, final int positionhack) throws IOException {
        if (item.getItemId() == R.id.abrir){
            Intent intent=new Intent(Listas.this, PlayerVids.class);
            intent.putExtra("videoactual",positionhack);
            intent.putStringArrayListExtra("videos",Paths);
            intent.putStringArrayListExtra("nvideos",Paths);
            // Unlike a plain tap, this launch uses startActivity, so no result comes back from the
            // player.
            Listas.this.startActivity(intent);

        }else if(item.getItemId()==R.id.infotmacion){
            informacion(AllVideos.get(positionhack));
        }else  if(item.getItemId()==R.id.borrar){
            new AlertDialog.Builder(this).setTitle(getString(R.string.borrar)).
                    setMessage("Sera quitado de la lista")
                    .setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The deletion is posted to the grid's message queue, so it runs on
                            // the UI thread after the dialog click has finished.
                            gridView.post(new Runnable() {
                                @Override
                                public void run() {
                                    File dir = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath());
                                    SQLiteDatabase database = DBList.getInstance(getApplicationContext(), dir.getAbsolutePath() + File.separator)
                                            .getWritableDatabase();
                                    // Deletes only the row that has both this path and this list's
                                    // name, so the same video stays in other lists.
                                    database.delete("listas","path=? and tabla=?",new String[]{AllVideos.get(positionhack).getPath(),nombre});
                                    // Removing the same index from AllVideos and Paths keeps the
                                    // two lists aligned for later clicks and player launches.
                                    AllVideos.remove(positionhack);
                                    Paths.remove(positionhack);

                                    AGrid ad= (AGrid) gridView.getAdapter();
                                    // A full refresh is used, so every visible item rebinds to the
                                    // shifted positions.
                                    ad.notifyDataSetChanged();
                                    if(flag_for_excluded){
                                        flag_for_delete=true;
                                    }
                                    if(flag_for_delete){
                                         Intent intent=new Intent();
                                         Listas.this.setResult(DELETE_EXCLUDED,intent);
                                    }

                                }
                            });

                        }
                    }).setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                }
            }).show();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Turns each path not found in Cache into a VideoFile named after the text after the last "/",
     * with a fixed 100L as the second argument. For example, "/sdcard/Movies/a.mp4" becomes
     * "a.mp4". Duplicate paths are kept, and with an empty Cache every path is converted.
     */
    private  ArrayList<VideoFile> comvertVideo(ArrayList<String> path){
        ArrayList<VideoFile> arr=new ArrayList<>();
        for(String p:path){
            if(Cache.containsKey(p)){
                continue;
            }
            String[] name=p.split("/");
            arr.add(new VideoFile(name[name.length-1],100L,p));
        }
        return arr;
    }

    /**
     * Opens the same DBList database used for the list deletions, located in the app's external
     * files directory.
     */
    private SQLiteDatabase getListas(){
        File dir = new File(getExternalFilesDir(null).getAbsolutePath());
        SQLiteDatabase database = DBList.getInstance(getApplicationContext(), dir.getAbsolutePath() + File.separator)
                .getWritableDatabase();
        return database;
    }

    // Collects the paths of the excluded list so they are skipped
    private void excluir(){
        SQLiteDatabase database=getListas();
        // The list name is pasted straight into the SQL text, so the query works only while
        // MainActivity.EXCLUDED contains no quote character.
        Cursor c=database.rawQuery("SELECT path FROM listas WHERE tabla='"+MainActivity.EXCLUDED+"'",null);
        // An empty result leaves Cache unchanged, and duplicate paths are stored only once.
        if(c.moveToFirst()){
            do{
                if(!Cache.containsKey(c.getString(0))){
                    Cache.put((c.getString(0)),1);
                }
            }while (c.moveToNext());
        }
        // The cursor is closed after reading, but the shared database is left open for later
        // deletes.
        c.close();

    }
}
