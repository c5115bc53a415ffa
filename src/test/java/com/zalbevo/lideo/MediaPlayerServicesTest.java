/*
 * Tests the background playback service, started with a list of videos, the current index, a
 * position, repeat and speed. Each handOff builds and starts a fresh service controller.
 * Notification buttons and the content tap are simulated by delivering each PendingIntent's saved
 * intent as a new start command, with startId counting up. The tests read the title from the first
 * posted notification and the play state from the service's MediaPlayer, and move time forward.
 * They check moves between items, wrapping or stopping at the end of the list, and passing over a
 * file that does not exist.
 */
package com.zalbevo.lideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pelmeno.lideo.AppTest;
import com.pelmeno.lideo.actividades.PlayerVid;
import com.pelmeno.lideo.actividades.PlayerVids;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayerServicesTest extends AppTest {
    private ServiceController<MediaPlayerServices> service;
    /**
     * Start ids go up by one for each start command, from 1.
     */
    private int startId = 1;
    /** A file of the list that cannot be opened, and the action of the starting intent. */
    private String broken;
    /**
     * Set to null in one test to start the service with no action.
     */
    private String action = MediaPlayerServices.ACTION_PLAY;

    /** Starts the service as PlayerVid's background hand-off starts it. */
    private void handOff(int videoactual, int poscicion, boolean repeat) throws Exception {
        ArrayList<String> videos = new ArrayList<>();
        for (String name : new String[]{"A.mp4", "B.mp4", "C.mp4"}) {
            // The broken name gets a path in movies that this method never writes, so opening it
            // fails.
            videos.add(name.equals(broken) ? new File(movies, name).getAbsolutePath() : video(name, 10000).getAbsolutePath());
        }
        Intent intent = new Intent(app, MediaPlayerServices.class);
        intent.putExtra("repeat", repeat);
        intent.putStringArrayListExtra("videos", videos);
        intent.putExtra("videoactual", videoactual);
        intent.putExtra("poscicion", poscicion);
        intent.putExtra("speed", 1f);
        intent.setAction(action);
        // create runs before the first start command, as the system would, with flags 0 and the
        // current id.
        service = Robolectric.buildService(MediaPlayerServices.class, intent).create().startCommand(0, startId);
        idle();
    }

    private Notification notification() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Null once nothing is posted, which the stop checks compare against.
        return all.isEmpty() ? null : all.get(0);
    }

    private String title() {
        return notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private MediaPlayer player() {
        // Reads the service's private mMediaPlayer field.
        return ReflectionHelpers.getField(service.get(), "mMediaPlayer");
    }

    /** What the system does when a notification's PendingIntent is sent: the service gets its intent. */
    private void send(PendingIntent pending) {
        service.withIntent(shadowOf(pending).getSavedIntent()).startCommand(0, ++startId);
        idle();
    }

    @Test
    public void playsInTheBackgroundWithANotificationThatDrivesTheList() throws Exception {
        handOff(1, 4000, false);
        assertEquals("B.mp4", title());
        assertTrue(player().isPlaying());
        assertEquals(4000, player().getCurrentPosition());

        // Action 2 moves to the next item (C), and action 0 moves back to B.
        send(notification().actions[2].actionIntent);
        assertEquals("C.mp4", title());
        send(notification().actions[0].actionIntent);
        assertEquals("B.mp4", title());
        advance(3000);
        // Action 1 toggles: after 3 s of B it pauses and relabels itself Play, and sent again it
        // resumes.
        send(notification().actions[1].actionIntent);
        assertFalse(player().isPlaying());
        assertEquals("Play", notification().actions[1].title.toString());
        send(notification().actions[1].actionIntent);
        assertTrue(player().isPlaying());

        // The content intent starts PlayerVids, which opens B's player at 3000, the time B had
        // played.
        send(notification().contentIntent);
        PlayerVids list = start(shadowOf(app).getNextStartedActivity());
        PlayerVid player = next(list);
        assertTrue(player.getIntent().getStringExtra("Path").endsWith("B.mp4"));
        SurfaceView surface = player.findViewById(R.id.videosurface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        idle();
        MediaPlayer mp = ReflectionHelpers.getField(player, "mp");
        assertEquals(3000, mp.getCurrentPosition());

        // Action 3 takes the notification away.
        send(notification().actions[3].actionIntent);
        assertEquals(null, notification());
    }

    @Test
    public void theEndOfAnItemPlaysTheNextAndTheEndOfTheListStopsOrStartsAgain() throws Exception {
        handOff(1, 0, false);
        // Previous from B gives A; 10.5 s passes A's 10 s end, so B plays next.
        send(notification().actions[0].actionIntent);
        assertEquals("A.mp4", title());
        advance(10500);
        assertEquals("B.mp4", title());
        assertTrue(player().isPlaying());
        // 20 s more runs past B and C; without repeat the notification goes and the service is
        // stopped.
        advance(20000);
        assertEquals(null, notification());
        assertEquals(MediaPlayerServices.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Started with the list and no action, it shows its notification too.
        action = null;
        // With repeat on, the end of C at index 2 wraps to A.
        handOff(2, 0, true);
        assertEquals("C.mp4", title());
        advance(10500);
        assertEquals("A.mp4", title());
        assertTrue(player().isPlaying());
    }

    @Test
    public void aFileThatCannotBeOpenedIsPassedOver() throws Exception {
        broken = "B.mp4";
        handOff(1, 0, false);
        send(notification().contentIntent);
        // The content intent still reports index 1, the broken item.
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("videoactual", -1));
        send(notification().actions[0].actionIntent);
        assertEquals("A.mp4", title());
        // From A, reaching the end passes over B and plays C.
        advance(10500);
        assertEquals("C.mp4", title());
        assertTrue(player().isPlaying());
        // Destroyed so the next handOff starts a fresh service; from index 1, next goes straight
        // to C and plays it.
        service.destroy();

        handOff(1, 0, false);
        send(notification().actions[2].actionIntent);
        assertEquals("C.mp4", title());
        assertTrue(player().isPlaying());
    }
}
