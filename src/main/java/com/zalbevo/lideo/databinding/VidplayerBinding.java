/*
 * Gives typed, non-null handles to the views of the vidplayer layout so callers need not look them
 * up by id. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated root to bind directly. bind resolves each required
 * child in a fixed order and stops at the first one that is absent, so an instance is only built
 * once every lookup has returned a view. The root must be a RelativeLayout, and it is exposed both
 * through getRoot and as relplayer.
 */
package com.zalbevo.lideo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.lideo.R;

public final class VidplayerBinding implements ViewBinding {
    /**
     * Kept private and returned from getRoot; bind passes this same object as relplayer, so both
     * fields refer to one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button adelante;

    @NonNull
    public final Button atras;

    @NonNull
    public final Button button;

    @NonNull
    public final Button buttonrotate;

    @NonNull
    public final TextView duracion;

    @NonNull
    public final LinearLayout filtrovid;

    @NonNull
    public final TextView ftime;

    @NonNull
    public final ConstraintLayout layoutrep;

    @NonNull
    public final Button lockplay;

    @NonNull
    public final Button pantalla;

    @NonNull
    public final ToggleButton playVideo;

    @NonNull
    public final SeekBar progresoVideo;

    @NonNull
    public final LinearLayout prolayout;

    /**
     * Not a looked-up child: bind fills this with the root view itself, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout relplayer;

    @NonNull
    public final Button repeat;

    @NonNull
    public final TextView subtitulos;

    @NonNull
    public final TextView subtitulos2;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView titulotext;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button unlockplay;

    @NonNull
    public final SurfaceView videosurface;

    private VidplayerBinding(@NonNull RelativeLayout rootView, @NonNull Button adelante,
            @NonNull Button atras, @NonNull Button button, @NonNull Button buttonrotate,
            @NonNull TextView duracion, @NonNull LinearLayout filtrovid, @NonNull TextView ftime,
            @NonNull ConstraintLayout layoutrep, @NonNull Button lockplay,
            @NonNull Button pantalla, @NonNull ToggleButton playVideo, @NonNull SeekBar progresoVideo,
            @NonNull LinearLayout prolayout, @NonNull RelativeLayout relplayer,
            @NonNull Button repeat, @NonNull TextView subtitulos, @NonNull TextView subtitulos2,
            @NonNull TextView time, @NonNull TextView titulotext, @NonNull Toolbar toolbar,
            @NonNull Button unlockplay, @NonNull SurfaceView videosurface) {
        this.rootView = rootView;
        this.adelante = adelante;
        this.atras = atras;
        this.button = button;
        this.buttonrotate = buttonrotate;
        this.duracion = duracion;
        this.filtrovid = filtrovid;
        this.ftime = ftime;
        this.layoutrep = layoutrep;
        this.lockplay = lockplay;
        this.pantalla = pantalla;
        this.playVideo = playVideo;
        this.progresoVideo = progresoVideo;
        this.prolayout = prolayout;
        this.relplayer = relplayer;
        this.repeat = repeat;
        this.subtitulos = subtitulos;
        this.subtitulos2 = subtitulos2;
        this.time = time;
        this.titulotext = titulotext;
        this.toolbar = toolbar;
        this.unlockplay = unlockplay;
        this.videosurface = videosurface;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VidplayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for an unattached inflate: with a null parent the inflater builds no layout
        // params for the root, and the caller must add the returned root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VidplayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach always false so the returned view is the layout root itself rather
        // than the parent, and attaching is done by hand below. Passing parent still lets the
        // inflater build layout params suited to it.
        View root = inflater.inflate(R.layout.vidplayer, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id in the listed order and returns a binding only if all of
     * them are found. The id variable always holds the id of the lookup in progress, so a break
     * leaves it naming the missing view. For example, if adelante is present but atras is absent,
     * the block exits with id equal to R.id.atras, and the error names that resource even if later
     * views are also missing.
     */
    @NonNull
    public static VidplayerBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Falling out of this block happens only through a break; running through to the end
        // always returns.
        missingId: {
            id = R.id.adelante;
            Button adelante = ViewBindings.findChildViewById(rootView, id);
            if (adelante == null) {
                break missingId;
            }

            id = R.id.atras;
            Button atras = ViewBindings.findChildViewById(rootView, id);
            if (atras == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.buttonrotate;
            Button buttonrotate = ViewBindings.findChildViewById(rootView, id);
            if (buttonrotate == null) {
                break missingId;
            }

            id = R.id.duracion;
            TextView duracion = ViewBindings.findChildViewById(rootView, id);
            if (duracion == null) {
                break missingId;
            }

            id = R.id.filtrovid;
            LinearLayout filtrovid = ViewBindings.findChildViewById(rootView, id);
            if (filtrovid == null) {
                break missingId;
            }

            id = R.id.ftime;
            TextView ftime = ViewBindings.findChildViewById(rootView, id);
            if (ftime == null) {
                break missingId;
            }

            id = R.id.layoutrep;
            ConstraintLayout layoutrep = ViewBindings.findChildViewById(rootView, id);
            if (layoutrep == null) {
                break missingId;
            }

            id = R.id.lockplay;
            Button lockplay = ViewBindings.findChildViewById(rootView, id);
            if (lockplay == null) {
                break missingId;
            }

            id = R.id.pantalla;
            Button pantalla = ViewBindings.findChildViewById(rootView, id);
            if (pantalla == null) {
                break missingId;
            }

            id = R.id.playVideo;
            ToggleButton playVideo = ViewBindings.findChildViewById(rootView, id);
            if (playVideo == null) {
                break missingId;
            }

            id = R.id.progresoVideo;
            SeekBar progresoVideo = ViewBindings.findChildViewById(rootView, id);
            if (progresoVideo == null) {
                break missingId;
            }

            id = R.id.prolayout;
            LinearLayout prolayout = ViewBindings.findChildViewById(rootView, id);
            if (prolayout == null) {
                break missingId;
            }

            // relplayer is not searched for: it is the root view itself, cast to RelativeLayout. A
            // root of any other type therefore fails here with a ClassCastException before the
            // remaining lookups run.
            RelativeLayout relplayer = (RelativeLayout) rootView;

            id = R.id.repeat;
            Button repeat = ViewBindings.findChildViewById(rootView, id);
            if (repeat == null) {
                break missingId;
            }

            id = R.id.subtitulos;
            TextView subtitulos = ViewBindings.findChildViewById(rootView, id);
            if (subtitulos == null) {
                break missingId;
            }

            id = R.id.subtitulos2;
            TextView subtitulos2 = ViewBindings.findChildViewById(rootView, id);
            if (subtitulos2 == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.titulotext;
            TextView titulotext = ViewBindings.findChildViewById(rootView, id);
            if (titulotext == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.unlockplay;
            Button unlockplay = ViewBindings.findChildViewById(rootView, id);
            if (unlockplay == null) {
                break missingId;
            }

            id = R.id.videosurface;
            SurfaceView videosurface = ViewBindings.findChildViewById(rootView, id);
            if (videosurface == null) {
                break missingId;
            }

            // The root is cast again for the private rootView field; it is the same object already
            // passed as relplayer.
            return new VidplayerBinding((RelativeLayout) rootView, adelante, atras, button,
                    buttonrotate, duracion, filtrovid, ftime, layoutrep, lockplay, pantalla,
                    playVideo, progresoVideo, prolayout, relplayer, repeat, subtitulos,
                    subtitulos2, time, titulotext, toolbar, unlockplay, videosurface);
        }
        // Turns the numeric id kept from the failed lookup into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying that name. A layout that
        // drops or renames one of these ids therefore fails at bind time rather than when the
        // field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
