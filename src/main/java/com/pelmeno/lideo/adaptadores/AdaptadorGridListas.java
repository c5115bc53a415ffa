/*
 * Adapter that shows a list of VideoFile items in a RecyclerView, each with its name and a
 * thumbnail. The flags given to the constructor pick the item layout and the light or dark
 * colours. Clicks on an item are passed to the shared listener, with the clicked view's tag saying
 * which part was hit. setData and setNum only replace fields and do not notify the RecyclerView.
 * New data or a new num therefore shows only after the caller triggers a notify or rebind.
 */
package com.pelmeno.lideo.adaptadores;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelmeno.lideo.listeners.RecyclerViewClickListener;
import com.pelmeno.lideo.modelos.VideoFile;
import com.zalbevo.lideo.R;

import java.util.ArrayList;

public class AdaptadorGridListas extends RecyclerView.Adapter<AdaptadorGridListas.VideoFilesViewHolder> {

    ArrayList<VideoFile> listaVideoFiles;
    Context c;
    /**
     * Each instance's own, so an adapter keeps only the listener it was built with.
     */
    public RecyclerViewClickListener listener;
    boolean islarge;
    boolean islandscape;
    boolean isList;
    int num;
    boolean blanco;


    public AdaptadorGridListas(boolean landscape, boolean large,int num,boolean islist,ArrayList<VideoFile> videos, Context c,boolean blanco, RecyclerViewClickListener listener){

        this.listaVideoFiles = videos;
        this.c = c;
        this.listener = listener;
        this.blanco = blanco;
        this.isList = islist;
        this.num = num;
        this.islarge = large;
        this.islandscape = landscape;

    }

    public int getPantalla(){
        return num;
    }

    @NonNull
    @Override
    public VideoFilesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutRes;
        // When num is 1 or 2, every item uses the grid layout. Otherwise the list layout is used
        // only in portrait when the device is not large or list mode is off. For example, portrait
        // with large and isList gives a grid, and landscape always gives a grid.
        if(num == 2 || num == 1) {
            layoutRes = R.layout.item_listgrid;
        }else{
            layoutRes = !islandscape && (!islarge || !isList) ? R.layout.item_list: R.layout.item_listgrid;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, null);
        return new VideoFilesViewHolder(view);
    }

    public void setData(ArrayList<VideoFile> videos){
        listaVideoFiles = videos;
    }

    /**
     * The layout and which views get click handlers are both fixed when a holder is created. A new
     * num therefore reaches only holders inflated after this call.
     */
    public void setNum(int n){
        num = n;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoFilesViewHolder holder, int position) {
        holder.textNombre.setText(listaVideoFiles.get(position).getName());

        // Holders are recycled, so the checked highlight and the unchecked base colour are set on
        // every bind. Without this, a row could keep the highlight of the item it showed before.
        if(listaVideoFiles.get(position).getChecked()){

            if(blanco){
                holder.constraintLayout.setBackgroundColor(Color.parseColor("#77C5E1"));
            }else{
                holder.constraintLayout.setBackgroundColor(Color.parseColor("#5B5959"));
            }

        }else{

            if(blanco){
                holder.constraintLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.textNombre.setTextColor(Color.parseColor("#141314"));
                holder.real.setBackgroundColor(Color.parseColor("#ffffff"));

            }else{
                holder.constraintLayout.setBackgroundColor(Color.parseColor("#141314"));

            }
        }

        // An in-memory bitmap is preferred when present. Otherwise Glide loads the thumbnail from
        // the file path.
        if(listaVideoFiles.get(position).getBitmap() != null){
            Glide.with(c).load(listaVideoFiles.get(position).getBitmap()).into(holder.imagen);
        }else{
            Glide.with(c).load(listaVideoFiles.get(position).getPath()).into(holder.imagen);
        }

    }

    @Override
    public int getItemCount() {

        return listaVideoFiles.size();
    }

    /**
     * Returns Object, so callers must cast it back to VideoFile.
     */
    public Object getItem(int id){

        return listaVideoFiles.get(id);
    }

    /**
     * Inner, non-static class, so it can read the adapter's blanco, isList, islarge, num and
     * listener fields when it is built.
     */
    public class VideoFilesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        View layout;
        TextView textNombre;
        ImageView imagen;
        Button menu;
        ConstraintLayout constraintLayout;
        CardView carta;
        LinearLayout touch;
        RelativeLayout real;


        public VideoFilesViewHolder(View view){

            super(view);

            textNombre = view.findViewById(R.id.idNombre);
            imagen = view.findViewById(R.id.iDimagen);
            real = view.findViewById(R.id.real);
            // In light mode, the relative layout is painted white for list mode or non-large
            // screens.
            if((blanco && isList) || (blanco && !islarge)){
                real.setBackgroundColor(Color.parseColor("#ffffff"));

            }
            carta = view.findViewById(R.id.carta);
            touch = view.findViewById(R.id.layoutouch);
            menu = view.findViewById(R.id.buttonmenulist);
            if(blanco){
                menu.setBackgroundResource(R.drawable.puntos);
                textNombre.setTextColor(Color.parseColor("#141314"));
            }
            constraintLayout = view.findViewById(R.id.constrain);
            // Tags let the listener tell which view was clicked: "Layout" for the whole item,
            // "Nombre" for the name, and "Menu" for both the menu button and the touch area.
            view.setTag("Layout");
            view.setOnClickListener(this);
            // The name and the touch area only receive clicks for layouts 1 and 2. In other
            // layouts, clicks there fall through to the item view.
            if(num == 1 || num == 2){
                textNombre.setTag("Nombre");
                textNombre.setOnClickListener(this);
                touch.setTag("Menu");
                touch.setOnClickListener(this);
            }
            menu.setTag("Menu");
            menu.setOnClickListener(this);
            layout = view;
        }

        @Override
        public void onClick(View view){
            // The position is read at click time, so it follows moves of the holder. The third
            // argument is always false here.
            listener.viewListClicked(view,getLayoutPosition(),false);
        }
    }

}
