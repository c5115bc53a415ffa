package com.pelmeno.lideo.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmeno.lideo.AppTest;
import com.zalbevo.lideo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowSurfaceView;

public class PlayerVidTest extends AppTest {

    @Test
    public void playsTheTappedVideoToTheEnd() throws Exception {
        video("Uno.mp4", 30000);
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.reciclador);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayerVid player = next(main);
        SurfaceView surface = player.findViewById(R.id.videosurface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        idle();
        assertEquals("0:00:30", ((TextView) player.findViewById(R.id.ftime)).getText().toString());
        advance(12000);
        SeekBar seek = player.findViewById(R.id.progresoVideo);
        assertEquals(30000, seek.getMax());
        player.findViewById(R.id.adelante).performClick();
        idle();
        advance(30000);
        assertTrue(player.isFinishing());
        assertEquals(MainActivity.COMPLETED_VIDEO, shadowOf(player).getResultCode());
    }
}
