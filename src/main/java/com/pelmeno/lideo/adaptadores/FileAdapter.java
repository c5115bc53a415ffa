/*
 * Turns FileArchivo items into list rows: each row shows the item's name and path, with a folder
 * icon for directories and the srt_image icon otherwise. getView reuses a recycled row when given
 * one and otherwise inflates the layout id passed to the constructor.
 */
package com.pelmeno.lideo.adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmeno.lideo.modelos.FileArchivo;
import com.zalbevo.lideo.R;

import java.util.ArrayList;

public class FileAdapter extends ArrayAdapter<FileArchivo> {

    private final Context context;
    private final int resourceId;
    private final ArrayList<FileArchivo> archivos;

    public FileAdapter(Context context, int resourceId, ArrayList<FileArchivo> objects)
    {
        super(context, resourceId, objects);
        this.context = context;
        this.resourceId = resourceId;
        this.archivos = objects;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;

        // A recycled row already has the layout inflated, so inflation happens only when the list
        // has no row to offer.
        if(v == null)
        {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = vi.inflate(resourceId, null);

        }

        FileArchivo archivo = archivos.get(position);

        // For a null item the row is returned unchanged, so a recycled row keeps the text and icon
        // it showed before.
        if(archivo != null)
        {
            TextView nameView = v.findViewById(R.id.textViewName);
            TextView pathView = v.findViewById(R.id.textViewPath);

            if(nameView != null) {
                nameView.setText(archivo.getName());
            }

            if(pathView != null) {
                pathView.setText(archivo.getPath());
            }

            // The two checks cover both cases, so every non-null item sets the icon and a recycled
            // row does not keep the previous item's one.
            if(archivo.isDirtory())
            {
                ImageView imageView = v.findViewById(R.id.imageViewIcon);
                imageView.setImageDrawable(context.getDrawable(R.drawable.folder));
            }
            if(!archivo.isDirtory())
            {
                ImageView imageView = v.findViewById(R.id.imageViewIcon);
                imageView.setImageDrawable(context.getDrawable(R.drawable.srt_image));
            }
        }
        return v;
    }
}
