/*
 * Sets up Robolectric screen tests for the app: three shadows stand in for media APIs, a @Before
 * step resets storage, the permission and the database singletons, and helpers create fake videos,
 * start activities and drive popup menus. ShadowSession and ShadowControls share the static
 * callbacks map: a session registers its callback under its token, and each transport command
 * looks that callback up through its controller's token and posts it to the main looper. Because
 * this work is posted rather than run inline, a test must call idle or advance after a command or
 * a start before checking its effects. start builds and sets up an activity from an explicit
 * intent, and launch and next feed it the launcher intent or an intent a screen recorded.
 */
package com.pelmeno.lideo;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowTransportControls;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the screen tests: the app as the launcher starts it, video files on the device's
 * storage that the emulated media player plays, and a way to follow the screens that a screen
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTest.ShadowPlayer.class, AppTest.ShadowSession.class, AppTest.ShadowControls.class})
public abstract class AppTest {
    // The test application, set afresh before each test.
    protected Application app;
    // External storage Movies folder where video places files and where the app can find them.
    protected File movies;

    /**
     * Robolectric's player has no playback parameters (speed); the device keeps them.
     */
    @Implements(MediaPlayer.class)
    public static class ShadowPlayer extends ShadowMediaPlayer {
        /**
         * Starts at speed 1 so a read before any set still returns usable parameters.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    /**
     * The system's media session service is not emulated: commands sent through a controller are
     * handed here to the callback of the session the controller names.
     */
    @Implements(MediaSession.class)
    public static class ShadowSession extends ShadowMediaSession {
        /**
         * Keyed by session token and filled by setCallback; ShadowControls reads it to route each
         * command.
         */
        static final Map<MediaSession.Token, MediaSession.Callback> callbacks = new HashMap<>();
        @RealObject
        private MediaSession session;

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            // Recorded before delegating so controllers can reach the callback even though no
            // system service links them.
            callbacks.put(session.getSessionToken(), callback);
            // The @Direct reflector calls the real MediaSession.setCallback, so the session itself
            // still keeps and uses the callback.
            reflector(SessionReflector.class, session).setCallback(callback, handler);
        }

        @ForType(MediaSession.class)
        interface SessionReflector {
            @Direct
            void setCallback(MediaSession.Callback callback, Handler handler);
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class ShadowControls extends ShadowTransportControls {
        @RealObject
        private MediaController.TransportControls controls;

        private void send(java.util.function.Consumer<MediaSession.Callback> command) {
            // TransportControls is an inner class of MediaController; its synthetic this$0 field
            // holds the controller that created it.
            MediaController controller = ReflectionHelpers.getField(controls, "this$0");
            MediaSession.Callback callback = ShadowSession.callbacks.get(controller.getSessionToken());
            // Posted rather than called, as the real service delivers asynchronously; the command
            // runs only when the test idles the main looper.
            new Handler(Looper.getMainLooper()).post(() -> command.accept(callback));
        }

        /**
         * Each override forwards to the callback method of the same name through send.
         */
        @Implementation
        protected void play() {
            send(MediaSession.Callback::onPlay);
        }

        @Implementation
        protected void pause() {
            send(MediaSession.Callback::onPause);
        }

        @Implementation
        protected void stop() {
            send(MediaSession.Callback::onStop);
        }

        @Implementation
        protected void fastForward() {
            send(MediaSession.Callback::onFastForward);
        }

        @Implementation
        protected void rewind() {
            send(MediaSession.Callback::onRewind);
        }

        @Implementation
        protected void skipToNext() {
            send(MediaSession.Callback::onSkipToNext);
        }

        @Implementation
        protected void skipToPrevious() {
            send(MediaSession.Callback::onSkipToPrevious);
        }
    }

    @Before
    public void storage() {
        app = RuntimeEnvironment.getApplication();
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        // Granted up front so the app's storage permission check passes without a dialog.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The database helpers are process-wide singletons: each test starts with new ones.
        for (String type : new String[]{"DBList", "DBAdapter", "DBComplete", "DBComplete$DatabaseHelper", "DBImagesAdapter",
                "DBImagesAdapter$DatabaseHelper", "DBTime", "DBTime$DatabaseHelper", "DBSubtitlesAdapter",
                "DBSubtitlesAdapter$DatabaseHelper"}) {
            try {
                // Every listed class must declare a static sInstance field; a missing class turns
                // into an AssertionError, failing setup at once.
                ReflectionHelpers.setStaticField(Class.forName("com.pelmeno.lideo.basesdedatos." + type), "sInstance", null);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A video file of the given length that the player and the metadata reader know.
     */
    protected File video(String name, int millis) throws IOException {
        File file = new File(movies, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 1024 zero bytes give the file real content; the shadows answer from the info
            // registered below, not from these bytes.
            out.write(new byte[1024]);
        }
        Uri uri = Uri.fromFile(file);
        // MediaInfo(millis, 0) is the duration and a zero preparation delay, registered under each
        // data source key that a Uri-with-context, Uri-with-null-headers or plain path
        // setDataSource produces, since each form looks up a different key.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(millis, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri, null), new ShadowMediaPlayer.MediaInfo(millis, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        for (DataSource source : new DataSource[]{DataSource.toDataSource(app, uri), DataSource.toDataSource(file.getAbsolutePath())}) {
            // Metadata uses the Uri and path forms; video("a.mp4", 5000) reports duration "5000",
            // width 640 and height 360.
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        }
        return file;
    }

    /**
     * The launcher activity, found as the system finds it.
     */
    protected <T extends Activity> T launch() {
        // Resolved from the manifest's launcher entry, the same way the home screen finds it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch);
    }

    /**
     * Starts the activity an intent names, as the system would, and runs the main looper.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup drives create, start, resume and makes the window visible.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            // Runs work the activity posted during setup, so its screen is filled on return.
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the screen that the given one started last.
     */
    protected <T extends Activity> T next(Activity from) {
        // Takes the recorded intent off the shadow's list, so the next call moves on to another
        // start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        return start(intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Moves the looper clock forward, running tasks that fall due; advance(1000) runs a task
    // posted with a 500 ms delay.
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Depth-first, checking the view itself before its children; returns the first match, or null
    // when none is found.
    protected static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The titles of the popup menu on screen.
     */
    protected static List<String> menuTitles() {
        ListView menu = popup();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // A popup menu's list adapter holds MenuItem objects, so each title comes from the
            // item itself.
            out.add(((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString());
        }
        return out;
    }

    /**
     * Taps the entry with the given title in the popup menu on screen.
     */
    protected static void choose(String title) {
        // Idled first so a popup shown by posted work is attached before the window list is read.
        idle();
        ListView menu = popup();
        int i = menuTitles().indexOf(title);
        if (i < 0) {
            throw new AssertionError("no menu entry " + title);
        }
        // A fresh row view from the adapter is passed, since the list may not have laid out that
        // row yet.
        menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, menu.getAdapter().getItemId(i));
        // Runs whatever the click posted, such as starting a screen.
        idle();
    }

    private static ListView popup() {
        // mViews is WindowManagerGlobal's private list of root views in order added; the last one
        // is taken as the popup.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return find(roots.get(roots.size() - 1), ListView.class);
    }
}
