/*
 * Drives the video player screen with Robolectric, mostly by tapping the first tile of the main
 * screen and then firing the player's surface callbacks by hand, because Robolectric's fake holder
 * never creates a surface on its own. Each test then moves playback time forward and checks
 * several things: the views, the MediaPlayer read from the activity by reflection, dialogs, toasts
 * and the result code the player finishes with. The screen field holds the controller of the
 * player last opened through play, so a test can take that player through pause, stop, restart or
 * destroy. Other ways in are covered too: the file explorer, a view intent from another app, and
 * subtitle documents returned by the picker.
 */
package com.pelmeno.lideo.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.pelmeno.lideo.AppTest;
import com.pelmeno.lideo.db.AppDatabase;
import com.pelmeno.lideo.modelos.History;
import com.zalbevo.lideo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class PlayerVidTest extends AppTest {
    /**
     * Controller of the player last opened by play; each call reassigns it, so later lifecycle
     * steps act on the newest player.
     */
    private ActivityController<PlayerVid> screen;

    @Test
    public void playsTheTappedVideoWithItsControlsToTheEnd() throws Exception {
        video("Uno.mp4", 30000);
        PlayerVid player = play(launch());
        MediaPlayer mp = ReflectionHelpers.getField(player, "mp");
        // For the 30 s clip, the end label reads 0:00:30 and the seek bar's maximum is the
        // duration in milliseconds.
        assertEquals("0:00:30", ((TextView) player.findViewById(R.id.ftime)).getText().toString());
        assertEquals(30000, ((SeekBar) player.findViewById(R.id.progresoVideo)).getMax());
        advance(12000);
        // At 12 s, forward is expected to jump 10 s to 22000 and back to return to 12000; idle
        // lets posted work run before the position is read.
        player.findViewById(R.id.adelante).performClick();
        idle();
        assertEquals(22000, mp.getCurrentPosition());
        player.findViewById(R.id.atras).performClick();
        idle();
        assertEquals(12000, mp.getCurrentPosition());

        player.findViewById(R.id.button).performClick();
        AlertDialog speed = ShadowAlertDialog.getLatestAlertDialog();
        // The speed dialog is a single-choice list: position 5 is expected to give 1.5x once OK is
        // pressed.
        speed.getListView().performItemClick(speed.getListView(), 5, 5);
        speed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1.5f, mp.getPlaybackParams().getSpeed(), 0f);

        // The details message must hold both the duration and the 640x360 frame size.
        menu(player).performIdentifierAction(R.id.detalles_play, 0);
        String details = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(details, details.contains("0:00:30") && details.contains("640x360"));

        // 18 s more takes playback from 12 s to at least the 30 s end, so the player finishes with
        // COMPLETED_VIDEO.
        advance(18000);
        assertTrue(player.isFinishing());
        assertEquals(MainActivity.COMPLETED_VIDEO, shadowOf(player).getResultCode());
        // A freshly launched main screen must then label the first tile as watched.
        TextView label = first(launch()).findViewById(R.id.visto);
        assertEquals("Visto", label.getText().toString());
    }

    /**
     * Left once with Home and then with Back: the position of the second leave is the one kept.
     */
    @Test
    public void reopensWhereItWasLeftAndKeepsItInTheHistory() throws Exception {
        video("Dos.mp4", 60000);
        // Both switches are needed here: resuming where the video was left and recording history.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("continuarreproduccion", true).putBoolean("registry_history", true).commit();
        MainActivity main = launch();
        PlayerVid player = play(main);
        advance(10000);
        // Home: pause and stop without destroy, then come back through restart, start and resume.
        screen.pause().stop();
        idle();
        screen.restart().start().resume();
        // Playback is started again with the play button before 20 s more pass.
        player.findViewById(R.id.playVideo).performClick();
        idle();
        advance(20000);
        // The position just before Back is the one the reopened player must restore.
        int left = ((MediaPlayer) ReflectionHelpers.getField(player, "mp")).getCurrentPosition();
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back is followed by pause, stop and destroy so every leaving step has run before the
        // history is read.
        screen.pause().stop().destroy();
        idle();

        // Opens the same Room database by name; main-thread queries are allowed because the test
        // runs on the main thread. Two leaves must still leave one entry.
        List<History> history = Room.databaseBuilder(app, AppDatabase.class, "history-db")
                .allowMainThreadQueries().build().historyDao().getAll();
        assertEquals(1, history.size());
        assertEquals("Dos.mp4", history.get(0).getName());
        // Tapping the same tile again must put the seek bar at the saved position.
        PlayerVid again = play(main);
        assertEquals(left, ((SeekBar) again.findViewById(R.id.progresoVideo)).getProgress());
    }

    @Test
    public void showsTheCuesOfASubRipFilePickedThroughTheDocumentPicker() throws Exception {
        video("Tres.mp4", 30000);
        // The document id primary:Subs/a.srt, percent-encoded as %3A and %2F, points at this file
        // under external storage.
        File subs = new File(Environment.getExternalStorageDirectory(), "Subs");
        subs.mkdirs();
        Files.write(new File(subs, "a.srt").toPath(),
                "1\n00:00:02,000 --> 00:00:04,000\n¡Adiós,\n<i>señor</i>!\n".getBytes(StandardCharsets.UTF_8));
        // The subtitle encoding is set to UTF-8 so the accented letters read back as written.
        app.getSharedPreferences("PrefCodecSubs", 0).edit().putString("codecsub", "UTF-8").commit();
        PlayerVid player = play(launch());

        pick(player, Uri.parse("content://com.android.externalstorage.documents/document/primary%3ASubs%2Fa.srt"));
        TextView cue = player.findViewById(R.id.subtitulos);
        // The cue spans 2 s to 4 s: at 2.5 s it shows with its line break kept and the italic tags
        // removed, and at 4.5 s it is hidden again.
        advance(2500);
        assertEquals(View.VISIBLE, cue.getVisibility());
        assertEquals("¡Adiós,\nseñor!", cue.getText().toString());
        advance(2000);
        assertEquals(View.INVISIBLE, cue.getVisibility());
    }

    /**
     * The picker's Downloads root hands back "raw:" and the file's path as the document id.
     */
    @Test
    public void showsTheCuesOfASubRipFilePickedFromDownloads() throws Exception {
        video("Cinco.mp4", 30000);
        // The id is raw: plus the absolute path; Uri.encode also percent-encodes the slashes and
        // colon, so the whole id stays one path segment.
        File srt = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "b.srt");
        srt.getParentFile().mkdirs();
        Files.write(srt.toPath(), "1\n00:00:03,000 --> 00:00:05,000\nHola\n".getBytes(StandardCharsets.UTF_8));
        PlayerVid player = play(launch());

        pick(player, Uri.parse("content://com.android.providers.downloads.documents/document/"
                + Uri.encode("raw:" + srt.getAbsolutePath())));
        TextView cue = player.findViewById(R.id.subtitulos);
        // 3.5 s falls inside the 3 s to 5 s cue.
        advance(3500);
        assertEquals(View.VISIBLE, cue.getVisibility());
        assertEquals("Hola", cue.getText().toString());
    }

    /**
     * With the more-options buttons switched off, which the player hides only once it is set up.
     */
    @Test
    public void saysAListedVideoIsGoneAndClosesWithTheCodeForTheNextItem() throws Exception {
        // more set to false in PrefMoreOptions switches the extra buttons off.
        app.getSharedPreferences("PrefMoreOptions", 0).edit().putBoolean("more", false).commit();
        File video = video("Borrado.mp4", 30000);
        MainActivity main = launch();
        // The tile is taken while the file still exists, so the list holds it; the file is deleted
        // only before the tap.
        View tile = first(main);
        assertTrue(video.delete());
        tile.performClick();
        PlayerVid player = start(shadowOf(main).getNextStartedActivity());

        AlertDialog gone = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No existe el video", shadowOf(gone).getMessage().toString());
        // The negative button closes the player with 3294, the same code the unplayable-file test
        // expects.
        gone.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(player.isFinishing());
        assertEquals(3294, shadowOf(player).getResultCode());
    }

    @Test
    public void saysAVideoItCannotOpenCannotPlayAndClosesWithTheErrorCode() throws Exception {
        Uri uri = Uri.fromFile(video("Roto.mp4", 30000));
        IOException unsupported = new IOException("unsupported");
        // The failure is registered for the Uri data source both without and with a headers map,
        // so either setDataSource overload the player calls throws.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, uri), unsupported);
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, uri, null), unsupported);
        PlayerVid player = play(launch());
        // The failure shows as the errorvideo toast, and the player finishes with 3294.
        assertEquals(app.getString(R.string.errorvideo), ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        assertEquals(3294, shadowOf(player).getResultCode());
    }

    /**
     * Below Android 10 a subtitle comes from the file explorer, which starts the player again with
     * the time it was left at.
     */
    @Test
    public void aSubtitleChosenInTheExplorerPlaysOnFromTheTimeTheVideoWasLeft() throws Exception {
        File video = video("Seis.mp4", 30000);
        // A SubRip file beside the video, with one cue from 9 s to 11 s.
        Files.write(new File(movies, "Seis.srt").toPath(), "1\n00:00:09,000 --> 00:00:11,000\nHola\n".getBytes(StandardCharsets.UTF_8));
        // Explorer extras: the srt extension filter, the folder to list, the time left at (8000
        // ms), and the video's path and name.
        Explorador explorer = start(new Intent(app, Explorador.class).putExtra("Extension", "srt")
                .putExtra("SD", movies.getAbsolutePath()).putExtra("tiempo", 8000)
                .putExtra("Path", video.getAbsolutePath()).putExtra("Name", "Seis.mp4"));
        // Tapping row 0 picks the subtitle, and the explorer then starts the player, which next
        // returns.
        find(explorer.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        PlayerVid player = next(explorer);
        surfaceCreated(player);
        // The player must start from 8000; 1.5 s later, at 9.5 s, the cue is inside its 9 to 11 s
        // window.
        assertEquals(8000, ((MediaPlayer) ReflectionHelpers.getField(player, "mp")).getCurrentPosition());
        advance(1500);
        assertEquals("Hola", ((TextView) player.findViewById(R.id.subtitulos)).getText().toString());
    }

    @Test
    public void playsAVideoThatAnotherAppOpens() throws Exception {
        File file = video("Cuatro.mp4", 30000);
        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3AMovies%2FCuatro.mp4");
        // Runs once with a file Uri and once with a storage document Uri for the same file.
        for (Uri uri : new Uri[]{Uri.fromFile(file), document}) {
            Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4");
            // The first activity that resolves a video/mp4 view intent is targeted explicitly;
            // assigning the started activity to PlayerVid requires it to be the player.
            ResolveInfo found = app.getPackageManager().queryIntentActivities(view, 0).get(0);
            view.setClassName(found.activityInfo.packageName, found.activityInfo.name);
            PlayerVid player = start(view);
            surfaceCreated(player);
            // From either Uri, the title is the file name, the end label shows the length, and
            // playback has begun.
            assertEquals("Cuatro.mp4", player.getTitle().toString());
            assertEquals("0:00:30", ((TextView) player.findViewById(R.id.ftime)).getText().toString());
            assertTrue(((MediaPlayer) ReflectionHelpers.getField(player, "mp")).isPlaying());
        }
    }

    /**
     * The first tile of the main screen, laid out.
     */
    private static View first(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.reciclador);
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // by hand; without this the lookup of position 0 returns null.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Taps the first video of the main screen; the player it starts shows its surface.
     */
    private PlayerVid play(MainActivity main) {
        first(main).performClick();
        // setup takes the player built from the tap's intent through create, start and resume.
        screen = Robolectric.buildActivity(PlayerVid.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        surfaceCreated(screen.get());
        return screen.get();
    }

    private static void surfaceCreated(PlayerVid player) {
        SurfaceView surface = player.findViewById(R.id.videosurface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Robolectric's fake holder only records callbacks, so each registered callback is told by
        // hand that the surface exists; idle then runs what they post.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        idle();
    }

    /**
     * Chooses "add subtitle" and answers the document picker with the given document.
     */
    private static void pick(PlayerVid player, Uri document) {
        menu(player).performIdentifierAction(R.id.addSub, 0);
        // The picker must be ACTION_OPEN_DOCUMENT; its answer is RESULT_OK with the document Uri
        // as data, matched to that started intent.
        ShadowActivity.IntentForResult picker = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(player).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));
    }

    /**
     * The options menu as the window's action bar holds it.
     */
    private static Menu menu(PlayerVid player) {
        // The support action bar is a Toolbar in the decor view under appcompat's action_bar id,
        // and its menu holds the options items.
        Toolbar bar = player.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.action_bar);
        return bar.getMenu();
    }
}
