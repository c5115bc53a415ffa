/*
 * Binds a list of Object elements to RecyclerView rows, treating each one as a VideoFile: name,
 * thumbnail, checked colour and, in grid mode, an optional "new" or "seen" label badge. The
 * display-mode flags pick the item layout and the theme colours, and puntos decides whether
 * actions come from a menu button or from long presses. Holders send taps and long presses to the
 * listener with the tapped view, whose tag tells which part was hit, and the row position. Flags
 * are read when holders are built or bound, so setEtiqueta takes effect at the next bind and
 * setNum only for new holders; setData does not notify the RecyclerView.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelmeno.lideo.listeners.RecyclerViewClickListener;
import com.pelmeno.lideo.modelos.VideoFile;
import com.zalbevo.lideo.R;

import java.util.List;

public class AdaptadorGrid extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Object> listaVideoFiles;
    Context c;
    public RecyclerViewClickListener listener;
    boolean blanco;
    boolean isList;
    boolean islarge;
    boolean islandscape;
    boolean puntos;
    boolean etiquetar;
    int num;
    private boolean textnegro;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    /**
     * View-type codes compared in onCreateViewHolder and onBindViewHolder.
     */
    public static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    public void setEtiqueta(boolean et) {
        etiquetar = et;
    }

    public AdaptadorGrid(boolean et, boolean pu, boolean landscape, boolean large, int num, boolean list, List<Object> al, Context context, boolean blanco, RecyclerViewClickListener listener, boolean textnegro) {


        listaVideoFiles = al;
        c = context;
        this.listener = listener;
        this.blanco = blanco;
        isList = list;
        this.num = num;
        islarge = large;
        islandscape = landscape;
        puntos = pu;
        etiquetar = et;
        this.textnegro = textnegro;
    }

    public int getPantalla() {
        return num;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // The ad type always inflates item_list; the other type picks its layout from the display
        // flags, e.g. num 2 gives item_listgrid.
        if (viewType == UNIFIED_NATIVE_AD_VIEW_TYPE) {
            viewHolder = new VideoFilesViewHolder(LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.item_list, null));

        } else {
            int resource = R.layout.item_list;
            if (num == 2 || num == 1 || islandscape || (islarge && isList)) {
                resource = R.layout.item_listgrid;
            }
            View cardView = LayoutInflater.from(parent.getContext()).inflate(resource, null);
            viewHolder = new VideoFilesViewHolder(cardView);
        }


        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Reading the element makes a bad position throw IndexOutOfBoundsException; every valid
        // position is reported as the menu-item type.
        listaVideoFiles.get(position);
        return MENU_ITEM_VIEW_TYPE;
    }


    public void setData(List<Object> al) {

        listaVideoFiles = al;
    }

    public void setNum(int nu) {
        num = nu;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                break;
            case MENU_ITEM_VIEW_TYPE:
            default:
                VideoFilesViewHolder nholder = (VideoFilesViewHolder) holder;
                // Each element of the list must be a VideoFile, or this cast throws
                // ClassCastException.
                VideoFile vf = (VideoFile) listaVideoFiles.get(position);
                nholder.textNombre.setText(vf.getName());

                if (!isList) {
                    if (etiquetar) {
                        // Made visible first so a recycled holder hidden by an earlier NONE item
                        // shows its badge again; a label not handled below keeps the text and
                        // background from the previous bind.
                        nholder.visto.setVisibility(View.VISIBLE);
                        switch (vf.getLabel()) {
                            case NONE:
                                nholder.visto.setVisibility(View.INVISIBLE);
                                break;
                            case NUEVO:
                                nholder.visto.setText(c.getString(R.string.nuevo));
                                nholder.visto.setBackgroundResource(R.drawable.nuevo);
                                break;
                            case VISTO:
                                nholder.visto.setText(c.getString(R.string.visto));
                                nholder.visto.setBackgroundResource(R.drawable.visto);
                                break;
                            default:
                                break;
                        }
                    } else {
                        nholder.visto.setVisibility(View.INVISIBLE);
                    }
                }

                // Checked rows only change the constraint background; unchecked rows also reset
                // the name colour (white theme) and, when not large, the card background, undoing
                // whatever a previous bind set.
                if (vf.getChecked()) {
                    if (blanco) {
                        nholder.constraintLayout.setBackgroundColor(Color.parseColor("#77C5E1"));
                    } else {
                        nholder.constraintLayout.setBackgroundColor(Color.parseColor("#5B5959"));
                        //gris
                    }

                } else {
                    if (blanco) {
                        nholder.constraintLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                        nholder.textNombre.setTextColor(Color.parseColor("#141314"));
                        if (!islarge) {
                            nholder.real.setBackgroundColor(Color.parseColor("#ffffff"));
                        }

                    } else {
                        nholder.constraintLayout.setBackgroundColor(Color.parseColor("#141314"));
                        if (!islarge) {
                            nholder.real.setBackgroundColor(Color.parseColor("#333030"));
                        }
                    }
                }
                // Applied last, so textnegro overrides the dark name colour set above.
                if (textnegro) {
                    nholder.textNombre.setTextColor(Color.WHITE);
                }
                if (vf.getBitmap() != null) {
                    Glide.with(c).load(vf.getBitmap()).into(nholder.imagen);
                } else {
                    Glide.with(c).load(vf.getPath()).into(nholder.imagen);
                }
                break;
        }


    }


    @Override
    public int getItemCount() {

        return listaVideoFiles.size();
    }

    public Object getItem(int location) {
        return listaVideoFiles.get(location);
    }


    public class VideoFilesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView textNombre;
        ImageView imagen;
        RelativeLayout real;
        CardView carta;
        Button menu;
        LinearLayout touch;
        ConstraintLayout constraintLayout;
        TextView visto;
        View layout;


        public VideoFilesViewHolder(final View itemView) {
            super(itemView);
            textNombre = itemView.findViewById(R.id.idNombre);
            imagen = itemView.findViewById(R.id.iDimagen);
            real = itemView.findViewById(R.id.real);
            if ((blanco && isList) || (blanco && !islarge)) {
                real.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            carta = itemView.findViewById(R.id.carta);
            menu = itemView.findViewById(R.id.buttonmenulist);
            // With puntos the menu button is the action target tagged "Menu"; without it the
            // button is hidden and long presses on the row or card take its place.
            if (puntos) {
                menu.setTag("Menu");
                menu.setOnClickListener(this);
            } else {
                itemView.setOnLongClickListener(this);
                carta.setOnLongClickListener(this);
                menu.setVisibility(View.INVISIBLE);
            }
            touch = itemView.findViewById(R.id.layoutouch);
            if (blanco) {
                menu.setBackgroundResource(R.drawable.puntos);
                textNombre.setTextColor(Color.parseColor("#141314"));
            }
            constraintLayout = itemView.findViewById(R.id.constrain);
            // Card and row share the "Layout" tag so the listener handles a tap on either the same
            // way.
            carta.setTag("Layout");
            carta.setOnClickListener(this);
            itemView.setTag("Layout");
            itemView.setOnClickListener(this);
            visto = itemView.findViewById(R.id.visto);
            // Only display modes 1 and 2 make the name and the touch area separate click targets.
            if (num == 1 || num == 2) {
                textNombre.setTag("Nombre");
                textNombre.setOnClickListener(this);
                touch.setTag("Menu");
                touch.setOnClickListener(this);
            }


            layout = itemView;
        }


        @Override
        public void onClick(View v) {

            listener.viewListClicked(v, this.getLayoutPosition(), false);
        }


        @Override
        public boolean onLongClick(View v) {
            listener.viewListClicked(v, this.getLayoutPosition(), true);
            // Returning true consumes the long press so no ordinary click follows it.
            return true;
        }


    }
}
