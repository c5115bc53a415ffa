/*
 * Binds ListaFile entries into card rows of a RecyclerView that shows the user's lists. Three
 * reserved titles get fixed images and labels. Any other title gets its name and a thumbnail
 * loaded with Glide from a path chosen by getPath. getPath reads the listas table through the dbl
 * database and skips paths that are keys in the shared Cache map or that no longer exist on disk.
 * Clicks on a card or on its menu button go to the listener with the holder's layout position, and
 * the view tags Layout and Menu tell the two apart.
 */
package com.pelmeno.lideo.adaptadores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelmeno.lideo.actividades.MainActivity;
import com.pelmeno.lideo.basesdedatos.DBAdapter;
import com.pelmeno.lideo.listeners.RecyclerViewClickListener;
import com.pelmeno.lideo.modelos.ListaFile;
import com.zalbevo.lideo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ListasAdapter extends RecyclerView.Adapter<ListasAdapter.FotoViewHolder>
{
    private ArrayList<ListaFile> data;
    private Context context;
    private int resourceId;
    private SQLiteDatabase db;
    private SQLiteDatabase dbl;
    /**
     * Each adapter's own: its holders report to the listener it was built with.
     */
    public RecyclerViewClickListener listener;
    private Bitmap mHolder = null;
    /**
     * Keyed by path; only the keys are read here, by getPath. The field holds the caller's map
     * itself, so entries the caller adds later are seen too.
     */
    private HashMap<String,Integer> Cache;
    /**
     * When true, each holder paints its RelativeLayout white once, when it is created.
     */
    private boolean blanco=false;

    public ListasAdapter(Context context, int resourceId, ArrayList<ListaFile> data, SQLiteDatabase dbl, String path, RecyclerViewClickListener listener,HashMap<String,Integer> Cache, boolean blanco)
    {
        this.context = context;
        this.resourceId = resourceId;
        this.data=data;
        this.dbl=dbl;
        // DBAdapter is a singleton that keeps the folder of its first call, so a different path
        // here still gets the database opened for that first folder.
        this.db=DBAdapter.getInstance(context, path+ File.separator).getWritableDatabase();
        this.listener=listener;
        this.Cache=Cache;
        this.blanco=blanco;
    }

    public class FotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cv;
        ImageView foto;
        View layout;
        Button menu;
        TextView titulo;
        RelativeLayout relativeLayout;

        FotoViewHolder(View itemView) {
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            foto = itemView.findViewById(R.id.imageView1);
            titulo = itemView.findViewById(R.id.textView1);
            menu = itemView.findViewById(R.id.button6);
            relativeLayout = itemView.findViewById(R.id.relative);
            itemView.setTag("Layout");
            itemView.setOnClickListener(this);
            if(blanco){
                relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            menu.setTag("Menu");
            menu.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The layout position is read at click time, so it reflects moves made since the row
            // was bound.
            listener.viewListClicked(v, this.getLayoutPosition(), false);
        }

    }

    @Override
    public ListasAdapter.FotoViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        // Passing false uses the parent only for layout params and leaves adding the row to the
        // RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listas_adapter, viewGroup, false);
        FotoViewHolder pvh = new FotoViewHolder(v);
        return pvh;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(final FotoViewHolder holder, final int i) {
        ListaFile item = data.get(i);
        // Each branch sets both the image and the title, so a recycled holder never shows the
        // previous row's picture or text. Reserved titles are checked before the generic branch,
        // so a list named like one of them gets the fixed look.
        if (item.getTitulo().equals(MainActivity.EXCLUDED)) {
            Glide
                    .with(context)
                    .load(R.drawable.novideo)
                    .into(holder.foto);
            holder.titulo.setText(R.string.excluded);
        }else if(item.getTitulo().equals("Historial")){
            holder.foto.setImageResource(R.drawable.ic_history);
            holder.titulo.setText("Historial");
        }else if(item.getTitulo().equals("Favoritos")){
            holder.foto.setImageResource(R.drawable.ic_favs);
            holder.titulo.setText("Favoritos");
        }else{
            holder.titulo.setText(item.getTitulo());

            // Load a thumbnail taken from the paths stored for this list
                Glide
                        .with(context)
                        .load(getPath(item.getTitulo()))
                        .into(holder.foto);
        }
    }

    // Walks the paths of the list, moving on while the current one is cached or no longer exists
    private String getPath(String lista) {
        // Returns the first path that is not in Cache and still exists on disk, or the last
        // path if none does. For rows A (cached, exists) and B (not cached) it returns B.
        String path = null;
        // The list name is a bound argument. No ORDER BY is given, so when several paths are
        // usable, which one comes first depends on the row order SQLite returns.
        Cursor cursor=dbl.rawQuery("SELECT path FROM listas WHERE tabla=?", new String[]{lista});
        if (cursor.moveToFirst()) {
            do {
                path=cursor.getString(0);
            } while ((Cache.containsKey(path) || !new File(path).exists()) && cursor.moveToNext());
        }
        cursor.close();
        // A list with no rows yields an empty string rather than null for Glide to load.
        if(path==null)return "";
        return path;
    }
}
