/*
 * Plain model of a file-system entry: a display name, a path and a flag telling directories from
 * files, all set through the constructor or setters.
 */
package com.pelmeno.lideo.modelos;

public class FileArchivo {

    private String Name;
    private String Path;
    private boolean isDir;
    private String Dir;

    public FileArchivo(String name,String path,boolean isdir){
        Name=name;
        Path=path;
        isDir=isdir;
    }

    public void setName(String name){
        Name=name;
    }
    public void setPath(String path){
        Path=path;
    }

    public void setIsDir(boolean isDir){
        this.isDir=isDir;
    }

    public String getName(){
        return Name;
    }

    public String getPath(){
        return Path;
    }

    /**
     * Returns the flag given to the constructor or to setIsDir.
     */
    public boolean isDirtory(){
        return isDir;
    }
 }
