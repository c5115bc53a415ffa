/*
 * Plays one local video file on a SurfaceView through a MediaPlayer, taking its path from a view
 * intent, a notification, the file explorer or the background service. iniciarApp builds the
 * screen and a MediaSessionCompat whose callback also owns audio focus and the surface, so
 * playback only starts once surfaceCreated calls prepareVideo, which seeks to the start position
 * and spawns the run thread that advances the seek bar each second. The on-screen play, pause and
 * 10 s skip buttons go through transportControls into that callback. SRT subtitles are parsed into
 * a list that a handler polls every 100 ms. onStop stores the position in DBTime, and onDestroy
 * can hand playback to MediaPlayerServices.
 */
package com.pelmeno.lideo.actividades;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.room.Room;

import com.pelmeno.lideo.DecodeSTR;
import com.pelmeno.lideo.Util;
import com.pelmeno.lideo.basesdedatos.DBComplete;
import com.pelmeno.lideo.basesdedatos.DBSubtitlesAdapter;
import com.pelmeno.lideo.basesdedatos.DBTime;
import com.pelmeno.lideo.db.AppDatabase;
import com.pelmeno.lideo.db.HistoryDao;
import com.pelmeno.lideo.modelos.History;
import com.zalbevo.lideo.MediaPlayerServices;
import com.zalbevo.lideo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements Runnable so that prepareVideo can run the progress loop with new
 * Thread(PlayerVid.this); the activity itself is the thread's target, and the loop reads mp and
 * the views directly.
 */
public class PlayerVid extends AppCompatActivity implements Runnable {
    /**
     * Tag passed to the MediaSessionCompat constructor in iniciarApp.
     */
    public static final String TAG_MEDIA = "LIDEO_PLAY";
    /**
     * Request code checked in onActivityResult; the subtitle picker started by openFileSub goes
     * through someActivityResultLauncher instead, whose lambda handles the returned Uri.
     */
    private static final int PICK_SRT_FILE = 16716306;

    private PlaybackStateCompat.Builder mPbuilder;
    private MediaControllerCompat mediaControllerCompat;
    private MediaControllerCompat.TransportControls transportControls;
    private DBComplete dbComplete;
    private DBTime dbTime;
    private MediaPlayer mp;
    private ToggleButton play;
    private SeekBar videoProgress;
    /**
     * Row id of this video in DBTime: read from column 0 of the fetchVideo row in iniciarApp, and
     * replaced by the id createVideo returns when onStop inserts a first row, so later stops
     * update that same row.
     */
    private int rowId;
    DBSubtitlesAdapter db;
    private TextView subtitles, subtitles2;
    private SurfaceView videoplayer;
    private SurfaceHolder managerVideo;
    private TextView titulotext;
    private Button repeat;
    /**
     * Index received in the "Position" extra; it is only echoed back in the result intent when the
     * video completes, so the caller can tell which item ended.
     */
    private int positionVideoMain;
    private SharedPreferences pref;
    private ConstraintLayout layoutrep;
    boolean registry_history = false;
    private MediaSessionCompat mSession;
    /**
     * Count of plays in repeat mode, starting at 1 for the first play; the completion listener
     * compares it with repeticiones, and turning repeat off in show_dialog sets it back to 1 so
     * the next repeat run counts afresh.
     */
    private int repetidas;
    int slowpatron;
    private Button velocidadbutton;
    /**
     * Raw X of the last ACTION_DOWN on the video surface; drag seeking compares each move against
     * this one point to pick forward or back, and the controller callback sets it to 0 whenever
     * the session reports a paused state.
     */
    private float preseed = 0;
    /**
     * Playback rate applied by mediaPlay on every start and by the speed dialog; it is also sent
     * to MediaPlayerServices in onDestroy and can arrive from the service in the "speed" extra.
     */
    private float speed = 1f;

