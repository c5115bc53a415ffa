/*
 * Plain data holder for one folder entry: its path, a count, a second path string and a selection
 * flag, each set through its own setter.
 */
package com.pelmeno.lideo.adaptadores;

public class CarpetaModel {

    String carpeta;
    /**
     * Boxed, so it stays null until setCuenta is called; CarpetaAdapter then shows "null".
     */
    Integer cuenta;

    String str_path;

    public String getCarpeta() {
        return carpeta;
    }

    public void setCarpeta(String carpeta) {
        this.carpeta = carpeta;
    }

    public Integer getCuenta() {
        return cuenta;
    }

    public void setCuenta(Integer cuenta) {
        this.cuenta = cuenta;
    }

    boolean boolean_selected;

    public String getStr_path() {
        return str_path;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }
    public void setBoolean_selected(boolean boolean_selected) {
        this.boolean_selected = boolean_selected;
    }

}
