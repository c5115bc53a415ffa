/*
 * Plays a list of local video files in the background as a foreground service, driven by a media
 * session. The starting Intent supplies the path list, index, start position, speed and flags, and
 * initMediaSessions uses them to build the first MediaPlayer, the session, its controller and the
 * noisy-audio receiver. Notification buttons send Intents back to onStartCommand, where
 * handleIntent turns each action into a transport-control call that lands in the session callback.
 * adelantevideo and atrasVideo replace the shared mMediaPlayer for a new index, and the completion
 * listeners advance through the list, wrap it or stop the service.
 */
package com.zalbevo.lideo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.pelmeno.lideo.actividades.PlayerVids;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the focus listener so the service itself can be passed to requestAudioFocus and
 * abandonAudioFocus.
 */
public class MediaPlayerServices extends MediaBrowserServiceCompat implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Intent actions carried by the notification buttons and content intent; handleIntent compares
     * them ignoring case, so only the string values matter, not the constant names.
     */
    public static final String ACTION_PLAY = "action_play";
    public static final String ACTION_PAUSE = "action_pause";
    public static final String ACTION_PREVIOUS = "action_previos";
    public static final String ACTION_NEXT = "action_next";
    public static final String ACTION_STOP = "action_stop";
    public static final String ACTION_OPEN_PLAYER = "open_player";

    private MediaSessionManager mManager;
    private MediaSessionCompat mSession;
    private MediaControllerCompat mController;
    private MediaPlayer mMediaPlayer;

    private String currentPath;
    private int position;
    private String currentTitle;

    /**
     * One id is used for startForeground and every cancel, so each rebuilt notification replaces
     * the previous one.
     */
    private final int NOTIFICATION_ID = 172;
    private String stat = "inplay";
    /**
     * Both come from the start intent; repeat decides whether the list wraps at its end, while
     * aleatorio is only handed back to the player activity.
     */
    private boolean repeat;
    private boolean aleatorio;

    /**
     * cvideos is only passed on to the player activity under "nvideos"; videos holds file paths,
     * and videoactual indexes into it within 0..size-1, except during the repeat wrap, which sets
     * it to -1 just before advancing.
     */
    private ArrayList<String> cvideos = new ArrayList<>();
    private ArrayList<String> videos = new ArrayList<>();
    private int videoactual = 0;


    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {

    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        return null;
    }

    /**
     * Receives transport actions from the controller, media buttons and notification intents; each
     * play or pause rebuilds the notification so its middle button flips between Play and Pause.
     */
    private MediaSessionCompat.Callback mMediaSessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public void onPlay() {
            super.onPlay();

            // Nothing plays unless the system grants audio focus, and in that case the
            // notification is left as it was.
            if (!successfullyRetrievedAudioFocus()) {
                return;
            }
            if (mMediaPlayer != null) {
                // Speed is reapplied on each start so the value from the start intent holds after
                // a pause and resume.
                mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
                mMediaPlayer.start();
            }

            buildNotification(generateAction(android.R.drawable.ic_media_pause, "Pause", ACTION_PAUSE));

        }

        @Override
        public void onPause() {
            super.onPause();

            if (mMediaPlayer != null) {
                    mMediaPlayer.pause();
            }

            buildNotification(generateAction(android.R.drawable.ic_media_play, "Play", ACTION_PLAY));


        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();

            // false because the current player is still valid and must be stopped and released
            // before the next one replaces it.
            adelantevideo(false);
        }


        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();

            atrasVideo();

        }

        // Steps back one index and plays that file from the start; at index 0 it stays put and
        // keeps the current player. Example: index 3 becomes 2; if that file fails to open,
        // adelantevideo(true) moves back to 3 and reopens it, releasing nothing because the old
        // player was already released here.
        private void atrasVideo() {

            if (videoactual<=0) {
                videoactual = 0;
                return;
            }

            videoactual--;

                currentPath = videos.get(videoactual);
                currentTitle = new File(currentPath).getName();

                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                }
                mMediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.fromFile(new File(currentPath)));

                if (mMediaPlayer==null) {
                    adelantevideo(true);
                } else {
                    // On a playback error the broken player is released and cleared first, so
                    // adelantevideo is called with true and does not touch it again.
                    mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                            mediaPlayer.release();
                            mMediaPlayer = null;
                            adelantevideo(true);
                            return true;
                        }
                    });
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // A true result means the list end was reached; with repeat the index
                            // is set to -1 so the next advance lands on 0, otherwise the
                            // notification and the service are torn down.
                            if (adelantevideo(false)) {
                                if (repeat) {
                                    videoactual = -1;
                                    adelantevideo(false);
                                } else {
                                    stat = "destroy";
                                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                                    notificationManager.cancel(NOTIFICATION_ID);
                                    stopService(new Intent(getApplicationContext(), MediaPlayerServices.class));
                                }
                            }
                        }
                    });

                    // A player returned by MediaPlayer.create is already prepared, so it can seek
                    // and start right away.
                    mMediaPlayer.seekTo(0);
                    mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
                    mMediaPlayer.start();
                    buildNotification(generateAction(android.R.drawable.ic_media_pause, "Pause", ACTION_PAUSE));
                }
        }



        @Override
        public void onStop() {
            super.onStop();

            // Cancels the notification and stops the service; player and session are released in
            // onDestroy.
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(NOTIFICATION_ID);

            Intent intent = new Intent(getApplicationContext(), MediaPlayerServices.class);
            stopService(intent);

        }

        @Override
        public void onSeekTo(long pos) {
            super.onSeekTo(pos);



        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            super.onCommand(command, extras, cb);
        }
    };

    /**
     * Playback speed factor, 1 being normal; replaced by the "speed" extra and passed back to the
     * player activity.
     */
    private float speed = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reads the start offset; a null intent or missing extras throws NullPointerException,
        // which is ignored and keeps the previous position, while a missing key gives 0.
        try { position = intent.getExtras().getInt("poscicion"); } catch (NullPointerException e) {}

        // Only the first start builds the session and player; later starts, such as those from
        // notification buttons, just dispatch their action. buildNotification also calls
        // startForeground here.
        if (mSession == null) {
            initMediaSessions(intent);
            buildNotification(generateAction(android.R.drawable.ic_media_pause, "Pause", ACTION_PAUSE));
        }
        handleIntent(intent);
        // The playlist lives only in this process, so the system must not restart the service
        // with a null intent after killing it.
        return START_NOT_STICKY;
    }

    // Moves to the next video that opens; returns true when the list end was reached.
    private boolean adelantevideo(boolean error) {

        // Example: with 3 videos at index 2 the increment gives 3, which is clamped back to 2 and
        // reported as the end.
        videoactual = videoactual + 1;
        if (videoactual>=videos.size()) {
            videoactual = videos.size()-1;
            return true;
        } else {
            currentPath = videos.get(videoactual);
            currentTitle = new File(currentPath).getName();

            // With error true the old player was already released or never created, so it is not
            // stopped again.
            if (!error && mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }

            mMediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.fromFile(new File(currentPath)));
            if (mMediaPlayer==null) {
                // A file that cannot be opened is skipped by trying the next one. The caller gets
                // that try's result.
                return adelantevideo(true);
            } else {
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        mediaPlayer.release();
                        mMediaPlayer = null;
                        adelantevideo(true);
                        return true;
                    }
                });
                // Same end-of-list handling as in atrasVideo: wrap to index 0 with repeat,
                // otherwise tear down.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (adelantevideo(false)) {

                            if (repeat) {

                            videoactual = -1;
                            adelantevideo(false);

                    }  else {
                        stat = "destroy";
                        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.cancel(NOTIFICATION_ID);

                        Intent intent = new Intent(getApplicationContext(), MediaPlayerServices.class);
                        stopService(intent);


                        }

                        }

                    }
                });

                mMediaPlayer.seekTo(0);
                mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
                mMediaPlayer.start();
                buildNotification(generateAction(android.R.drawable.ic_media_pause, "Pause", ACTION_PAUSE));
            }

            // false means a new file was opened and started.
            return false;


    }
    }


    /**
     * Dispatches through the controller instead of calling the player, so every action runs the
     * same session callback as media buttons. mController is set in initMediaSessions, which
     * onStartCommand runs before the first dispatch.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null)
            return;

        String action = intent.getAction();

        if (action.equalsIgnoreCase(ACTION_PLAY)) {
            mController.getTransportControls().play();
        } else if (action.equalsIgnoreCase(ACTION_PAUSE)) {
            mController.getTransportControls().pause();
        }  else if (action.equalsIgnoreCase(ACTION_NEXT)) {
            mController.getTransportControls().skipToNext();
        } else if (action.equalsIgnoreCase(ACTION_PREVIOUS)) {
            mController.getTransportControls().skipToPrevious();
        } else if (action.equalsIgnoreCase(ACTION_STOP)) {
            mController.getTransportControls().stop();
        } else if (action.equalsIgnoreCase(ACTION_OPEN_PLAYER)) {

            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context. The
            // extras hand the current state to the activity; reproducidos is the 1-based count, so
            // index 4 gives 5.
            Intent intent1 = new Intent(this, PlayerVids.class);
            intent1.putExtra("videoactual", videoactual);
            intent1.putExtra("poscicion", mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0);
            intent1.putExtra("repeat", repeat);
            intent1.putExtra("aleatorio", aleatorio);
            intent1.putExtra("reproducidos", videoactual+1);
            intent1.putStringArrayListExtra("videos", videos);
            intent1.putStringArrayListExtra("nvideos",cvideos );
            intent1.putExtra("speed", speed);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);


        }
    }

    /**
     * All actions share request code 1; their PendingIntents stay distinct because the Intents
     * differ in action, which PendingIntent matching compares.
     */
    private Notification.Action generateAction(int icon, String title, String intentAction) {
        Intent intent = new Intent(getApplicationContext(), MediaPlayerServices.class);
        intent.setAction(intentAction);
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Action.Builder(icon, title, pendingIntent).build();
    }

    private void buildNotification(Notification.Action action) {
        Notification.MediaStyle style = new Notification.MediaStyle();


        Intent intent = new Intent(getApplicationContext(), MediaPlayerServices.class);
        intent.setAction(ACTION_STOP);
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent, PendingIntent.FLAG_IMMUTABLE);

        // Thumbnail taken from the current file; a null result just leaves out the large icon.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(currentPath,
                MediaStore.Video.Thumbnails.MICRO_KIND);

        // Swiping the notification away fires the delete intent, which sends ACTION_STOP just like
        // the Stop button.
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.noti)
                .setContentTitle(currentTitle)
                .setContentText("")
                .setDeleteIntent(pendingIntent)
                .setStyle(style);

                Intent activityIntent = new Intent(getApplicationContext(), MediaPlayerServices.class);
                activityIntent.setAction(ACTION_OPEN_PLAYER);

                // A tap goes to the service with ACTION_OPEN_PLAYER instead of straight to the
                // activity, so handleIntent can attach the current position and list.
                PendingIntent contentIntent = PendingIntent.getService(getApplicationContext(), 0, activityIntent, PendingIntent.FLAG_IMMUTABLE);

                builder.setContentIntent(contentIntent);


        if (thumb!=null) {
            builder.setLargeIcon( thumb);
        }

        // The order of addAction sets the indices: 0 previous, 1 the passed play or pause action,
        // 2 next, 3 stop.
        builder.addAction(generateAction(android.R.drawable.ic_media_previous, "Previous", ACTION_PREVIOUS));

        builder.addAction(action);
        builder.addAction(generateAction(android.R.drawable.ic_media_next, "Next", ACTION_NEXT));
        builder.addAction(generateAction(android.R.drawable.ic_delete, "Stop", ACTION_STOP));

        // Compact view shows indices 0 to 2, so Stop appears only in the expanded notification.
        style.setShowActionsInCompactView(0, 1, 2);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // Creating the channel on each build does not make duplicates, because a channel with an
        // existing id is not created twice.
        builder.setChannelId("lideo chanell");
        NotificationChannel notificationChannel = new NotificationChannel("lideo chanell", "Video chanell", NotificationManager.IMPORTANCE_LOW);

        notificationManager.createNotificationChannel(notificationChannel);
        // Calling startForeground on every rebuild posts the updated notification under the same
        // id and keeps the service in the foreground.
        startForeground(NOTIFICATION_ID, builder.build());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Preconditions: the intent carries a non-null "videos" list and a valid "videoactual" index,
     * else videos.get throws. The first file is prepared synchronously; any failure leaves
     * mMediaPlayer null, and then no completion listener is set.
     */
    private void initMediaSessions(Intent intent1) {


        repeat = intent1.getBooleanExtra("repeat", false);
        aleatorio = intent1.getBooleanExtra("aleatorio", false);
        videos = intent1.getStringArrayListExtra("videos");
        position = intent1.getIntExtra("poscicion", 0);
        cvideos = intent1.getStringArrayListExtra("nvideos");
        videoactual = intent1.getIntExtra("videoactual", 0);
        speed = intent1.getFloatExtra("speed", 1);

        currentPath = videos.get(videoactual);
        currentTitle = new File(currentPath).getName();


        // The partial wake lock keeps the CPU running while playback continues with the screen
        // off.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setWakeMode(getApplicationContext(),
                PowerManager.PARTIAL_WAKE_LOCK);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mMediaPlayer.setVolume(1.0f, 1.0f);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mMediaPlayer.setDataSource(getApplicationContext(), Uri.fromFile(new File(currentPath)));
            mMediaPlayer.prepare();
        } catch (Exception e) {
            mMediaPlayer = null;

        }

        if (mMediaPlayer != null) {
            // Resumes at the position handed over by the caller, in milliseconds.
            mMediaPlayer.seekTo(position);
            mMediaPlayer.start();
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (adelantevideo(false)) {

                        if (repeat) {

                            videoactual = -1;
                            adelantevideo(false);

                        } else {
                            stat = "destroy";
                            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                            notificationManager.cancel(NOTIFICATION_ID);

                            Intent intent1 = new Intent(getApplicationContext(), MediaPlayerServices.class);
                            stopService(intent1);

                        }
                    }

                }
            });
        }

        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);
        final Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setClass(this, MediaButtonReceiver.class);
        PendingIntent mbrIntent;
        // From Android 12 on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // passed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mbrIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            mbrIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        }

        // The session receives media-button events through this receiver and routes them to
        // mMediaSessionCallback once it is set below.
        mSession = new MediaSessionCompat(getApplicationContext(), "Playervid", mediaButtonReceiver, mbrIntent);
        try {
            // If creating the controller fails, mController stays null.
            mController = new MediaControllerCompat(getApplicationContext(), mSession.getSessionToken());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mSession.setCallback(mMediaSessionCallback);
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();

        builder.putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, "Titulo video");
        builder.putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, "myData.displaySubtitle");
        builder.putString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI, "myData.artUri");
        builder.putString(MediaMetadata.METADATA_KEY_TITLE, "myData.title");
        builder.putString(MediaMetadata.METADATA_KEY_ARTIST, "myData.artist");


        mSession.setMetadata(builder.build());
        mSession.setActive(true);




        // Registered here, on first start only, and unregistered in onDestroy.
        initNoisyReceiver();

        // Publishes the session token through MediaBrowserServiceCompat.
        setSessionToken(mSession.getSessionToken());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (mSession != null) {
            mSession.release();
        }
        return super.onUnbind(intent);
    }


    /**
     * Pauses when audio is about to move to the speaker, e.g. headphones unplugged; it calls the
     * player directly, not through the session.
     */
    private BroadcastReceiver mNoisyReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {

                            mMediaPlayer.pause();

                    }
                }
            };
    private void initNoisyReceiver() {
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(mNoisyReceiver, filter);
    }



    /**
     * Order of teardown: notification, audio focus, receiver, player, session, then foreground state.
     */
    @Override
    public void onDestroy() {

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.abandonAudioFocus(this);

        unregisterReceiver(mNoisyReceiver);

        if (mMediaPlayer!=null) {
            mMediaPlayer.pause();
            mMediaPlayer.release();
        }
        if (mSession != null) {
            mSession.release();
        }

        stopForeground(true);
        super.onDestroy();

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // GAIN resumes through the controller, so onPlay asks for focus again and rebuilds the
        // notification; it also restores full volume after ducking.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mMediaPlayer != null) {
                    if (!mMediaPlayer.isPlaying()){

                            mController.getTransportControls().play();

                    }
                    mMediaPlayer.setVolume(1.0f, 1.0f);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()){

                    mController.getTransportControls().pause();

                }

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // A transient loss always pauses through the session.
                mController.getTransportControls().pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (mMediaPlayer != null) {

                    // Ducking lowers volume to 30%; the GAIN case sets it back to 1.0.
                    mMediaPlayer.setVolume(0.3f, 0.3f);
                }
                break;
        }
    }
    private boolean successfullyRetrievedAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Requests lasting focus on the music stream with the service as listener; any result
        // other than GRANTED returns false.
        int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
