/*
 * Tests the list player, which starts one PlayerVid per item and picks what to start next from
 * each result it receives. Robolectric does not pass activity results back by itself, so the tests
 * deliver them with receiveResult. They either copy the finished player's code and data or supply
 * a code directly. One test plays a stored list from the lists screen to its end. The other starts
 * the list player directly with hand-off extras and checks each intent it starts.
 */
package com.pelmeno.lideo.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmeno.lideo.AppTest;
import com.pelmeno.lideo.basesdedatos.DBList;
import com.zalbevo.lideo.Listas;
import com.zalbevo.lideo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.ArrayList;

public class PlayerVidsTest extends AppTest {

    @Test
    public void playAllPlaysTheListOneAfterAnotherAndCloses() throws Exception {
        File[] files = {video("A.mp4", 10000), video("B.mp4", 10000), video("C.mp4", 10000)};
        MainActivity main = launch();
        for (File file : files) {
            ContentValues values = new ContentValues();
            // Each row ties a file path to the list named Tres in DBList's table; the loop below
            // expects A, B and C played in this order.
            values.put(DBList.KEY_TABLE, "Tres");
            values.put(DBList.KEY_PATH, file.getAbsolutePath());
            DBList.getInstance(app, app.getExternalFilesDir(null).getAbsolutePath() + File.separator)
                    .getWritableDatabase().insert(DBList.TABLE_NAME, null, values);
        }
        shadowOf(main).clickMenuItem(R.id.listas);
        ReadList lists = next(main);
        RecyclerView rows = lists.findViewById(R.id.rv);
        rows.measure(1000, 1000);
        // Rows must be laid out before a view holder exists; position 2 is the row tapped to open
        // the list.
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Listas listas = next(lists);
        // The play button starts PlayerVids, which must already have started the first PlayerVid
        // for next to find.
        listas.findViewById(R.id.playlista).performClick();
        PlayerVids playerVids = next(listas);
        for (File file : files) {
            PlayerVid player = next(playerVids);
            assertEquals(file.getAbsolutePath(), player.getIntent().getStringExtra("Path"));
            SurfaceView surface = player.findViewById(R.id.videosurface);
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback c : holder.getCallbacks()) {
                c.surfaceCreated(holder);
            }
            idle();
            // 11 s passes the 10 s end, so the player finishes; its code and data are handed back,
            // which starts the next item.
            advance(11000);
            assertTrue(player.isFinishing());
            shadowOf(playerVids).receiveResult(player.getIntent(), shadowOf(player).getResultCode(),
                    shadowOf(player).getResultIntent());
        }
        // After the third result the list finishes and starts nothing more.
        assertTrue(playerVids.isFinishing());
        assertNull(shadowOf(playerVids).getNextStartedActivity());
    }

    /**
     * Handed back by the service at the second item: that item resumes where the service stood; a
     * video that cannot play is passed over, also when the list screen is recreated behind the
     * player; after the last item, repeat starts the list again; back from the player closes the
     * list.
     */
    @Test
    public void passesOverAVideoThatCannotPlayRepeatsAndClosesOnBack() throws Exception {
        ArrayList<String> videos = new ArrayList<>();
        for (String name : new String[]{"A.mp4", "B.mp4", "C.mp4"}) {
            videos.add(video(name, 10000).getAbsolutePath());
        }
        Intent intent = new Intent(app, PlayerVids.class);
        intent.putStringArrayListExtra("videos", videos);
        // Start at item 1 (B), 3000 ms in, with repeat on and speed 1.5.
        intent.putExtra("videoactual", 1);
        intent.putExtra("poscicion", 3000);
        intent.putExtra("repeat", true);
        intent.putExtra("speed", 1.5f);
        ActivityController<PlayerVids> controller = Robolectric.buildActivity(PlayerVids.class, intent).setup();
        PlayerVids playerVids = controller.get();

        Intent played = shadowOf(playerVids).getNextStartedActivity();
        assertEquals(videos.get(1), played.getStringExtra("Path"));
        assertEquals("service", played.getStringExtra("actividad"));
        assertEquals(3000, played.getIntExtra("Current", 0));
        assertEquals(1.5f, played.getFloatExtra("speed", 1f), 0f);

        // 3294 from the player passes over B to C.
        shadowOf(playerVids).receiveResult(played, 3294, new Intent());
        played = shadowOf(playerVids).getNextStartedActivity();
        assertEquals(videos.get(2), played.getStringExtra("Path"));
        assertEquals("main", played.getStringExtra("actividad"));

        // The recreated list screen must keep its place, so C's completion with repeat on wraps to
        // A instead of finishing.
        playerVids = controller.recreate().get();
        shadowOf(playerVids).receiveResult(played, MainActivity.COMPLETED_VIDEO, new Intent());
        played = shadowOf(playerVids).getNextStartedActivity();
        assertEquals(videos.get(0), played.getStringExtra("Path"));
        assertFalse(playerVids.isFinishing());

        // A cancelled result with no data, as Back gives, finishes the list without starting
        // another item.
        shadowOf(playerVids).receiveResult(played, Activity.RESULT_CANCELED, null);
        assertTrue(playerVids.isFinishing());
        assertNull(shadowOf(playerVids).getNextStartedActivity());
    }
}
