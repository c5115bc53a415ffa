package com.pelmeno.lideo.actividades;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays a list ("videos", from "videoactual" on) one item after another through PlayerVid; with
 * "repeat" the list starts again after its last item. "poscicion" and "speed", handed back by the
 * background service, start the first item where the service stood.
 */
public class PlayerVids extends AppCompatActivity {
    private static final int REQUEST_PLAY = 1;
    private ArrayList<String> videos;
    private int videoactual;
    private boolean repeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        videos = intent.getStringArrayListExtra("videos");
        videoactual = intent.getIntExtra("videoactual", 0);
        repeat = intent.getBooleanExtra("repeat", false);
        if (savedInstanceState == null) {
            reproducir(intent.hasExtra("poscicion"));
        } else {
            // Recreated behind the player: the item in play is the one saved.
            videoactual = savedInstanceState.getInt("videoactual");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("videoactual", videoactual);
    }

    private void reproducir(boolean desdeServicio) {
        String path = videos.get(videoactual);
        Intent intent = new Intent(this, PlayerVid.class);
        intent.putExtra("Path", path);
        intent.putExtra("Name", new File(path).getName());
        intent.putExtra("Position", videoactual);
        intent.putStringArrayListExtra("videos", videos);
        intent.putExtra("videoactual", videoactual);
        if (desdeServicio) {
            intent.putExtra("actividad", "service");
            intent.putExtra("Current", getIntent().getIntExtra("poscicion", 0));
            intent.putExtra("speed", getIntent().getFloatExtra("speed", 1f));
        } else {
            intent.putExtra("actividad", "main");
        }
        startActivityForResult(intent, REQUEST_PLAY);
    }

    /**
     * A finished video (COMPLETED_VIDEO) or one that can't play (3294) moves to the next item; any
     * other return closes the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != MainActivity.COMPLETED_VIDEO && resultCode != 3294) {
            finish();
            return;
        }
        videoactual++;
        if (videoactual >= videos.size()) {
            if (!repeat) {
                finish();
                return;
            }
            videoactual = 0;
        }
        reproducir(false);
    }
}