    private boolean gestures = false;
    private boolean moreOptions = true;
    /**
     * Registered with the controller in onStart and removed in onStop, so it only listens while
     * the activity is visible.
     */
    private final MediaControllerCompat.Callback callback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            if (state.getState() == PlaybackStateCompat.STATE_PAUSED) {
                preseed = 0;
            }
        }
    };
    /**
     * Thread running this activity's run loop; onDestroy interrupts it before releasing mp.
     */
    private Thread media_progress;
    private String nombre_video;
    boolean landscape_flag = false;
    private boolean colorblack;
    private TextView tiempo_faltante_text, tiempo_progreso_text;
    /**
     * Repeat limit read from the "reps" preference; -1 means repeat without end, as both
     * show_dialog and the completion listener treat it.
     */
    private int repeticiones;
    private boolean repeat_bool;
    /**
     * Start offset in milliseconds that startVideo seeks to; it comes from "tiempo" after the
     * explorer, "Current" from the service, "posicion" from a notification, or column 3 of the
     * DBTime row when resuming is enabled.
     */
    private int position = 0;
    private final Handler subtitleDisplayHandler = new Handler();
    private final Handler textHandler = new Handler();
    private int tiempo = 0;
    boolean flag_for_sub = false;
    /**
     * Chooses which TextView shows subtitles: fullscreen sets it true so onTimedText writes to
     * subtitles2, and both unfullscreen methods set it false and hide subtitles2 again.
     */
    private boolean flag_for_sub_hid = false;
    private String ruta_video, ruta_sub;
    ArrayList<DecodeSTR> subtitulos = null;
    float mTouchY = 0;
    float mInitTouchY = 0;
    private boolean reproducir_en_segundo_plano = true;
    private final int APIVER = Build.VERSION.SDK_INT;
    /**
     * Set when playback ends without repeat, so onStop stores 0 and the next open starts from the
     * beginning instead of at the end.
     */
    private boolean flag_for_completation = false;
    /**
     * True when the start position came from a notification or the service; iniciarApp then keeps
     * that position instead of the one saved in DBTime.
     */
    private boolean es_notificacion = false;
    private int indice_velocidad = 3;
    /**
     * Lower bound for Y of drag seeking in landscape: iniciarApp starts it at half the screen
     * height, and setVideoSize resets it to a fifth of the screen height.
     */
    int flag_for_move_y = 0;
    /**
     * Upper bound for X of drag seeking in landscape; setVideoSize sets it to four fifths of the
     * video view width, so for a 1080 px wide view it is 1080 - 216 = 864.
     */
    int flag_for_move_x = 0;
    /**
     * Sizing modes for setVideoSize: 0 fits the video keeping its aspect ratio, 1 fills the real
     * display, 2 uses the video's own pixel size when it fits the screen.
     */
    private final int[] pantallas = new int[]{0, 1, 2};
    /**
     * Index into pantallas; the Pantalla button cycles it 0, 1, 2, 0, and onConfigurationChanged
     * passes it to setVideoSize directly, which works because each entry equals its index.
     */
    private int maneja_pantalla = 0;
    private Button Pantalla, atras, adelante, rotate;
    Button lockbutton, unlockbutton;
    private LinearLayout filtro;
    private TextView progreso_video;
    /**
     * While true the screen is locked: touches only toggle unlockbutton, pinch and drag seeking
     * are skipped, and unfullscreenRotate returns without showing controls.
     */
    private boolean full_lock;
    private LinearLayout layoutprogress;
    private boolean lockscreenplayer;
    RelativeLayout totalayout;
    /**
     * permision becomes true only in iniciarApp; onStart, onPause, onStop and onDestroy test it so
     * they leave the player alone when the permission request ended in finish before setup ran.
     */
    private boolean startfilter = false, permision = false;
    ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mGestureDetector;
    /**
     * Polled every 100 ms on the main looper; while playing it walks the list in order, shows the
     * first entry whose range holds the position and stops, and clears the text for each earlier
     * entry that has already ended. An exception, such as a list that is still null, is caught
     * before the repost, so polling then stops.
     */
    private final Runnable subtitle = new Runnable() {
        @Override
        public void run() {
            try {
                if (mp.isPlaying()) {
                    int playerPosition = mp.getCurrentPosition();

                    for (DecodeSTR subtitulo : subtitulos) {
                        int timeStart, timeFinal;
                        // Adds a 100 ms look-ahead equal to the poll interval. Example: at 5,000
                        // ms the test value is 5,100, so an entry from 4,000 to 5,000 clears the
                        // text and an entry from 5,050 to 7,000 is shown.
                        timeStart = playerPosition + 100;
                        if (timeStart >= subtitulo.getTiempo_Principio() && timeStart <= subtitulo.getTiempo_Final()) {
                            onTimedText(subtitulo); // Actualizar las TextView en el hilo principal
                            break; // Salir del bucle después de encontrar un subtítulo válido
                        } else if (timeStart > subtitulo.getTiempo_Final()) {
                            onTimedText(null); // Actualizar las TextView en el hilo principal
                        }
                    }
                }
                // Reposts itself even while paused, so the text picks up again as soon as playback
                // resumes.
                subtitleDisplayHandler.postDelayed(this, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private ActionBar actionBar;

    /**
     * Receives the document picker started by openFileSub; on RESULT_OK the chosen Uri is loaded
     * with the bold setting from the "negritasub" preference, and a cancelled pick changes
     * nothing.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    initsubtitleAndroidQ(pref.getBoolean("negritasub", false), result.getData().getData());
                }
            });

    /**
     * True only when the launching intent has extras containing the "NotificationMessage" key; the
     * value itself is never read.
     */
    private boolean vieneDeNotificacion(Intent newIntent) {
        Bundle bundle = newIntent.getExtras();
        return bundle != null && bundle.containsKey("NotificationMessage");
    }

    /**
     * The label and float arrays are parallel, so one index picks both the text for
     * velocidadbutton and the rate; exact float comparison works because both sides come from the
     * same literals.
     */
    private Dialog CreateDialogVelocidad() {
        String[] arrayvel = {"0.25x", "0.50x", "0.75x", "1.0x", "1.25x", "1.50x", "1.75x", "2.0x"};
        Float[] floatvel = {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
        AlertDialog.Builder dale = new AlertDialog.Builder(this);
        dale.setTitle(getString(R.string.speed));

        // indice_velocidad is the index shown as selected; it starts at 3, the "1.0x" entry.
        dale.setSingleChoiceItems(arrayvel, indice_velocidad, (dialog, which) -> indice_velocidad = which)
                .setPositiveButton(getString(R.string.aceptar), (dialog, which) -> {
                    if (floatvel[indice_velocidad] != speed) {
                        speed = floatvel[indice_velocidad];
                        // Changes the rate of the running player at once; mediaPlay applies speed
                        // again on each later start, so the choice survives pauses and restarts.
                        mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(speed));
                        velocidadbutton.setText(arrayvel[indice_velocidad]);
                    }
                })
                .setNegativeButton(getString(R.string.cancelar), (dialog, which) -> {
                    // Cancel moves indice_velocidad back to the index of the speed in use, so reopening
                    // the dialog shows the applied choice; if speed matches no entry, the
                    // cancelled choice stays.
                    if (floatvel[indice_velocidad] != speed) {
                        int indice = 0;
                        for (float tmp : floatvel) {
                            if (speed == tmp) {
                                indice_velocidad = indice;
                                break;
                            }
                            indice++;
                        }
                    }
                });

        return dale.create();
    }

    public void cambiarVelocidad() {
        CreateDialogVelocidad().show();
    }

    /**
     * Button handler that only finishes; saving the position and any hand-off to the background
     * service happen in onStop and onDestroy.
     */
    public void detener(View v) {
        finish();
    }

    /**
     * Chooses the start path: no extras, as with a view intent, goes straight to iniciarApp,
     * "actividad" equal to "main" does too, and any other or missing "actividad" first goes
     * through pedirPermiso.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown, so the screen doesn't time
        // out during playback.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The background playback service is stopped before this activity sets up its own
        // player, so it does not keep playing alongside it.
        stopService(new Intent(PlayerVid.this, MediaPlayerServices.class));
        moreOptions = getMoreOptions();
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String actividad = extras.getString("actividad");
                if (actividad == null) {
                    pedirPermiso();
                } else {
                    if (actividad.equals("main")) {
                        iniciarApp();
                    } else {
                        pedirPermiso();
                    }
                }
            } else {
                iniciarApp();
            }
        }
    }

    /**
     * Converts the current position to H:MM:SS. Example: 3,725,000 ms gives 1 hour, 125,000 ms
     * left gives 2 minutes, 5,000 ms left gives 5 seconds, so "1:02:05". Returns null when there
     * is no player.
     */
    private String formated() {
        if (mp == null) {
            return null;
        }

        int milliseconds = mp.getCurrentPosition();
        int hours = milliseconds / (1000 * 60 * 60);
        int minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = ((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

        return String.format("%d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Loads the subtitle file at ruta_sub only if the path is non-empty and the file exists. Text
     * size comes from the "tamsub" string, default "12", and must parse as an integer; the
     * encoding defaults to Windows-1252. Polling is posted even if parsing fails.
     */
    private void initsubtitle(boolean negriasub) {
        if (!ruta_sub.equals("")) {
            if (new File(ruta_sub).exists()) {
                if (negriasub) {
                    subtitles.setTypeface(null, Typeface.BOLD);
                    subtitles2.setTypeface(null, Typeface.BOLD);
                }

                String sizetext = getApplicationContext().getSharedPreferences("PrefTamSubs", MODE_PRIVATE).getString("tamsub", "12");
                String codecsub = getApplicationContext().getSharedPreferences("PrefCodecSubs", MODE_PRIVATE).getString("codecsub", "Windows-1252");
                int sizetext2 = Integer.parseInt(sizetext);
                subtitles.setTextSize(sizetext2);
                subtitles2.setTextSize(sizetext2);
                flag_for_sub = true;
                File subFile = new File(ruta_sub);
                try {
                    subtitulos = Util.parse(subFile.getAbsolutePath(), codecsub);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                subtitleDisplayHandler.post(subtitle);
            }
        }
    }

    /**
     * Same setup as initsubtitle but for a picker Uri: Util.getPathFromUri turns it into a file
     * path, and a null path is raised as FileNotFoundException so the same IOException handler
     * logs it. Polling is posted in every case.
     */
    private void initsubtitleAndroidQ(boolean negriasub, Uri uri) {
        if (negriasub) {
            subtitles.setTypeface(null, Typeface.BOLD);
            subtitles2.setTypeface(null, Typeface.BOLD);
        }

        String sizetext = getApplicationContext().getSharedPreferences("PrefTamSubs", MODE_PRIVATE).getString("tamsub", "12");
        String codecsub = getApplicationContext().getSharedPreferences("PrefCodecSubs", MODE_PRIVATE).getString("codecsub", "Windows-1252");
        int sizetext2 = Integer.parseInt(sizetext);
        subtitles.setTextSize(sizetext2);
        subtitles2.setTextSize(sizetext2);
        flag_for_sub = true;
        try {
            String path = Util.getPathFromUri(getApplicationContext(), uri);
            if (path == null) {
                throw new FileNotFoundException(uri.toString());
            }
            File subFile = new File(path);
            subtitulos = Util.parse(subFile.getAbsolutePath(), codecsub);
        } catch (IOException e) {
            e.printStackTrace();
        }
        subtitleDisplayHandler.post(subtitle);
    }

    /**
     * Posts to textHandler so the views change on the main looper. A null entry hides the active
     * TextView and keeps its old text; otherwise the subtitle text is rendered through
     * Html.fromHtml, so inline SRT tags such as italics show as styles.
     */
    public void onTimedText(final DecodeSTR text) {
        textHandler.post(() -> {
            if (text == null) {
                if (!flag_for_sub_hid) {
                    subtitles.setVisibility(View.INVISIBLE);
                } else {
                    subtitles2.setVisibility(View.INVISIBLE);
                }
            } else {
                if (!flag_for_sub_hid) {
                    subtitles.setText(Html.fromHtml(text.getSubtitulo()));
                    subtitles.setVisibility(View.VISIBLE);
                } else {
                    subtitles2.setText(Html.fromHtml(text.getSubtitulo()));
                    subtitles2.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_play, menu);
        return true;
    }

    /**
     * Records where a touch starts on the activity and returns true to consume the event; touches
     * on the video surface go to its own listener instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mInitTouchY = event.getRawY();
            mTouchY = mInitTouchY;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears repeat_bool before finishing, so a completion that fires during shutdown
        // takes the finish path rather than restarting the video.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            repeat_bool = false;
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Runs before each time the menu is shown, syncing the check marks with the stored gestures
     * and background preferences and with the in-memory filter and more-options flags.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem gest = menu.findItem(R.id.gestoplay);
        boolean gesto = pref.getBoolean("gestos", false);
        boolean segundo_plano = pref.getBoolean("lockscreenplay", false);
        gest.setChecked(gesto);
        menu.findItem(R.id.backgroundmenu).setChecked(segundo_plano);
        menu.findItem(R.id.filtro).setChecked(startfilter);
        menu.findItem(R.id.moreoptions).setChecked(moreOptions);
        return true;
    }
    private void hideMoreOptions(){
        Pantalla.setVisibility(View.INVISIBLE);
        lockbutton.setVisibility(View.INVISIBLE);
        repeat.setVisibility(View.INVISIBLE);
        rotate.setVisibility(View.INVISIBLE);
    }
    private void showMoreOptions(){
        Pantalla.setVisibility(View.VISIBLE);
        lockbutton.setVisibility(View.VISIBLE);
        repeat.setVisibility(View.VISIBLE);
        rotate.setVisibility(View.VISIBLE);
    }

    /**
     * Checkable items are toggled by hand: the new state is the inverse of item.isChecked(), then
     * written to its preference and mirrored into the field the rest of the activity reads.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.moreoptions){
            boolean opciones = item.isChecked();
            item.setChecked(!opciones);
            moreOptions = !opciones;
            if (!opciones){
                showMoreOptions();
            }else{
                hideMoreOptions();
            }
            setMoreOptions(moreOptions);
        } else if (id == R.id.gestoplay) {
            boolean gestos = !item.isChecked();
            item.setChecked(gestos);
            SharedPreferences.Editor editorgestos = pref.edit();
            editorgestos.putBoolean("gestos", gestos);
            gestures = gestos;
            editorgestos.apply();
        } else if (id == R.id.backgroundmenu) {
            // Background play is only allowed to be turned on while notifications are enabled,
            // since onDestroy also requires them before starting MediaPlayerServices; otherwise
            // the app's system settings page is opened.
            if (NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
                boolean lockp = !item.isChecked();
                item.setChecked(lockp);
                SharedPreferences.Editor editorgestos = pref.edit();
                editorgestos.putBoolean("lockscreenplay", lockp);
                lockscreenplayer = lockp;
                editorgestos.apply();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.habilitarnotf), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        } else if (id == android.R.id.home) {
            repeat_bool = false;
            if (APIVER >= Build.VERSION_CODES.JELLY_BEAN) {
                Intent intent = new Intent();
                intent.putExtra("player", "playvid");
                // Result code 3292 with the "player" extra is returned only on the toolbar's up
                // action; Back and the other finish paths set their own codes or none.
                this.setResult(3292, intent);
            }
            this.finish();
        } else if (id == R.id.enviar_play) {
            shareVideo();
        } else if (id == R.id.filtro) {
            boolean filtrotmp = !item.isChecked();
            item.setChecked(filtrotmp);
            SharedPreferences.Editor editorgestos = pref.edit();
            editorgestos.putBoolean("iniciarconfiltro", filtrotmp);
            startfilter = filtrotmp;
            editorgestos.apply();
            // The overlay is flipped from its current visibility, not from the new stored value,
            // so the view and "iniciarconfiltro" can differ if they were out of step.
            if (filtro.getVisibility() == View.INVISIBLE) {
                filtro.setVisibility(View.VISIBLE);
            } else {
                filtro.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.addSub) {
            db = DBSubtitlesAdapter.getInstance(getApplicationContext());
            db.open();
            // Collects every subtitle path stored for this video from column 2 of the result. From
            // Android Q the document picker opens and this list isn't offered; below Q an empty
            // list goes to the storage chooser and a non-empty one to crearDialogoSeleccion.
            Cursor cursor = db.fetchAllSubtitles(DBSubtitlesAdapter.QUERY.SEARH_DATA, ruta_video);
            ArrayList<String> rutas_subs = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    rutas_subs.add(cursor.getString(2));
                } while (cursor.moveToNext());
            }
            db.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                openFileSub();
            } else {
                if (rutas_subs.size() == 0) {
                    CreateDialog().show();
                } else {
                    crearDialogoSeleccion(rutas_subs).show();
                }
            }
        } else if (id == R.id.detalles_play) {
            File videoFile = new File(ruta_video);
            if (!videoFile.exists()) {
                return true;
            }


            // getSeconds returns whole seconds. Example: a 125,400 ms duration gives 125. A
            // failure or missing metadata gives 0, shown as "0:00:00".
            long time = getSeconds(ruta_video);

            String duration_formated, w_h = "";
            if (time > 0) {
                duration_formated = MainActivity.getFormatedTime(time);
            } else {
                duration_formated = "0:00:00";
            }
            // Extension is taken after the last dot of the whole path, e.g. "/movies/clip.mp4"
            // gives "mp4"; a path with no dot after position 0 gives an empty extension.
            int index = ruta_video.lastIndexOf('.');
            String extension;
            if (index > 0) {
                extension = ruta_video.substring(index + 1);
            } else {
                extension = "";
            }

            String name = getString(R.string.name);
            String duration = getString(R.string.duration);
            String size = getString(R.string.tamanio);
            String path = getString(R.string.locacion);
            String format = getString(R.string.formato);
            String info = getString(R.string.informacion);
            String tamanio = Util.getBytes(videoFile.length(), true);
            // Resolution is read only for non-empty files with an mp4, mkv, 3gp or m4v extension;
            // for any other file w_h stays empty and the dialog shows a blank resolution.
            if (!tamanio.equals("0 B")) {
                if (extension.equals("mp4") || extension.equals("mkv") || extension.equals("3gp")) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(ruta_video);

                    String height = mediaMetadataRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String width = mediaMetadataRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    w_h = width + "x" + height;
                    try {
                        mediaMetadataRetriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (extension.equals("m4v")) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(ruta_video);

                    String height = mediaMetadataRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String width = mediaMetadataRetriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    w_h = width + "x" + height;
                    try {
                        mediaMetadataRetriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            String resol = getString(R.string.sizevided) + " : " + w_h + "\n";
            String date = getString(R.string.fecha);
            // Builds the details text from name, size, duration, parent folder, extension,
            // resolution and the file's last-modified time in the device locale.
            String message = name + " :  " + nombre_video + "\n" + size + " :  "
                    + tamanio + "\n" + duration + " :  " + duration_formated + "\n" + path
                    + " :  " + new File(ruta_video).getParent() + "\n" + format + " :  "
                    + extension + "\n" + resol + date + " : "
                    + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                    Locale.getDefault()).format(new Date(videoFile.lastModified())) + "\n";
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            String ok = getString(R.string.aceptar);
            alert.setTitle(info).setMessage(message).setPositiveButton(ok, (dialog, which) -> {
            });
            AlertDialog alerta = alert.create();
            alerta.show();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == PICK_SRT_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                // El usuario ha seleccionado un archivo de subtítulos y el sistema ha devuelto una Uri
                Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_SHORT).show();
                if (resultData != null) {
                    resultData.getData();
                }
            }
        }
    }

    /**
     * Opens the system document picker for an openable file, filtered by the SubRip MIME type on
     * Android Q and later; the result reaches someActivityResultLauncher.
     */
    private void openFileSub () {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent.setType("application/x-subrip");
        } else {
            intent.setType("application/octet-stream");
        }
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, "");
        someActivityResultLauncher.launch(intent);
    }

    /**
     * Lists each stored subtitle by the last segment of its path and adds a final "new subtitle"
     * entry. Example: two paths give three rows; tapping index 2 opens the storage chooser, any
     * other row sets ruta_sub and loads it with bold text.
     */
    private Dialog crearDialogoSeleccion(final ArrayList<String> arrayName) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle(getString(R.string.select));
        String[] datos;
        int cont = 0;
        datos = new String[arrayName.size() + 1];
        while (cont < arrayName.size()) {
            datos[cont] = arrayName.get(cont).split("/")[arrayName.get(cont).split("/").length - 1];
            cont++;
        }
        datos[cont] = getString(R.string.new_subtitle);
        builderSingle.setItems(datos, (dialog, which) -> {
            if (which == datos.length - 1) {
                CreateDialog().show();
            } else {
                this.ruta_sub = arrayName.get(which);
                initsubtitle(true);
            }

        });
        return builderSingle.create();
    }

    /**
     * Reads the duration metadata in milliseconds and divides by 1000, dropping the remainder. Any
     * exception from the retriever is swallowed, so time keeps "0" and the result is 0; the
     * retriever is released in every case.
     */
    @SuppressLint("DefaultLocale")
    long getSeconds(String ruta) {
        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
        String time = "0";
        try {
            metaRetriver.setDataSource(getApplicationContext(), Uri
                    .fromFile(new File(ruta)));

            time = metaRetriver
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ignored) {
        } finally {
            try {
                metaRetriver.release();
            } catch (IOException ignored) {
            }
        }

        if (time != null) {
            return Long.parseLong(time) / 1000;
        } else {
            return 0;
        }
    }

    // Método que permite llamar al selector de subtitulos
    private Dialog CreateDialog() {
        // Copies the storage roots from Util.getAllsds into an array so the dialog can list them
        // and the click handler can pass the chosen root on.
        ArrayList<String> arrSD = Util.getAllsds();
        String[] sds = new String[arrSD.size()];
        int cont = 0;
        while (cont < arrSD.size()) {
            sds[cont] = arrSD.get(cont);
            cont++;
        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(PlayerVid.this);
        builderSingle.setTitle(getString(R.string.select_memory));
        builderSingle.setItems(sds, (dialog, which) -> {
            // Choosing a root pauses, opens Explorador for "srt" files with the current time, path
            // and name, then finishes this player; iniciarApp's "explorador" branch reads the same
            // "tiempo" key along with "ruta_sub".
            mp.pause();
            Intent intent = new Intent(PlayerVid.this, Explorador.class);
            intent.putExtra("Extension", "srt");
            intent.putExtra("SD", sds[which]);
            intent.putExtra("tiempo", mp.getCurrentPosition());
            intent.putExtra("Path", ruta_video);
            intent.putExtra("Name", nombre_video);
            // A negative request code means no result is delivered back, which fits because this
            // activity finishes right after.
            startActivityForResult(intent, -1);
            finish();
        });

        return builderSingle.create();
    }

    /**
     * Only informs the user; repeat_bool itself is toggled by the repeat button. A repeat count of
     * -1 is announced as endless, any other count as that number of times.
     */
    public void show_dialog(boolean repeat) {
        if (repeat) {
            if (repeticiones == -1) {
                String indefinidamente = getString(R.string.repindefinidamente);
                Toast.makeText(this, indefinidamente, Toast.LENGTH_SHORT).show();
            } else {
                String veces_repeticion = getString(R.string.repetir) + " " + repeticiones + " " + getString(R.string.veces);
                Toast.makeText(this, veces_repeticion, Toast.LENGTH_SHORT).show();
            }
        } else {
            String repdes = getString(R.string.repetirapagado);
            Toast.makeText(this, repdes, Toast.LENGTH_SHORT).show();
            repetidas = 1;
        }
    }

    public void shareVideo() {
        if (APIVER < Build.VERSION_CODES.N) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ruta_video)));
            sharingIntent.setType("video/*");
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.enviar) + " " + nombre_video));
        } else {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PlayerVid.this, "com.zalbevo.lideo.provider", new File(ruta_video)));
            sharingIntent.setType("video/*");
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.enviar) + " " + nombre_video));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int api = Build.VERSION.SDK_INT;
        // The video is resized for the current mode before the controls are hidden or shown, so
        // the gesture bounds match the new screen shape.
        setVideoSize(maneja_pantalla);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape_flag = true;
            fullscreen(api);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape_flag = false;
            unfullscreenRotate(api);
        }
    }

    /**
     * Background progress loop: each second, while playing, it posts the time text to the UI and
     * moves the seek bar to the position. It exits when the position reaches the duration read at
     * start, when mp is null, or when mp throws. An interrupt during sleep is caught and the loop
     * goes on, then ends on a later pass once mp is null or throws.
     */
    public void run() {
        int lst = mp.getCurrentPosition(), dur = mp.getDuration();
        while (lst < dur) {
            try {
                Thread.sleep(1000);
                if (mp != null) {
                    if (!mp.isPlaying()) {
                        continue;
                    }

                    tiempo_progreso_text.post(() -> tiempo_progreso_text.setText(formated()));
                    lst = mp.getCurrentPosition();
                    videoProgress.setProgress(lst);
                } else {
                    break;
                }
            } catch (InterruptedException e) {
                System.out.println("Exceptio e");
            } catch (Exception e) {
                break;
            }
        }
    }

    // Función invocada cuando se obtiene una respuesta
    // Solicitud.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 129) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Solicitud concedida. Iniciamos el procedimiento para mostrar el archivo
                iniciarApp();
            } else {
                // Solicitud denegada. Desactivamos las funcionalidades que lo requieran.
                Toast.makeText(this, getString(R.string.requestpermi), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Playback setup needs WRITE_EXTERNAL_STORAGE: without it a request is made and
     * onRequestPermissionsResult continues, and with it iniciarApp runs at once.
     */
    public void pedirPermiso() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // No tenemos permisos concedidos
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Se ha denegado la solicitud antes; se pide de nuevo.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 129);
            } else {
                // Si no se necesita explicar nada, pedimos los permisos.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 129);
            }
        } else {
            // Ya tenemos permisos concedidos.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                iniciarApp();
            } else {
                Toast.makeText(this, getString(R.string.requestpermi), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void iniciarApp() {
        // Set first so the lifecycle methods know that setup has started and that they may reach
        // the player fields.
        permision = true;
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        startfilter = pref.getBoolean("iniciarconfiltro", false);
        int api = Build.VERSION.SDK_INT;
        SharedPreferences sp = getApplicationContext().getSharedPreferences("PrefTheme",
                MainActivity.MODE_PRIVATE);
        int color_theme = sp.getInt("tema", 1);
        if (color_theme == 0) {
            colorblack = true;
        } else {
            colorblack = true;
        }
        dbTime = DBTime.getInstance(getApplicationContext());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Starting value for the drag-seek Y bound, taken from the real display height;
        // setVideoSize replaces it once the video is sized.
        flag_for_move_y = metrics.heightPixels / 2;

        sp = getApplicationContext().getSharedPreferences("PrefColor",
                MainActivity.MODE_PRIVATE);
        int color_int = sp.getInt("color", 4);
        MainActivity.COLORS color = MainActivity.getcolor(color_int);
        dbTime.open();

        // setTheme has to run before setContentView, or the inflated views would keep the default
        // theme.
        if (colorblack) {
            switch (color) {
                case AMARILLO:
                    setTheme(R.style.MitemaAmarillo);
                    break;
                case VERDE:
                    setTheme(R.style.MitemaVerde);
                    break;
                case ROSA:
                    setTheme(R.style.MitemaRosa);
                    break;
                case AZUL:
                    setTheme(R.style.MitemaAzul);
                    break;
                case NEGRO:
                    setTheme(R.style.Mitemanegro);
                    break;
                case BLANCO:
                    setTheme(R.style.Miblanco);
                    break;
            }
        }
        setContentView(R.layout.vidplayer);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        titulotext = findViewById(R.id.titulotext);

        Intent intent = this.getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        subtitles = findViewById(R.id.subtitulos);
        subtitles.setTextColor(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("subtitlecolor", Color.WHITE));
        velocidadbutton = findViewById(R.id.button);
        velocidadbutton.setVisibility(View.VISIBLE);
        velocidadbutton.setOnClickListener(v -> cambiarVelocidad());
        subtitles2 = findViewById(R.id.subtitulos2);
        subtitles2.setTextColor(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("subtitlecolor", Color.WHITE));
        lockbutton = findViewById(R.id.lockplay);
        if (colorblack) {
            lockbutton.setBackgroundResource(R.drawable.candado);
        } else {
            lockbutton.setBackgroundResource(R.drawable.candadoblack);
        }
        filtro = findViewById(R.id.filtrovid);
        SharedPreferences pre = getApplicationContext().getSharedPreferences("Filtrocolor", MODE_PRIVATE);
        // Color of the dimming overlay comes from its own preferences file; the literal is only
        // the default when nothing is stored.
        int color_fil = pre.getInt("filtrocolor", 0x89202428);
        filtro.setBackgroundColor(color_fil);

        if (startfilter) {
            filtro.setVisibility(View.VISIBLE);
        }
        unlockbutton = findViewById(R.id.unlockplay);
        unlockbutton.setVisibility(View.GONE);
        unlockbutton.setOnClickListener(v -> {
            unlockbutton.setVisibility(View.GONE);
            full_lock = false;
            unfullscreen(api);
            if (colorblack) {
                lockbutton.setBackgroundResource(R.drawable.candado);
            } else {
                lockbutton.setBackgroundResource(R.drawable.candadoblack);
            }
        });
        lockbutton.setOnClickListener(v -> {
            full_lock = true;
            fullscreen(api);
            if (colorblack) {
                lockbutton.setBackgroundResource(R.drawable.candadoopen);
            } else {
                lockbutton.setBackgroundResource(R.drawable.candadoblackopen);
            }
        });
        progreso_video = findViewById(R.id.duracion);
        progreso_video.setText("");
        progreso_video.setTextSize(40);
        Pantalla = findViewById(R.id.pantalla);
        // Cycles through the three sizing modes and applies the new one at once.
        Pantalla.setOnClickListener(v -> {
            if (maneja_pantalla == 2)
                maneja_pantalla = 0;
            else
                maneja_pantalla++;
            setVideoSize(pantallas[maneja_pantalla]);
        });
        lockscreenplayer = pref.getBoolean("lockscreenplay", false);
        registry_history = pref.getBoolean("registry_history", false);
        // A notification start only restores path, name, index and optional position; the player,
        // session and controls below are set up in the other branch.
        if (vieneDeNotificacion(getIntent())) {
            Bundle extras = intent.getExtras();
            this.ruta_video = extras.getString("Path");
            this.nombre_video = extras.getString("Name");
            this.positionVideoMain = extras.getInt("Position");
            if (extras.containsKey("posicion")) {
                this.position = extras.getInt("posicion");
                es_notificacion = true;
            }
        } else {
            boolean negrita = pref.getBoolean("negritasub", false);
            // A content: Uri is turned into a file path with Util.getPathFromUri, any other scheme
            // uses the Uri path directly; a failure shows a message and leaves ruta_video null,
            // which ends in the "Error null" branch below.
            if (Intent.ACTION_VIEW.equals(action) && type != null) {
                if (type.startsWith("video/")) {
                    File video = null;
                    String from_path;
                    if (intent.getDataString().startsWith("content:")) {
                        try {
                            from_path = Util.getPathFromUri(getApplicationContext(),intent.getData());
                            video = new File(from_path);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), getString(R.string.errorvideo), Toast.LENGTH_SHORT).show();
                        }
                        if (video != null) {
                            this.ruta_video = video.getAbsolutePath();
                            this.nombre_video = video.getName();
                        }
                    } else {
                        try {
                            video = new File(intent.getData().getPath());
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), getString(R.string.errorvideo), Toast.LENGTH_SHORT).show();
                        }
                        if (video != null) {
                            this.ruta_video = video.getAbsolutePath();
                            this.nombre_video = video.getName();
                        }
                    }

                }
            } else {
                // Non-view starts need extras with an "actividad" string; "explorador" brings a
                // subtitle path and a time in ms, "service" brings position and speed, and both
                // also carry Path, Name and Position.
                Bundle extras = intent.getExtras();
                String activity = extras.getString("actividad");
                this.ruta_sub = "";
                if (activity.equals("explorador")) {
                    this.tiempo = extras.getInt("tiempo");
                    this.position = this.tiempo;
                    this.ruta_sub = extras.getString("ruta_sub");
                    initsubtitle(negrita);
                } else if (activity.equals("service")) {
                    this.position = extras.getInt("Current");
                    this.speed = extras.getFloat("speed", 1f);
                    es_notificacion = true;
                }
                this.positionVideoMain = extras.getInt("Position");
                this.ruta_video = extras.getString("Path");
                this.nombre_video = extras.getString("Name");
            }
            if (ruta_video != null) {
                File video_test = new File(ruta_video);
                // A missing file shows a non-cancelable dialog whose only button finishes with
                // result 3294, so no player is built for it.
                if (!video_test.exists()) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.errors))
                            .setCancelable(false)
                            .setMessage("No existe el video")
                            .setNegativeButton(R.string.cancelar, (dialog, id) -> {
                                reproducir_en_segundo_plano = false;
                                if (api >= Build.VERSION_CODES.JELLY_BEAN) {
                                    setResult(3294, new Intent());
                                }
                                this.finish();
                            })
                            .show();
                } else {
                    Toolbar toolbar = findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        toolbar.setElevation(4);
                        try {
                            switch (color) {
                                case AMARILLO:
                                    Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#D5FDD048")));
                                    break;
                                case AZUL:
                                    Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#C81B45C4")));
                                    break;
                                case ROSA:
                                    Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B2D81B60")));
                                    break;
                                case NEGRO:
                                    Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#c9161616")));
                                    break;
                                case BLANCO:
                                    Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#c9161616")));
                                    break;
                                case VERDE:
                                    Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#A600574B")));
                                    break;

                            }
                        } catch (NullPointerException e) {
                            System.out.println("Exception e");
                        }
                        Objects.requireNonNull(getSupportActionBar()).setTitle(
                                Html.fromHtml("<font color='#ffffff'>" + nombre_video + "</font>"));
                    }

                    actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        try {
                            actionBar.setDisplayHomeAsUpEnabled(true);
                        } catch (NullPointerException e) {
                            System.out.println("Exception e");
                        }
                    }

                    this.setTitle(nombre_video);

                    // Column 0 of the stored row becomes rowId for onStop; column 3 becomes the
                    // start position only when resume is enabled and the start wasn't from a
                    // notification or the service.
                    Cursor time_player = dbTime.fetchVideo(ruta_video);
                    if (time_player.getCount() > 0) {
                        this.rowId = time_player.getInt(0);

                        // Solo puede continuar reproducción si no es notificación.
                        if (!es_notificacion && pref.getBoolean("continuarreproduccion", false)) {
                            this.position = time_player.getInt(3);
                        }
                    }
                    time_player.close();

                    this.repeat_bool = false;
                    totalayout = findViewById(R.id.relplayer);
                    // Taps on the layout toggle the unlock button while locked; otherwise they
                    // toggle the controls, but only in portrait.
                    totalayout.setOnClickListener(v -> {
                        if (full_lock) {
                            if (unlockbutton.getVisibility() == View.VISIBLE) {
                                unlockbutton.setVisibility(View.GONE);
                            } else {
                                unlockbutton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            int apiActual = Build.VERSION.SDK_INT;
                            if (!isLandscape()) {
                                if (play.getVisibility() == View.VISIBLE) {
                                    fullscreen(apiActual);
                                } else {
                                    unfullscreen(apiActual);
                                }
                            }
                        }
                    });

                    layoutprogress = findViewById(R.id.prolayout);
                    play = findViewById(R.id.playVideo);
                    atras = findViewById(R.id.atras);
                    adelante = findViewById(R.id.adelante);
                    repeat = findViewById(R.id.repeat);
                    rotate = findViewById(R.id.buttonrotate);
                    layoutrep = findViewById(R.id.layoutrep);
                    sp = getApplicationContext().getSharedPreferences("PrefReps",
                            MainActivity.MODE_PRIVATE);
                    // repeticiones defaults to -1, endless repeat, and repetidas counts the first
                    // play as 1.
                    slowpatron = sp.getInt("slow", 50);
                    repeticiones = sp.getInt("reps", -1);
                    repetidas = 1;
                    repeat.setOnClickListener(v -> {
                        if (!repeat_bool) {
                            repeat.setBackgroundResource(R.drawable.repeatn_activated);
                            repeat_bool = true;
                            show_dialog(true);
                        } else {
                            if (colorblack) {
                                repeat.setBackgroundResource(R.drawable.repeatn_black);
                            } else {
                                repeat.setBackgroundResource(R.drawable.repeatn);
                            }
                            repeat_bool = false;
                            show_dialog(false);
                        }
                    });

                    tiempo_progreso_text = findViewById(R.id.time);
                    tiempo_faltante_text = findViewById(R.id.ftime);

                    if (color_theme != 0) {
                        atras.setBackgroundResource(R.drawable.atrasblackvideo);
                        adelante.setBackgroundResource(R.drawable.adelanteblackvideo);
                        play.setBackgroundResource(R.drawable.pause);
                        Pantalla.setBackgroundResource(R.drawable.pantalla);
                        repeat.setBackgroundResource(R.drawable.repeatn_black);
                        tiempo_progreso_text.setTextColor(Color.parseColor("#FFFFFF"));
                        tiempo_faltante_text.setTextColor(Color.parseColor("#FFFFFF"));
                        totalayout.setBackgroundColor(Color.parseColor("#0B0B0B"));
                    } else {
                        atras.setBackgroundResource(R.drawable.atrasblackvideo);
                        adelante.setBackgroundResource(R.drawable.adelanteblackvideo);
                        play.setBackgroundResource(R.drawable.pause);
                        Pantalla.setBackgroundResource(R.drawable.pantalla);
                        repeat.setBackgroundResource(R.drawable.repeatn_black);
                        tiempo_progreso_text.setTextColor(Color.parseColor("#FFFFFF"));
                        tiempo_faltante_text.setTextColor(Color.parseColor("#FFFFFF"));
                        totalayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }

                    // The toggle's checked state decides the action: checked plays and shows the
                    // pause icon, unchecked pauses and shows the play icon. mediaPause also
                    // unchecks it when playback stops for other reasons.
                    play.setOnClickListener(v -> {
                        if (play.isChecked()) {
                            playVideo();
                            if (colorblack) {
                                play.setBackgroundResource(R.drawable.pause);
                            } else {
                                play.setBackgroundResource(R.drawable.pauseblack);
                            }
                        } else {
                            try {
                                pauseVideo();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (colorblack) {
                                play.setBackgroundResource(R.drawable.mediaplay);
                            } else {
                                play.setBackgroundResource(R.drawable.playblack);
                            }
                        }
                    });

                    videoProgress = findViewById(R.id.progresoVideo);

                    // Progress is in milliseconds because prepareVideo sets the maximum to the
                    // duration; only user drags seek, so setProgress from the progress thread
                    // doesn't feed back into seekTo.
                    videoProgress.setOnSeekBarChangeListener (new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged (SeekBar seekBar,int progress,boolean fromUser){
                            if (fromUser) {
                                mp.seekTo(progress);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch (SeekBar seekBar){

                        }

                        @Override
                        public void onStopTrackingTouch (SeekBar seekBar){
                        }
                    });

                    // The player is created here but gets its data source only in prepareVideo,
                    // once the surface exists.
                    this.mp = new MediaPlayer();
                    this.tiempo_progreso_text.setText(getString(R.string.tiempo_inicial));
                    this.videoplayer = findViewById(R.id.videosurface);
                    this.managerVideo = videoplayer.getHolder();

                    this.mGestureDetector = new GestureDetector(this, new MySimpleOnGestureListener());
                    this.mScaleGestureDetector = new ScaleGestureDetector(this, new MyScaleGestureListener());
                    this.gestures = pref.getBoolean("gestos", false);
                    // Every touch goes to the tap detector; while unlocked, pinch zoom and, with
                    // gestures on, horizontal drag seeking apply too. In landscape, seeking is
                    // only accepted at or left of flag_for_move_x and at or below flag_for_move_y.
                    videoplayer.setOnTouchListener((v, event) -> {
                        mGestureDetector.onTouchEvent(event);

                        if (!full_lock) {
                            mScaleGestureDetector.onTouchEvent(event);
                            if (gestures) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        // El evento gesto empieza
                                        if (!isLandscape() || (event.getX() <= flag_for_move_x && event.getY() >= flag_for_move_y)) {
                                            preseed = event.getRawX();
                                            progreso_video.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                        break;
                                    case MotionEvent.ACTION_MOVE:
                                        if (!isLandscape() || (event.getX() <= flag_for_move_x && event.getY() >= flag_for_move_y)) {
                                            // Each ACTION_MOVE to the right of the down point
                                            // steps 400 ms, so the step counts events, not pixels:
                                            // 25 move events give 10 s. Steps that would reach the
                                            // duration, or go to 0 or below, are skipped.
                                            if (event.getRawX() > preseed) {
                                                if (mp.getCurrentPosition() + 400 < mp.getDuration()) {
                                                    mp.seekTo(mp.getCurrentPosition() + 400);
                                                }
                                                progreso_video.post(() -> {
                                                    videoProgress.setProgress(mp.getCurrentPosition());
                                                    tiempo_progreso_text.setText(formated());
                                                    progreso_video.setText(formated());
                                                });
                                            }
                                            if (event.getRawX() < preseed && (!isLandscape() || (event.getX() <= flag_for_move_x && event.getY() >= flag_for_move_y))) {
                                                if (mp.getCurrentPosition() - 400 > 0) {
                                                    mp.seekTo(mp.getCurrentPosition() - 400);
                                                }
                                                progreso_video.post(() -> {
                                                    tiempo_progreso_text.setText(formated());
                                                    videoProgress.setProgress(mp.getCurrentPosition());
                                                    progreso_video.setText(formated());
                                                });
                                            }
                                        }
                                        break;
                                    case MotionEvent.ACTION_UP:
                                        // El evento gesto termina
                                        progreso_video.setVisibility(View.INVISIBLE);
                                        break;
                                }
                            }
                        }
                        return true;
                    });

                    // A start already in landscape goes fullscreen at once, as
                    // onConfigurationChanged would on rotation.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        landscape_flag = true;
                        fullscreen(Build.VERSION.SDK_INT);
                    }

                    Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                    PendingIntent pendingIntent;
                    // From Android 12 (S) every PendingIntent must state whether it is mutable, so
                    // FLAG_IMMUTABLE is passed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(this, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(this, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE);
                    }
                    mSession = new MediaSessionCompat(this, TAG_MEDIA, null, pendingIntent);
                    // The callback's constructor adds itself to managerVideo, so surfaceCreated
                    // and playback are only wired up after this line; it relies on managerVideo
                    // already being set.
                    mSession.setCallback(new MediaSessionCallback(this));
                    mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
                    mPbuilder = new PlaybackStateCompat.Builder();
                    mediaControllerCompat = new MediaControllerCompat(this, mSession);
                    // transportControls are the single way the buttons, startVideo and the
                    // lifecycle methods drive the session callback.
                    transportControls = mediaControllerCompat.getTransportControls();

                    setcolorLayout(MainActivity.getcolor(color_int));
                    if (!moreOptions){
                        hideMoreOptions();
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), "Error null", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Tints the repeat/controls layout to match the toolbar color of the chosen theme; BLANCO and
     * NEGRO share one tint.
     */
    private void setcolorLayout(MainActivity.COLORS color) {
        switch (color) {
            case AZUL:
                layoutrep.setBackgroundColor(Color.parseColor("#C81B45C4"));
                break;
            case BLANCO:
            case NEGRO:
                layoutrep.setBackgroundColor(Color.parseColor("#c9161616"));
                break;
            case ROSA:
                layoutrep.setBackgroundColor(Color.parseColor("#B2D81B60"));
                break;

            case  VERDE:
                layoutrep.setBackgroundColor(Color.parseColor("#A600574B"));
                break;
            case AMARILLO:
                layoutrep.setBackgroundColor(Color.parseColor("#D5FDD048"));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (permision && mSession != null) {
            // Registers the pause listener and publishes play and pause as the first allowed
            // actions; the session exists only once iniciarApp has found the video.
            mediaControllerCompat.registerCallback(callback);
            mPbuilder.setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE);
            mSession.setPlaybackState(mPbuilder.build());
        }
    }


     /**
      * Sets the size of the video view and of the overlay, which gets the same LayoutParams object
      * and so covers the video exactly. Mode 0 example: a 1920x1080 video on a 1080x2340 screen is
      * wider than the screen's ratio, so it gets 1080 x 607, with the X bound at 864 and the Y
      * bound at 468.
      */
     private void setVideoSize(int newSetting) {
        int imageWidth = mp.getVideoWidth();
        int imageHeight = mp.getVideoHeight();
        int screenWidth;
        ViewGroup.LayoutParams param = videoplayer.getLayoutParams();
        if (newSetting == 0) {
            float videoProportion = (float) imageWidth / (float) imageHeight;
            screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
            float screenProportion = (float) screenWidth / (float) screenHeight;

            if (videoProportion > screenProportion) {
                param.width = screenWidth;
                param.height = (int) ((float) screenWidth / videoProportion);
                flag_for_move_y = screenHeight / 5;
                flag_for_move_x = param.width - (param.width / 5);
            } else {
                param.width = (int) ((float) screenHeight * videoProportion);
                param.height = screenHeight;
                flag_for_move_y = screenHeight / 5;
                flag_for_move_x = param.width - (param.width / 5);
            }

            videoplayer.setLayoutParams(param);
        } else if (newSetting == 2) {
            screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
            // Mode 2 changes nothing unless the video is smaller than the screen in both
            // dimensions; a larger video keeps the previous size.
            if (screenHeight > imageHeight && screenWidth > imageWidth) {
                param.height = imageHeight;
                flag_for_move_y = screenHeight / 5;
                flag_for_move_x = imageWidth - (imageWidth / 5);
                param.width = imageWidth;
                videoplayer.setLayoutParams(param);
            }
        } else if (newSetting == 1) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            flag_for_move_y = screenHeight / 5;
            flag_for_move_x = param.width - (param.width / 5);
            // Mode 1 uses the real display metrics, which include system bar areas, and leaves 10
            // px off the height; the bounds are computed again after the new width is set.
            param.height = screenHeight - 10;
            param.width = screenWidth;
            videoplayer.setLayoutParams(param);
            flag_for_move_y = screenHeight / 5;
            flag_for_move_x = param.width - (param.width / 5);
        }
        filtro.setLayoutParams(param);
    }

    /**
     * Sizes the video, seeks to the saved position and starts playing.
     */
    private void startVideo() {
        setVideoSize(maneja_pantalla);
        // Seeks before play, so a resumed video starts at the saved point; position is 0 for a
        // fresh start.
        mp.seekTo(position);
        transportControls.play();
    }

    /**
     * True only when the cursor exists and holds at least one row; the cursor is closed on both
     * paths that have one.
     */
    private boolean existVideoTime(String path) {
        Cursor cursor = dbTime.fetchVideo(path);
        if (cursor == null) {
            return false;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (permision) {
            int position = 0;
            // Completion saves 0; otherwise the live position is saved, and without a player
            // nothing is written.
            if (flag_for_completation) {
                position = 0;
            } else {
                if (mp == null) {
                    return;
                }
                position = mp.getCurrentPosition();
            }
            if (existVideoTime(ruta_video)) {
                // The position is stored as a decimal string: an existing row is updated by rowId,
                // otherwise a new row is inserted and its id kept for the next stop.
                dbTime.updateTime(rowId, nombre_video, ruta_video, Integer.toString(position));
            } else {
                rowId = (int) dbTime.createVideo(nombre_video, ruta_video, Integer.toString(position));
            }

            if (permision) {
                mediaControllerCompat.unregisterCallback(callback);
                if (mediaControllerCompat.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING
                        || mediaControllerCompat.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED) {
                    // Stopping reaches MediaSessionCallback.onStop, which deactivates the session
                    // and gives up audio focus; the MediaPlayer itself is not paused by this call.
                    transportControls.stop();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (permision && mSession != null) {
            // With lockscreenplayer set, leaving the screen finishes the activity; onDestroy then
            // hands playback to MediaPlayerServices instead of pausing here.
            if (lockscreenplayer) {
                this.finish();
            } else {
                // Without background play, leaving the screen pauses the video so it doesn't keep
                // playing unseen.
                if (mediaControllerCompat.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
                    transportControls.pause();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (permision) {
            int actual = 0;
            boolean play_state = false;
            // Position and playing state are read before the player is released, because both are
            // handed to MediaPlayerServices below and mp is null afterwards.
            if (mp != null) {
                actual = mp.getCurrentPosition();
                play_state = mp.isPlaying();
                if (media_progress != null)
                    media_progress.interrupt();
                if (mp != null) {
                    mp.pause();
                    mp.release();
                    mp = null;
                }
                // The session is released together with the player, so no transport control can
                // reach the released mp afterwards.
                mSession.release();

                System.gc();
                // The service is started only when notifications are enabled, background play is
                // on, the video was playing and the API level is below UPSIDE_DOWN_CAKE; otherwise
                // playback simply ends here.
                if (NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
                    if (lockscreenplayer) {
                        if (play_state) {
                            if (NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
                                if (APIVER < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    // Continúa la reproducción en segundo plano con el servicio
                                    // A video of a list hands on the list and its index.
                                    ArrayList<String> videos = getIntent().getStringArrayListExtra("videos");
                                    if (videos == null) {
                                        videos = new ArrayList<>();
                                        videos.add(ruta_video);
                                    }
                                    Intent serv = new Intent(getApplicationContext(), MediaPlayerServices.class);
                                    // The service gets the repeat flag, the playlist, the current
                                    // index defaulting to 0, the position read before release, and
                                    // the current speed.
                                    serv.putExtra("repeat", repeat_bool);
                                    serv.putStringArrayListExtra("videos", videos);
                                    serv.putExtra("videoactual", getIntent().getIntExtra("videoactual", 0));
                                    serv.putExtra("poscicion", actual);
                                    serv.putExtra("speed", speed);
                                    serv.setAction(MediaPlayerServices.ACTION_PLAY);
                                    ContextCompat.startForegroundService(this, serv);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs whenever history is enabled, even if playback never started; Room allows the insert
        // on the main thread and the database is closed straight after this single insert.
        if (registry_history){
            AppDatabase db;
            db = Room.databaseBuilder(getApplicationContext(),
                    AppDatabase.class, "history-db").allowMainThreadQueries().build();
            HistoryDao historyDAO = db.historyDao();
            Date date = new Date();
            historyDAO.insertAll(new History(nombre_video, ruta_video, date, false));
            db.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Resumes playing the current video.
     */
    public void playVideo() {
        // Does nothing before the player is created; otherwise the session callback starts
        // playback once audio focus is granted.
        if (mp != null) {
            transportControls.play();
        }
    }

    /**
     * Takes the user back 10 seconds.
     *
     * @param v Variable not used
     */
    public void atrasVideo(View v) {
        // Ends in MediaSessionCallback.onRewind, which moves back 10,000 ms, not below 0, and
        // resumes.
        transportControls.rewind();
    }

    /**
     * Defaults to true, so the extra buttons show until the user turns them off.
     */
    boolean getMoreOptions(){
        SharedPreferences sp = getApplicationContext().getSharedPreferences("PrefMoreOptions",
                MainActivity.MODE_PRIVATE);
        return sp.getBoolean("more", true);
    }

    void setMoreOptions(boolean option){
        SharedPreferences sp = getApplicationContext().getSharedPreferences("PrefMoreOptions",
                MainActivity.MODE_PRIVATE);
        SharedPreferences.Editor editorsp = sp.edit();
        // clear() empties the whole "PrefMoreOptions" file before the one flag is written back.
        editorsp.clear();
        editorsp.putBoolean("more", option);
        editorsp.apply();
    }

    /**
     * Takes the user forward 10 seconds.
     *
     * @param v Variable not used.
     */
    public void adelanteVideo(View v) {
        // Ends in MediaSessionCallback.onFastForward, which moves ahead 10,000 ms and resumes.
        transportControls.fastForward();
    }

    /**
     * From landscape, the requested orientation goes back to unspecified so the sensor decides,
     * and the controls return. From portrait, landscape is forced and the controls are hidden;
     * onConfigurationChanged then also runs for the new orientation.
     */
    public void rotateScreen(View v) {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            // Cambiar la orientación a vertical
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            // Salir del modo pantalla completa
            unfullscreenRotate(Build.VERSION.SDK_INT);
        } else if (orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            // Cambiar la orientación a horizontal
            if (APIVER < Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                fullscreen(Build.VERSION.SDK_INT);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (APIVER >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                fullscreen(Build.VERSION.SDK_INT);
            }
        }
    }


    /**
     * Pauses the currently playing video.
     */
    public void pauseVideo() throws InterruptedException {
        // Like playVideo, does nothing before the player exists; mediaPause only acts while
        // actually playing.
        if (mp != null) {
            transportControls.pause();
        }
    }

    /**
     * Restores the controls after rotating to portrait, but not while locked, so a locked screen
     * stays bare. Subtitles switch back to the main view and subtitles2 is hidden.
     */
    private void unfullscreenRotate(int api) {
        if (full_lock) {
            return;
        }

        if (api > Build.VERSION_CODES.JELLY_BEAN) {
            //Aquí se toma de actionbar el texto del video
            actionBar.show();
        } else {
            titulotext.setVisibility(View.VISIBLE);
        }
        // On O_MR1 with a light layout the visibility call sets the light navigation bar flag
        // instead.
        if (api >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            if (!colorblack) {
                if (api == Build.VERSION_CODES.O_MR1) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
            }
        }
        if (api <= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        play.setVisibility(View.VISIBLE);
        if (layoutrep != null)
            layoutrep.setVisibility(View.VISIBLE);
        layoutprogress.setVisibility(View.VISIBLE);
        adelante.setVisibility(View.VISIBLE);
        atras.setVisibility(View.VISIBLE);
        tiempo_progreso_text.setVisibility(View.VISIBLE);
        tiempo_faltante_text.setVisibility(View.VISIBLE);
        flag_for_sub_hid = false;
        subtitles2.setVisibility(View.INVISIBLE);
        if (moreOptions){
            Pantalla.setVisibility(View.VISIBLE);
            lockbutton.setVisibility(View.VISIBLE);
            repeat.setVisibility(View.VISIBLE);
            rotate.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the controls after a tap, without the lock check of unfullscreenRotate. In landscape
     * on KitKat and later the navigation bar stays hidden with sticky immersive flags while the
     * controls come back.
     */
    private void unfullscreen(int api) {
        if (api > Build.VERSION_CODES.JELLY_BEAN) {
            actionBar.show();
        } else {
            titulotext.setVisibility(View.VISIBLE);
        }

        play.setVisibility(View.VISIBLE);
        if (layoutrep != null)
            layoutrep.setVisibility(View.VISIBLE);
        layoutprogress.setVisibility(View.VISIBLE);
        adelante.setVisibility(View.VISIBLE);
        atras.setVisibility(View.VISIBLE);
        tiempo_progreso_text.setVisibility(View.VISIBLE);
        tiempo_faltante_text.setVisibility(View.VISIBLE);
        flag_for_sub_hid = false;
        subtitles2.setVisibility(View.INVISIBLE);
        if (moreOptions){
            Pantalla.setVisibility(View.VISIBLE);
            lockbutton.setVisibility(View.VISIBLE);
            repeat.setVisibility(View.VISIBLE);
            rotate.setVisibility(View.VISIBLE);
        }

        if (api >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isLandscape()) {
                if (api >= Build.VERSION_CODES.KITKAT) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            if (!colorblack) {
                if (api == Build.VERSION_CODES.O_MR1) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
            }
        }
        if (api <= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Reads the orientation from the application context's configuration rather than the
     * activity's.
     */
    private boolean isLandscape() {
        int orientation = getApplicationContext().getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Sets the fullscreen
     */
    private void fullscreen(int api) {
        if (api > Build.VERSION_CODES.JELLY_BEAN) {
            if (actionBar != null) {
                actionBar.hide();
            }
        } else {
            if (actionBar != null) {
                actionBar.hide();
            }
            titulotext.setVisibility(View.GONE);

        }

        play.setVisibility(View.GONE);
        layoutprogress.setVisibility(View.GONE);
        if (layoutrep != null)
            layoutrep.setVisibility(View.GONE);
        tiempo_progreso_text.setVisibility(View.INVISIBLE);
        tiempo_faltante_text.setVisibility(View.INVISIBLE);
        subtitles.setVisibility(View.INVISIBLE);
        adelante.setVisibility(View.GONE);
        atras.setVisibility(View.GONE);
        repeat.setVisibility(View.GONE);
        rotate.setVisibility(View.GONE);
        Pantalla.setVisibility(View.GONE);
        if (!full_lock){
            lockbutton.setVisibility(View.INVISIBLE);
        }
        flag_for_sub_hid = true;
        if (api <= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        if (api >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final View decorView = getWindow().getDecorView();
            if (full_lock) {
                if (api >= Build.VERSION_CODES.KITKAT) {
                    decorView
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            } else {
                if (api == Build.VERSION_CODES.O_MR1) {
                    if (!colorblack) {
                        return;
                    }
                }
                if (api >= Build.VERSION_CODES.KITKAT) {
                    decorView
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
                } else {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        }
    }

    /**
     * A single tap confirmed not to be part of a double tap toggles the unlock button while
     * locked, or the controls otherwise, in either orientation.
     */
    private class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (full_lock) {
                if (unlockbutton.getVisibility() == View.VISIBLE) {
                    unlockbutton.setVisibility(View.GONE);
                } else {
                    unlockbutton.setVisibility(View.VISIBLE);
                }
            } else {
                int api = Build.VERSION.SDK_INT;
                if (play.getVisibility() == View.VISIBLE) {
                    fullscreen(api);
                } else {
                    unfullscreen(api);
                }
            }
            return true;
        }
    }

    /**
     * Pinch zoom starts from the video's own pixel size at each pinch, not the current view size,
     * and multiplies by each incremental factor, truncating every step. Example: 1280x720 with
     * factors 1.1 and 1.1 gives 1408x792, then 1548x871.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int mW;
        private int mH;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mW = (int) (mW * detector.getScaleFactor());
            mH = (int) (mH * detector.getScaleFactor());
            ViewGroup.LayoutParams param = videoplayer.getLayoutParams();
            param.width = mW;
            param.height = mH;
            videoplayer.setLayoutParams(param);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mW = mp.getVideoWidth();
            mH = mp.getVideoHeight();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    /**
     * One object serves as session callback, surface callback and audio focus listener, so
     * transport commands, focus changes and the surface lifecycle share the same play and pause
     * paths.
     */
    private class MediaSessionCallback extends MediaSessionCompat.Callback implements
            SurfaceHolder.Callback,
            AudioManager.OnAudioFocusChangeListener {
        private final AudioManager audioManager;
        private final AudioBecommingNoisy audioBecommingNoisy;
        private final IntentFilter mNoisyIntentFilter;
        final Context context;

        public MediaSessionCallback(Context context) {
            this.context = context;
            this.audioManager =
                    (AudioManager) context.getSystemService(
                            Context.AUDIO_SERVICE);
            this.audioBecommingNoisy = new AudioBecommingNoisy();
            this.mNoisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            managerVideo.addCallback(this);
        }

        /**
         * Gaining focus resumes through mediaPlay; a permanent or transient loss falls through to
         * mediaPause; any other change, such as a request to duck, is ignored.
         */
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    mediaPlay();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    mediaPause();
            }
        }

        /**
         * Moves ahead 10,000 ms with no cap at the duration, e.g. 65,000 gives 75,000. It pauses,
         * seeks, then plays through the transport so focus and the session state are refreshed.
         */
        @Override
        public void onFastForward() {
            super.onFastForward();
            final int tiempo = 10000;
            int actual = mp.getCurrentPosition() + tiempo;
            mp.pause();
            mp.seekTo(actual);
            transportControls.play();
            if (colorblack) {
                play.setBackgroundResource(R.drawable.pause);
            } else {
                play.setBackgroundResource(R.drawable.pauseblack);
            }
        }

        @Override
        public void onRewind() {
            super.onRewind();
            final int tiempo = 10000;
            // Example: at 4,000 ms the target would be -6,000, so it is clamped to 0.
            int actual = mp.getCurrentPosition() - tiempo;
            if (actual < 0) actual = 0;
            mp.pause();
            mp.seekTo(actual);
            transportControls.play();
            if (colorblack) {
                play.setBackgroundResource(R.drawable.pause);
            } else {
                play.setBackgroundResource(R.drawable.pauseblack);
            }
        }

        /**
         * Registers the headphone-unplug receiver, then asks for audio focus; only a granted
         * request activates the session, publishes the playing state with the current speed,
         * applies that speed and starts.
         */
        private void mediaPlay() {
            if (audioBecommingNoisy != null && mNoisyIntentFilter != null) {
                PlayerVid.this.registerReceiver(audioBecommingNoisy, mNoisyIntentFilter);
                int result = audioManager.requestAudioFocus(this,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mSession.setActive(true);
                    mPbuilder.setActions(PlaybackStateCompat.ACTION_STOP
                            | PlaybackStateCompat.ACTION_PAUSE);
                    mPbuilder.setState(PlaybackStateCompat.STATE_PLAYING,
                            mp.getCurrentPosition()
                            , speed, SystemClock.elapsedRealtime());
                    mSession.setPlaybackState(mPbuilder.build());
                    mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(speed));
                    mp.start();
                }
            }
        }

        @Override
        public void onPlay() {
            super.onPlay();
            mediaPlay();
        }

        @Override
        public void onPause() {
            super.onPause();
            mediaPause();
        }

        /**
         * Only acts while actually playing: it unchecks the play toggle, pauses, publishes the
         * paused state with its position, and unregisters the receiver that mediaPlay registered.
         */
        private void mediaPause() {
            if (mp != null) {
                if (mp.isPlaying()) {
                    play.setChecked(false);
                    if (colorblack) {
                        play.setBackgroundResource(R.drawable.mediaplay);
                    } else {
                        play.setBackgroundResource(R.drawable.playblack);
                    }
                    mp.pause();

                    mPbuilder.setActions(PlaybackStateCompat.ACTION_STOP
                            | PlaybackStateCompat.ACTION_PLAY);
                    mPbuilder.setState(PlaybackStateCompat.STATE_PAUSED,
                            mp.getCurrentPosition()
                            , 1f, SystemClock.elapsedRealtime());
                    mSession.setPlaybackState(mPbuilder.build());
                    if (audioBecommingNoisy != null)
                        PlayerVid.this.unregisterReceiver(audioBecommingNoisy);
                }
            }
        }

        /**
         * Called on session stop: the session goes inactive and audio focus is given up.
         */
        private void releaseResources() {
            mSession.setActive(false);
            audioManager.abandonAudioFocus(this);
        }

        @Override
        public void onStop() {
            super.onStop();
            releaseResources();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        /**
         * Playback can only be set up once the surface exists; with the "landscapepref" preference
         * the screen is forced to landscape first.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            if (pref.getBoolean("landscapepref", false)) {
                PlayerVid.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            prepareVideo();

        }

        /**
         * Prepares synchronously, fills the duration text and seek bar range in ms, then starts
         * via startVideo and launches the progress thread. Duration example: 5,405,000 ms shows
         * "1:30:05".
         */
        private void prepareVideo() {
            try {
                mp.setDisplay(managerVideo);
                mp.setDataSource(PlayerVid.this.getApplicationContext(), Uri.fromFile(new File(ruta_video)));
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mp.prepare();

                int totalmilli = mp.getDuration();
                videoProgress.setVisibility(View.VISIBLE);
                // Obtenemos los componentes de tiempo por separado
                int hours = totalmilli / (1000 * 60 * 60);
                int minutes = (totalmilli % (1000 * 60 * 60)) / (1000 * 60);
                int seconds = ((totalmilli % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
                @SuppressLint("DefaultLocale") String duracion = String.format("%d:%02d:%02d", hours, minutes, seconds);
                videoProgress.setMax(totalmilli);
                videoProgress.setProgress(tiempo);
                tiempo_faltante_text.setText(duracion);
                PlayerVid.this.tiempo_progreso_text.post(() -> tiempo_progreso_text.setText(formated()));
                videoProgress.setProgress(position);
                startVideo();
                media_progress = new Thread(PlayerVid.this);
                media_progress.start();

                // Listener para errores con el método reproducir
                mp.setOnErrorListener((mp, what, extra) -> {
                    reproducir_en_segundo_plano = false;
                    if (APIVER >= Build.VERSION_CODES.JELLY_BEAN) {
                        Intent returnIntent = new Intent();
                        PlayerVid.this.setResult(3294, returnIntent);
                    }
                    PlayerVid.this.finish();
                    return true;
                });

                // Listener para finalizado el video
                mp.setOnCompletionListener (mp -> {
                    // Marks the video as watched in DBComplete, posted to the main thread through
                    // the play button.
                    play.post(() -> {
                        dbComplete = DBComplete.getInstance(getApplicationContext());
                        dbComplete.open();
                        dbComplete.createVideo(nombre_video, ruta_video, DBComplete.LABEL.VISTO);
                    });
                    // Without repeat the activity returns COMPLETED_VIDEO with the list index and
                    // closes. With a repeat limit of 3: after the first play repetidas goes to 2
                    // and the video restarts, after the second to 3 and it restarts again, and
                    // after the third it equals the limit and closes, so three plays in all.
                    if (!repeat_bool) {
                        flag_for_completation = true;
                        reproducir_en_segundo_plano = false;
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("Position", PlayerVid.this.positionVideoMain);
                        PlayerVid.this.setResult(MainActivity.COMPLETED_VIDEO, returnIntent);

                        Log.w("TAG", "The interstitial wasn't loaded yet.");
                        PlayerVid.this.finish();
                    } else {
                        if (mp == null) {
                            reproducir_en_segundo_plano = false;
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("Position", PlayerVid.this.positionVideoMain);
                            PlayerVid.this.setResult(MainActivity.COMPLETED_VIDEO, returnIntent);

                            Log.w("TAG", "The interstitial wasn't loaded yet.");
                            PlayerVid.this.finish();
                        }
                        if (repeticiones == -1) {
                            mp.pause();
                            mp.seekTo(0);
                            this.mediaPlay();
                        }
                        if (repetidas == repeticiones) {
                            reproducir_en_segundo_plano = false;
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("Position", PlayerVid.this.positionVideoMain);
                            PlayerVid.this.setResult(MainActivity.COMPLETED_VIDEO, returnIntent);

                            Log.w("TAG", "The interstitial wasn't loaded yet.");
                            PlayerVid.this.finish();
                        } else {
                            repetidas++;
                            mp.pause();
                            mp.seekTo(0);
                            this.mediaPlay();
                        }
                    }
                });
            } catch (IOException e) {
                // A file that can't be opened or prepared ends as a playback error does, with a
                // message.
                Toast.makeText(getApplicationContext(), getString(R.string.errorvideo), Toast.LENGTH_SHORT).show();
                reproducir_en_segundo_plano = false;
                PlayerVid.this.setResult(3294, new Intent());
                PlayerVid.this.finish();
            } catch (Exception e) {
                // Other failures during setup are only logged, leaving the player screen open
                // without playback.
                System.out.println("Exception e");
            }
        }

        /**
         * Receives ACTION_AUDIO_BECOMING_NOISY, sent when audio output is about to switch to the
         * speaker, such as on unplugging headphones, and pauses.
         */
        private class AudioBecommingNoisy extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                mediaPause();
            }

        }
    }
}
