/*
 * Shows folder cards, each with the folder's last path segment as its name and the entry's count
 * as text, with white backgrounds for the white theme. Taps on a card's image go to a
 * CarpetaListener together with the row position. The listener is held in a static field that the
 * static holder class reads, so the most recently built adapter's listener receives taps from
 * every instance.
 */
package com.pelmeno.lideo.adaptadores;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmeno.lideo.listeners.CarpetaListener;
import com.zalbevo.lideo.R;

import java.util.ArrayList;

public class CarpetaAdapter extends RecyclerView.Adapter<CarpetaAdapter.CarpetaViewHolder> {

    /**
     * Static so the static CarpetaViewHolder can reach it; each constructor overwrites it for all
     * instances.
     */
    private static CarpetaListener listener;
    private final ArrayList<CarpetaModel> items;
    public boolean blanco;

    public CarpetaAdapter(ArrayList<CarpetaModel> items, CarpetaListener carpetaListener, boolean blanco) {
        this.items = items;

        this.listener = carpetaListener;
        this.blanco = blanco;
    }

    @Override
    public CarpetaViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.carpetas_card, parent, false);

        return new CarpetaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CarpetaViewHolder holder, final int position) {

        holder.nombre.setText(extractNameFolder(items.get(position).getCarpeta()));
        // getCuenta is an Integer, so a count never set shows as the text "null".
        holder.visitas.setText(String.valueOf(items.get(position).getCuenta()));
        if (blanco) {
            holder.constraintLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.nombre.setTextColor(Color.parseColor("#000000"));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CarpetaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imagen;
        public TextView nombre, visitas;
        public ConstraintLayout constraintLayout;
        public CardView real;

        public CarpetaViewHolder(View itemView) {
            super(itemView);

            imagen = itemView.findViewById(R.id.imagen);
            nombre = itemView.findViewById(R.id.nombre);
            visitas = itemView.findViewById(R.id.visitas);
            constraintLayout = itemView.findViewById(R.id.constraincarpeta);
            real = itemView.findViewById(R.id.realcarpeta);
            // The card background is set white for every holder, whatever the theme.
            real.setBackgroundColor(Color.parseColor("#ffffff"));
            // Only the image is clickable; taps elsewhere on the card are not reported.
            imagen.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            listener.onClickCarpeta(view, this.getLayoutPosition(), false);
        }
    }

    /**
     * Returns the text after the last slash: "/sdcard/Movies" gives "Movies", and "a/b/" gives "b"
     * because split drops trailing empty parts. A path of only slashes yields an empty array, so
     * the index -1 throws ArrayIndexOutOfBoundsException.
     */
    public static String extractNameFolder(String path) {
        String[] devolver = path.split("/");
        return devolver[devolver.length - 1];
    }
}
