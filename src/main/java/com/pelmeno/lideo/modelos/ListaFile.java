package com.pelmeno.lideo.modelos;

/**
 * One row of the lists screen: the list's title (a saved list's name, or the history and
 * favourites rows).
 */
public class ListaFile {

    private String titulo;

    public ListaFile(String titulo) {
        this.titulo = titulo;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
