/*
 * Binds a list of VideoFile items to RecyclerView rows that show the name, a thumbnail and a
 * background colour marking whether the item is checked. The display-mode flags pick one of two
 * item layouts and the theme colours. Each holder passes taps and long presses to the listener
 * together with the tapped view and its position, and the listener tells the views apart by their
 * tags. Holders read the adapter's flags when they are built, so setNum changes only holders
 * created afterwards, and setData swaps the list without notifying the RecyclerView.
 */
package com.pelmeno.lideo.adaptadores;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelmeno.lideo.listeners.RecyclerViewClickListener;
import com.pelmeno.lideo.modelos.VideoFile;
import com.zalbevo.lideo.R;

import java.util.ArrayList;

public class AGrid extends RecyclerView.Adapter<AGrid.VideoFilesViewHolder> {
    ArrayList<VideoFile> listaVideoFiles;
    Context c;
    /**
     * Each AGrid's own: its holders call the listener it was built with.
     */
    public RecyclerViewClickListener listener;
    boolean blanco;
    boolean isList;
    boolean islarge;
    boolean islandscape;
    /**
     * Display mode, returned by getPantalla; the values 1 and 2 choose the grid layout and make
     * the name and the touch area separate click targets.
     */
    int num;
    private boolean textnegro;

    public AGrid(boolean landscape, boolean large, int num, boolean list, ArrayList<VideoFile> al, Context context, boolean blanco, RecyclerViewClickListener listener, boolean textnegro) {


        listaVideoFiles = al;
        this.c = context;
        this.listener = listener;
        this.blanco = blanco;
        isList = list;
        this.num = num;
        islarge = large;
        islandscape = landscape;
        this.textnegro = textnegro;
    }

    public int getPantalla() {
        return num;
    }

    @Override
    public VideoFilesViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        int resource = R.layout.item_list;
        // item_listgrid is used when num is 1 or 2, in landscape, or when large and in list mode;
        // for example num 0, portrait and not large gives item_list.
        if (num == 2 || num == 1 || islandscape || (islarge && isList)) {
            resource = R.layout.item_listgrid;
        }
        View cardView = LayoutInflater.from(parent.getContext()).inflate(resource, null);
        VideoFilesViewHolder holder = new VideoFilesViewHolder(cardView);

        return holder;
    }

    public void setData(ArrayList<VideoFile> al) {

        // Only the reference is replaced; the caller must notify the adapter for rows to refresh.
        listaVideoFiles = al;
    }

    public void setNum(int nu) {
        num = nu;

    }

    @Override
    public void onBindViewHolder(VideoFilesViewHolder holder, int position) {


        holder.textNombre.setText(listaVideoFiles.get(position).getName());
        // Checked rows get a highlight colour that depends on the theme; unchecked rows go back to
        // the theme background, so a recycled holder never keeps an old highlight.
        if (listaVideoFiles.get(position).getChecked()) {
            if (blanco) {
                holder.constraintLayout.setBackgroundColor(Color.parseColor("#77C5E1"));
            } else {
                holder.constraintLayout.setBackgroundColor(Color.parseColor("#5B5959"));
                //gris
            }

        } else {
            if (blanco) {
                holder.constraintLayout.setBackgroundColor(Color.parseColor("#ffffff"));

            } else {
                holder.constraintLayout.setBackgroundColor(Color.parseColor("#141314"));
            }
        }
        // Runs after the holder's constructor set dark text for the white theme, so textnegro wins
        // and the name is always white.
        if (textnegro) {
            holder.textNombre.setTextColor(Color.WHITE);
        }
        // A stored bitmap is used when the item has one; otherwise Glide loads from the file path.
        if (listaVideoFiles.get(position).getBitmap() != null) {
            Glide.with(c).load(listaVideoFiles.get(position).getBitmap()).into(holder.imagen);
        }  else {
            Glide.with(c).load(listaVideoFiles.get(position).getPath()).into(holder.imagen);
        }

    }


    @Override
    public int getItemCount() {

        return listaVideoFiles.size();
    }

    public Object getItem(int location) {
        return listaVideoFiles.get(location);
    }


    public class VideoFilesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener, View.OnLongClickListener {
        TextView textNombre;
        ImageView imagen;
        RelativeLayout real;
        CardView carta;
        Button menu;
        LinearLayout touch;
        ConstraintLayout constraintLayout;
        View layout;


        public VideoFilesViewHolder(final View itemView) {
            super(itemView);
            textNombre = itemView.findViewById(R.id.idNombre);
            imagen = itemView.findViewById(R.id.iDimagen);
            real = itemView.findViewById(R.id.real);
            // The white background is applied only for the white theme, and then only in list mode
            // or when not large.
            if ((blanco && isList) || (blanco && !islarge)) {
                real.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            carta = itemView.findViewById(R.id.carta);
            menu = itemView.findViewById(R.id.buttonmenulist);
            menu.setVisibility(View.INVISIBLE);
            touch = itemView.findViewById(R.id.layoutouch);
            if (blanco) {
                menu.setBackgroundResource(R.drawable.puntos);
                textNombre.setTextColor(Color.parseColor("#141314"));
            }
            constraintLayout = itemView.findViewById(R.id.constrain);
            // Tags let the listener tell apart a tap on the whole row ("Layout"), on the name
            // ("Nombre") and on the touch area ("Menu").
            itemView.setTag("Layout");
            itemView.setOnClickListener(this);
            if(num==1||num==2){
            textNombre.setTag("Nombre");
            textNombre.setOnClickListener(this);
            touch.setTag("Menu");
            touch.setOnClickListener(this);}
            itemView.setOnLongClickListener(this);

            layout = itemView;
        }


        @Override
        public void onClick(View v) {

            // getLayoutPosition gives the row as currently drawn, which the listener uses to index
            // the adapter's list.
            listener.viewListClicked(v, this.getLayoutPosition(), false);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            menu.setHeaderTitle("Select The Action");
            menu.add(0, v.getId(), 0, "Call");// groupId, itemId, order, title
            menu.add(0, v.getId(), 0, "SMS");
        }

        @Override
        public boolean onLongClick(View v) {
            listener.viewListClicked(v, this.getLayoutPosition(), true);
            // Returning true consumes the long press so no ordinary click follows it.
            return true;
        }


    }
}
