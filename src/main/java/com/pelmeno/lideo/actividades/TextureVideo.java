/*
 * Plays one video file, whose path comes in the launching intent, on a TextureView, with a
 * play/pause toggle and a seek bar, and can save a scaled PNG of the frame on screen as that
 * file's thumbnail. onCreate applies a theme chosen from shared preferences before inflating the
 * layout, wires the controls and reads the path. When the texture's surface appears, init wraps it
 * in a Surface, prepares and starts a MediaPlayer and fits the view to the video's aspect ratio.
 * When the texture is destroyed, the player and the Surface are released. The player and Surface
 * fields are set in init and used by every control listener afterwards.
 */
package com.pelmeno.lideo.actividades;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pelmeno.lideo.basesdedatos.DBImagesAdapter;
import com.zalbevo.lideo.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TextureVideo extends Activity {

    private TextureView videoplayer;
    private MediaPlayer mMediaPlayer;
    private Surface videosurface;
    private String path;
    private ToggleButton playTexture;
    private SeekBar videoProgress;
    Bundle extras;
    DBImagesAdapter db;
    /**
     * Device API level, read once per instance and compared against JELLY_BEAN when picking a
     * theme.
     */
    final int VERSION_INIT = Build.VERSION.SDK_INT;
    @Override
    public void onCreate(Bundle icicle) {

        super.onCreate(icicle);
        // Defaults are color 4 and tema 1, so only a stored tema of 0 turns on the white variant.
        SharedPreferences sharedPreferencesColor = getApplicationContext().getSharedPreferences("PrefColor", Context.MODE_PRIVATE);
        int pcolor = sharedPreferencesColor.getInt("color", 4);
        SharedPreferences keyTheme = getApplicationContext().getSharedPreferences("PrefTheme", Context.MODE_PRIVATE);
        boolean blanco = (keyTheme.getInt("tema", 1) == 0);
        MainActivity.COLORS mitema = MainActivity.getcolor(pcolor);

        // setTheme must run before setContentView so the inflated views get the theme's
        // attributes. The three colour themes use their "Blanco" variant only on API JELLY_BEAN or
        // lower with tema 0; on newer devices they always use the plain variant. Any colour not
        // listed here leaves the manifest theme in place.
        switch (mitema) {
            case AZUL:
                if (VERSION_INIT <= Build.VERSION_CODES.JELLY_BEAN) {
                    if (blanco) {
                        setTheme(R.style.MitemaAzulBlanco);
                    } else {
                        setTheme(R.style.MitemaAzul);
                    }
                } else {
                    setTheme(R.style.MitemaAzul);
                }

                break;
            case VERDE:
                if (VERSION_INIT <= Build.VERSION_CODES.JELLY_BEAN) {
                    if (blanco) {
                        setTheme(R.style.MitemaVerdeBlanco);
                    } else {
                        setTheme(R.style.MitemaVerde);
                    }
                } else {
                    setTheme(R.style.MitemaVerde);
                }

                break;
            case ROSA:
                if (VERSION_INIT <= Build.VERSION_CODES.JELLY_BEAN) {
                    if (blanco) {
                        setTheme(R.style.MitemaRosaBlanco);
                    } else {
                        setTheme(R.style.MitemaRosa);
                    }
                } else {
                    setTheme(R.style.MitemaRosa);
                }

                break;
            case NEGRO:
                setTheme(com.google.android.material.R.style.Base_Theme_AppCompat);
                break;
            case BLANCO:
                setTheme(com.google.android.material.R.style.Base_Theme_AppCompat_Light);
                break;
        }
        setContentView(R.layout.videotexture);
        videoplayer = findViewById(R.id.surface);
        videoProgress =  findViewById(R.id.progresoTexture);
        playTexture = findViewById(R.id.playTexture);
        // The toggle has already flipped when this runs, so checked means the user asked to play;
        // the icon then switches to pause, and the reverse on unchecking.
        playTexture.setOnClickListener(v -> {
            if (playTexture.isChecked()) {
                mMediaPlayer.start();
                playTexture.setBackgroundResource(R.drawable.pause);
            } else {
                mMediaPlayer.pause();
                playTexture.setBackgroundResource(R.drawable.mediaplay);
            }
        });
        videoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only user drags seek; the bar's max is the duration in milliseconds, so with max
                // 120000 a drag to the middle calls seekTo(60000).
                if (fromUser) {
                    mMediaPlayer.seekTo(progress);
                }
            }
        });
        videoplayer.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {


            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets TextureView release the SurfaceTexture. The player is
                // stopped and released first so it no longer draws into it; one that init could
                // not prepare never played and is only released.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                videosurface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface,
                                                  int width, int height) {

                init(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                                    int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }

        });
        extras = getIntent().getExtras();
        path = extras.getString("path");

    }

    /**
     * Prepares synchronously on the calling thread. Any listed exception is printed, and the
     * screen closes with a message, leaving the player unstarted.
     */
    public void init(SurfaceTexture surface) {

        // Kept in a field so onSurfaceTextureDestroyed can release it together with the player.
        videosurface = new Surface(surface);
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setSurface(videosurface);
            // setVideoSize comes after prepare because the video's width and height are only known
            // once the player is prepared.
            mMediaPlayer.prepare();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            setVideoSize();
            videoProgress.setMax(mMediaPlayer.getDuration());
            mMediaPlayer.start();
            // Returning here skips the error message and finish below, which run only after a
            // caught exception.
            return;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, getString(R.string.errorvideo), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Sizes the view to the largest box of the video's aspect ratio that fits the screen. Example:
     * a 1920x1080 video (1.78) on a 1080x1920 screen (0.56) is wider, so the width becomes 1080
     * and the height 1080 / 1.78 = 607; otherwise the height fills the screen and the width is
     * scaled.
     */
    private void setVideoSize() {
        float videoProportion = (float) mMediaPlayer.getVideoWidth() / (float) mMediaPlayer.getVideoHeight();
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        float screenProportion = (float) screenWidth / (float) screenHeight;
        ViewGroup.LayoutParams lp = videoplayer.getLayoutParams();
        if (videoProportion > screenProportion) {
            lp.width = screenWidth;
            lp.height = (int) ((float) screenWidth / videoProportion);
        } else {
            lp.width = (int) (videoProportion * (float) screenHeight);
            lp.height = screenHeight;
        }
        videoplayer.setLayoutParams(lp);
    }
    /**
     * Divides both sides by an integer factor that MainActivity.sizeVid derives from the longer
     * side, scales the bitmap and stores it as PNG bytes keyed by the video path. The original is
     * recycled right after the scaled copy exists and must not be used again. A zero factor throws
     * ArithmeticException, which capture catches.
     */
    private void addBitmap(Bitmap bmp) {

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int sizeVid;
        if (height > width) {
            sizeVid = MainActivity.sizeVid(height);

        } else {
            sizeVid = MainActivity.sizeVid(width);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, width / sizeVid, height / sizeVid, true);
        bmp.recycle();
        db = DBImagesAdapter.getInstance(getApplicationContext());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 70 for this format.
        scaled.compress(Bitmap.CompressFormat.PNG, 70, out);
        byte[] photo = out.toByteArray();
        db.createThumbnail(path, photo);
    }

    /**
     * Grabs the frame the TextureView shows right now. Any failure while saving it is only
     * printed, and the screen still returns the fixed result code 3277 with an empty intent and
     * closes.
     */
    public void capture(View v) {
        Intent data = new Intent();
        Bitmap bmp = videoplayer.getBitmap();
        try {
            addBitmap(bmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(3277, data);
        finish();
    }

    public void pausar(View v) {
        mMediaPlayer.pause();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
