/*
 * A preferences screen built from R.xml.prefs, with click and change listeners attached to its
 * entries. Most entries open a dialog that reads one value from its own SharedPreferences file,
 * marks it as the current choice, and writes the new value back. Each setter clears the file
 * before writing, so every file holds a single key. The color chooser opens only after a rewarded
 * ad earns its reward or fails to load. The store and license entries start browser or store
 * intents through MyStartActivity, which returns false when no app can handle the intent.
 */
package com.pelmeno.lideo.actividades;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.zalbevo.lideo.PolicyPrivacy;
import com.zalbevo.lideo.R;

import java.util.Hashtable;
import java.util.Objects;

/**
 * The Preference fields and cached strings are filled in onCreatePreferences. The dialog builders
 * below read selecciona, aceptar and cancelar, so they must not run before it.
 */
public class Prefs extends PreferenceFragmentCompat {
    /**
     * Pending choice shared by CreateDialogMenu and CreateDialogTema. Each of them resets it from
     * its own stored value when built, so it holds the pick from whichever of the two was built
     * last.
     */
    private int set_theme = 0;
    /**
     * Smallest subtitle size. The size seek bar's progress 0..20 is offset by this, which gives
     * sizes 12..32.
     */
    private final Integer SIZE_SUB = 12;
    /**
     * Assigned by key in onCreatePreferences. findPreference returns null for a key missing from
     * R.xml.prefs, and the listener registration on that entry would then throw.
     */
    Preference repspref, DialogoRateApp, subtam, subcodec, colorFiltro, chose_theme,menutype,vergrid;
    Preference DialogLibs, trymoreapps, segundo_plano, orden;
    /**
     * Reassigned each time the libraries list is opened, so it refers only to the most recent one.
     */
    private AlertDialog dialog;
    private Preference privpol;
    final int VERSION_INIT = Build.VERSION.SDK_INT;
    boolean thread_corriendo = true;
    private String selecciona;
    /**
     * Filled in onCreatePreferences. tam gets the Glide photo cache path, or "0 bytes" when that
     * lookup throws.
     */
    String aceptar, cancelar, seguro_borrar_cache, tam;
    /**
     * Pending grid choice. The single-choice taps update it, and setVista persists it.
     */
    private int set_vista = 0;
    /**
     * Set in onAdLoaded and reset to null on load failure, dismissal or a failed show, so it
     * refers to one loaded ad at a time.
     */
    RewardedAd rewardedAd;

    /**
     * Applies resid with force true, so the style's attributes replace any the theme already sets.
     */
    protected void onApplyThemeResource(@NonNull Resources.Theme theme, int resid, boolean first) {
        theme.applyStyle(resid, true);
    }

    /**
     * Reads the stored grid mode from PrefGrid, defaulting to 1 when unset. The result is used
     * directly as the checked index of the three grid options.
     */
    private int getGridPref() {
        SharedPreferences preferences = getContext().getSharedPreferences("PrefGrid", Context.MODE_PRIVATE);
        return preferences.getInt("ver", 1);
    }

    /**
     * The index 0..2 of the chosen row is both the position in items and the value stored under
     * "ver". For example, choosing the third label stores 2.
     */
    private Dialog CreateDialogGrid() {
        final String[] items = {getString(R.string.mvisual1), getString(R.string.mvisual2), getString(R.string.mvisual3)};
        // The grid choice is kept in set_vista and is written only when Aceptar is pressed.
        // Cancelar discards it.
        set_vista = getGridPref();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.mvisual));
        builder.setSingleChoiceItems(items, set_vista, (dlg, which) -> set_vista = which).setPositiveButton(getString(R.string.aceptar), (dlg, which) -> setVista(set_vista)).setNegativeButton(getString(R.string.cancelar), (dlg, which) -> {
        });
        return builder.create();
    }

    /**
     * Runs only from the grid dialog's Aceptar. apply() writes asynchronously, so an immediate
     * read may already see the new value from memory while the disk write is still pending.
     */
    private void setVista(int num) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("PrefGrid", Context.MODE_PRIVATE).edit();
        // Clearing first wipes every other key in PrefGrid, so the file ends up holding only
        // "ver".
        editor.clear();
        editor.putInt("ver", num);
        editor.apply();
    }

    /**
     * Loads a rewarded ad and shows it as soon as it arrives. The color chooser opens from two
     * places: the reward listener, and the load-failure path. A failed load therefore still gives
     * the user the chooser, while closing the ad before the reward is granted opens nothing.
     */
    private void showRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous. Both callbacks may run after the user has left this screen,
        // which is why each one checks isAdded before touching the fragment.
        RewardedAd.load(getContext(), "YOUR_REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("debug ad", loadAdError.toString());
                        rewardedAd = null;
                        // A screen left while the ad was loading has no chooser to show.
                        if (isAdded()) {
                            CreateDialogThemeChoser().show();
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd r) {
                        rewardedAd = r;
                        // The content callback only drops the reference when the ad closes or
                        // cannot be shown. The impression, click and show events leave state
                        // untouched.
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {

                                rewardedAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                rewardedAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                            }
                        });
                        // Nothing is shown once the screen was left while the ad loaded.
                        if (rewardedAd != null && isAdded()) {
                            // requireActivity is safe to call only because isAdded was checked
                            // just above. Without that check it would throw on a detached
                            // fragment.
                            Activity activityContext = requireActivity();
                            // The chooser is created only inside this listener, which fires when
                            // the ad grants its reward. The reward amount and type are read but do
                            // not affect which dialog opens.
                            rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    int rewardAmount = rewardItem.getAmount();
                                    String rewardType = rewardItem.getType();
                                    CreateDialogThemeChoser().show();
                                }
                            });
                        } else {
                            Log.d("debug ad", "The rewarded ad wasn't ready yet.");
                        }
                    }
                });
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        SharedPreferences pref = getContext().getSharedPreferences("PrefTheme", Context.MODE_PRIVATE);
        int theme = pref.getInt("tema", 1);
        // Inflates R.xml.prefs into this fragment. Every findPreference lookup below depends on
        // these keys existing in that file.
        setPreferencesFromResource(R.xml.prefs, rootKey);
        getContext().setTheme(R.style.PreferenceTheme);
        // Glide.getPhotoCacheDir returns null when the cache directory cannot be created.
        // getAbsolutePath then throws NullPointerException, and tam falls back to the text "0
        // bytes".
        try {
            tam = Glide.getPhotoCacheDir(getContext()).getAbsolutePath();
        } catch (NullPointerException e) {
            tam = "0 bytes";
        }

        Intent data = new Intent();
        aceptar = getString(R.string.aceptar);
        cancelar = getString(R.string.cancelar);
        seguro_borrar_cache = getString(R.string.seguroborrarcache);
        selecciona = getString(R.string.seleccionaopcion);
        // Lookups by key. Any of these is null if the XML lacks the key, and the matching
        // setOn...Listener call below would then throw a NullPointerException.
        repspref = findPreference("nreproducciones");
        DialogoRateApp = findPreference("rateApp");
        subtam = findPreference("subtam");
        subcodec = findPreference("codificacionsub");
        colorFiltro = findPreference("selectcolorfiltro");
        chose_theme = findPreference("elegirtema");
        privpol = findPreference("privpol");
        segundo_plano = findPreference("lockscreenplay");
        DialogLibs = findPreference("libsApp");
        orden = findPreference("elegirorden");
        menutype = findPreference("puntospreference");
        vergrid = findPreference("vergrid");



        // Each click listener returns false, so the preference's own default click handling still
        // runs after the dialog is shown.
        vergrid.setOnPreferenceClickListener(preference -> {
            Dialog f =  CreateDialogGrid();
            f.show();
            return false;
        });

        // Opens the PolicyPrivacy activity inside this app. It is started directly rather than
        // through MyStartActivity, so a failure to resolve it would throw.
        privpol.setOnPreferenceClickListener(preference -> {
            Intent mainIntent = new Intent(getContext(), PolicyPrivacy.class);
            startActivity(mainIntent);
            return false;
        });

        // requireNonNull fails at once with a NullPointerException if "trymoreapps" is missing,
        // rather than later when the listener is set.
        trymoreapps = Objects.requireNonNull(findPreference("trymoreapps"));
        trymoreapps.setOnPreferenceClickListener(preference -> {
            Intent launchNewIntent = new Intent(Intent.ACTION_VIEW);
            launchNewIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
            // MyStartActivity returns false when no installed app can open the web URL, and the
            // erorNav toast reports that case.
            if (!MyStartActivity(launchNewIntent)) {
                Toast.makeText(getContext(), getString(R.string.erorNav), Toast.LENGTH_SHORT).show();
            }
            return false;
        });

        // Returning false vetoes the change, so the toggle keeps its old value while notifications
        // are disabled. Returning true lets the new value be saved.
        segundo_plano.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // When notifications are allowed, the toggle stays enabled and the change is
                // accepted. Otherwise the user is sent to settings to turn them on first.
                if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                    segundo_plano.setEnabled(true);
                } else {
                    Toast.makeText(getContext(), getString(R.string.habilitarnotf), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package-scheme URI built from this app's package name makes
                    // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own details page.
                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    return false;
                }
                return true;
            }
        });

        // The chosen color includes alpha, since an alpha slide bar is attached. It is stored as a
        // single ARGB int under "filtrocolor" in the Filtrocolor file. Cancelar only dismisses the
        // picker and writes nothing.
        colorFiltro.setOnPreferenceClickListener(preference -> {
            new ColorPickerDialog.Builder(getContext())
                    .setTitle("ColorPicker Dialog")
                    .setPreferenceName("MyColorPickerDialog")
                    .setPositiveButton("Aceptar", new ColorEnvelopeListener() {
                        @Override
                        public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                            // Clearing before putInt leaves "filtrocolor" as the only key in that
                            // file.
                            SharedPreferences.Editor editor = Objects.requireNonNull(getContext()).getSharedPreferences("Filtrocolor", Context.MODE_PRIVATE).edit();
                            editor.clear();
                            editor.putInt("filtrocolor", envelope.getColor());
                            editor.apply();
                        }
                    })
                    .setNegativeButton("Cancelar",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }
                    )
                    .attachAlphaSlideBar(true)
                    .attachBrightnessSlideBar(true)
                    .setBottomSpace(12)
                    .show();
            return false;
        });

        menutype.setOnPreferenceClickListener(preference -> {
            Dialog f =  CreateDialogMenu();
            f.show();
            return false;
        });

        orden.setOnPreferenceClickListener(preference -> {
            Dialog f = CreateDialogOrden();
            f.show();
            return false;
        });


        Preference p = findPreference("chose_color");
        // A confirmation step comes before the ad. Only Aceptar starts showRewardedAd, and the
        // cargandoanuncio toast covers the wait while the ad loads. Cancelar does nothing.
        p.setOnPreferenceClickListener(preference -> {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.aviso));
            builder.setMessage(getString(R.string.veranuncio));
            builder.setPositiveButton(getString(R.string.aceptar), (dlg, which) -> {
                Toast.makeText(getContext(), getString(R.string.cargandoanuncio), Toast.LENGTH_LONG).show();
                showRewardedAd();
            });
            builder.setNegativeButton(getString(R.string.cancelar), (dlg, which) -> {
            });
            builder.create().show();
            return false;
        });


        // Opens the light or dark theme choice. Its selections are written to PrefTheme as they
        // are tapped.
        chose_theme.setOnPreferenceClickListener(preference -> {
            Dialog f = CreateDialogTema();
            f.show();
            return false;
        });

        // Captured once when the preferences are created. The libraries list and its toast use
        // this context instead of calling getContext again at click time.
        Context context = getContext();

        DialogLibs
                .setOnPreferenceClickListener(preference -> {
                    String showProject = getString(R.string.showProyect);
                    String[] items = {"DraggableGridView\n" + showProject + " : Apache License Version 2.0", "Glide\n" + showProject + " : BSD,part MIT and Apache 2.0", "ColorPickerView\n" + showProject + " : Apache License Version 2.0", "FloatingActionButton\n" + showProject + " : Apache License Version 2.0"};
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
                    // which follows the order of items, so the two lists must be kept aligned. An
                    // index outside 0..3 would leave url empty.
                    builderSingle.setItems(items, (dialog, which) -> {
                        // url starts empty and is replaced by one of four license pages according
                        // to the tapped row.
                        String url = "";
                        Intent launchNewIntent = new Intent(Intent.ACTION_VIEW);
                        if (which == 0) {
                            url = "https://github.com/thquinn/DraggableGridView/blob/master/LICENSE.txt";
                        } else if (which == 1) {
                            url = "https://github.com/bumptech/glide/blob/3.0/LICENSE";
                        } else if (which == 2) {
                            url = "https://github.com/skydoves/ColorPickerView";
                        } else if (which == 3) {
                            url = "https://github.com/futuresimple/android-floating-action-button/blob/master/LICENSE.txt";
                        }
                        // The intent goes through MyStartActivity, so a missing browser gives the
                        // erorNav toast instead of a crash.
                        launchNewIntent.setData(Uri.parse(url));
                        if (!MyStartActivity(launchNewIntent))
                            Toast.makeText(context, getString(R.string.erorNav), Toast.LENGTH_SHORT).show();
                    });
                    builderSingle.setTitle("");
                    builderSingle.setNegativeButton(getString(R.string.cancelar),
                            null);
                    // The created dialog is kept in the field before it is shown, replacing any
                    // earlier reference.
                    dialog = builderSingle.create();
                    dialog.show();
                    return false;
                });


        subtam.setOnPreferenceClickListener(preference -> {
            Dialog f = CreateDialogTam();
            f.show();
            return false;
        });

        subcodec.setOnPreferenceClickListener(preference -> {
            Dialog f = CreateDialogCodec();
            f.show();
            return false;
        });


        DialogoRateApp.setOnPreferenceClickListener(preference -> {
            Intent launchNewIntent = new Intent(Intent.ACTION_VIEW);
            // Tries the market: scheme first, which only a store app handles. If nothing resolves
            // it, the same intent is retried with the store's web page. The noMarket toast appears
            // only when both attempts fail.
            launchNewIntent.setData(Uri.parse("market://details?id=com.zalbevo.lideo"));
            if (!MyStartActivity(launchNewIntent)) {
                launchNewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zalbevo.lideo"));
                if (!MyStartActivity(launchNewIntent)) {
                    Toast.makeText(getContext(), getString(R.string.noMarket), Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        });

        repspref.setOnPreferenceClickListener(preference -> {
            Dialog f = CreateDialogReps();
            f.show();
            return false;
        });
    }

    /**
     * Wraps startActivity so callers get false instead of an ActivityNotFoundException when no
     * activity matches the intent. Any other exception still propagates to the caller.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Maps the stored repeat count to a list row. The stored values 2, 5, 10 and -1 (infinite) sit
     * at rows 0..3. A value not in repie leaves selected at -1, so no row is checked. For example,
     * a stored 10 matches repie[2], so row 2 is checked.
     */
    private Dialog CreateDialogReps() {
        SharedPreferences userDetails = getContext().getSharedPreferences("PrefReps", Context.MODE_PRIVATE);
        int repeticiones = userDetails.getInt("reps", -1);
        int selected = -1;
        String[] items = new String[]{"2", "5", "10", getString(R.string.infinite)};
        // Must stay parallel to items, because the loop compares by position. The Integer values
        // are unboxed against the int read from preferences, so the comparison is numeric.
        Integer[] repie = {2, 5, 10, -1};
        for (int i = 0; i < 4; i++) {
            if (repie[i] == repeticiones) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());


        builder.setTitle(selecciona);
        // There is no OK button: each tap saves at once and the dialog stays open.
        builder.setSingleChoiceItems(items, selected, (dialog, item) -> {
            // Row 3 stores -1 because its label is not a number. The other rows parse their own
            // label, so row 1 ("5") stores 5.
            if (item == 3) {
                setReps(-1);
            } else {
                int val = Integer.parseInt(items[item]);
                setReps(val);
            }
        });
        return builder.create();
    }

    /**
     * Builds the color chooser from six swatches. The stored PrefColor index (default 4) decides
     * the preview's background and the text color drawn on it.
     */
    private Dialog CreateDialogThemeChoser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(selecciona);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout1 = inflater.inflate(R.layout.theme_layout,
                null);
        LinearLayout colores1 = layout1.findViewById(R.id.colores1);
        LinearLayout colores2 = layout1.findViewById(R.id.colores2);
        TextView text = layout1.findViewById(R.id.textView1);
        LinearLayout actual = layout1.findViewById(R.id.layoutactual);
        // The index order matters. Positions 0..5 are the values saved under "color". Position 4
        // (black) is the text color on every swatch except itself, where position 3 (white) is
        // used instead.
        String[] viewcolors = {"#1b45c4", "#d81b60", "#00574B", "#ffffff", "#000000", "#FDD048"};
        SharedPreferences pref = getContext().getSharedPreferences("PrefColor", Context.MODE_PRIVATE);
        int color = pref.getInt("color", 4);
        // A stored value outside 0..5 matches no case, and the preview keeps the colors set in
        // theme_layout.
        switch (color) {
            case 0:
                text.setTextColor(Color.parseColor(viewcolors[4]));
                actual.setBackgroundColor(Color.parseColor(viewcolors[0]));
                break;
            case 1:
                text.setTextColor(Color.parseColor(viewcolors[4]));
                actual.setBackgroundColor(Color.parseColor(viewcolors[1]));
                break;
            case 2:
                text.setTextColor(Color.parseColor(viewcolors[4]));
                actual.setBackgroundColor(Color.parseColor(viewcolors[2]));
                break;
            case 3:
                text.setTextColor(Color.parseColor(viewcolors[4]));
                actual.setBackgroundColor(Color.parseColor(viewcolors[3]));
                break;
            case 4:
                text.setTextColor(Color.parseColor(viewcolors[3]));
                actual.setBackgroundColor(Color.parseColor(viewcolors[4]));
                break;
            case 5:
                text.setTextColor(Color.parseColor(viewcolors[4]));
                actual.setBackgroundColor(Color.parseColor(viewcolors[5]));
                break;
        }

        // Swatches 0 and 1 go into the first row and 2..5 into the second. Each is 100x100 pixels
        // with 10-pixel margins.
        for (int i = 0; i < 6; i++) {
            View view1 = new View(getContext());
            view1.setBackgroundColor(Color.parseColor(viewcolors[i]));
            view1.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
            // The params just set are read back to add margins and then applied again. Margins
            // need MarginLayoutParams, which LinearLayout.LayoutParams provides.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view1.getLayoutParams();
            params.setMargins(10, 10, 10, 10);
            view1.setLayoutParams(params);
            if (i < 2)
                colores1.addView(view1);
            else
                colores2.addView(view1);
            // The loop index is stored as the tag, which is how the shared click handler knows
            // which swatch was tapped.
            view1.setTag(i);
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Because the tag is the loop index, id is always 0..5 and matches both the
                    // switch and the value that is stored.
                    Integer id = (Integer) view.getTag();
                    switch (id) {
                        case 0:
                            text.setTextColor(Color.parseColor(viewcolors[4]));
                            actual.setBackgroundColor(Color.parseColor(viewcolors[0]));
                            break;
                        case 1:
                            text.setTextColor(Color.parseColor(viewcolors[4]));
                            actual.setBackgroundColor(Color.parseColor(viewcolors[1]));
                            break;
                        case 2:
                            text.setTextColor(Color.parseColor(viewcolors[4]));
                            actual.setBackgroundColor(Color.parseColor(viewcolors[2]));
                            break;
                        case 3:
                            text.setTextColor(Color.parseColor(viewcolors[4]));
                            actual.setBackgroundColor(Color.parseColor(viewcolors[3]));
                            break;
                        case 4:
                            text.setTextColor(Color.parseColor(viewcolors[3]));
                            actual.setBackgroundColor(Color.parseColor(viewcolors[4]));
                            break;
                        case 5:
                            text.setTextColor(Color.parseColor(viewcolors[4]));
                            actual.setBackgroundColor(Color.parseColor(viewcolors[5]));
                            break;
                    }
                    // Each swatch tap is saved immediately. The dialog's Aceptar button only
                    // closes it.
                    setColorIn(id);
                    if (color != id) {
                        Intent restartIntent = new Intent();
                    }
                }

                // Replaces the whole PrefColor file with the single "color" key.
                private void setColorIn(Integer id) {
                    SharedPreferences.Editor editor = getContext().getSharedPreferences("PrefColor", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.putInt("color", id);
                    editor.apply();
                }

            });
        }

        // Cannot be cancelled, so back presses and outside taps do not close it; Aceptar is the
        // only way out.
        builder.setCancelable(false);
        builder.setView(layout1);
        builder.setPositiveButton(aceptar, (dlg, which) -> {
        });
        return builder.create();
    }

    /**
     * Subtitle size picker. The preview text takes the stored size, color and bold setting, the
     * seek bar resizes it live, and only Aceptar saves the result.
     */
    private Dialog CreateDialogTam() {
        String val = "12";

        SharedPreferences userDetails = getContext().getSharedPreferences("PrefTamSubs", Context.MODE_PRIVATE);
        // The size is stored as a String (default "12") and parsed with Integer.parseInt, so a
        // non-numeric stored value would throw NumberFormatException here.
        String tam = userDetails.getString("tamsub", val);

        // Color and bold come from the default shared preferences, unlike the size, which lives in
        // its own PrefTamSubs file.
        SharedPreferences preferencescolor = PreferenceManager.getDefaultSharedPreferences(getContext());
        int color = preferencescolor.getInt("subtitlecolor", Color.WHITE);

        boolean negritas = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("negritasub", false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(selecciona);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout1 = inflater.inflate(R.layout.subtitlepref,
                null);
        TextView text = layout1.findViewById(R.id.textView1);
        text.setTextColor(color);
        if (negritas) {
            text.setTypeface(null, Typeface.BOLD);
        }
        // The Hashtable acts as a mutable holder. It lets the seek bar listener and the Aceptar
        // lambda, which may only capture effectively final locals, share the current size under
        // the key "val".
        Hashtable<String, Integer> hash = new Hashtable<>();
        int valor;
        SeekBar seekBar = layout1.findViewById(R.id.seekBar1);
        valor = Integer.parseInt(tam);
        hash.put("val", valor);
        text.setTextSize(Integer.parseInt(tam));
        // Progress is the size minus 12, so a stored "18" gives progress 6. setMax(20) comes after
        // setProgress, so a stored size above 32 is clamped by the bar while the preview keeps the
        // stored size.
        seekBar.setProgress(valor - SIZE_SUB);
        seekBar.setMax(20);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the preview and the pending value. The programmatic
                // setProgress above therefore leaves the loaded size untouched.
                if (fromUser) {
                    int val = progress + SIZE_SUB;
                    hash.put("val", val);
                    text.setTextSize(val);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        builder.setView(layout1);
        // Saves the pending size as a String. For example, a drag to progress 8 saves "20".
        // Cancelar discards it.
        builder.setPositiveButton(aceptar, (dialogInterface, i) -> settamsub(Objects.requireNonNull(hash.get("val")).toString()))
                .setNegativeButton(cancelar, (dialogInterface, i) -> {
                });
        return builder.create();
    }

    private void settamsub(String tam) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("PrefTamSubs", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putString("tamsub", tam);
        editor.apply();
    }

    /**
     * Finds the stored encoding's row by an exact, case-sensitive match against the 14 names. A
     * stored name not in the list leaves no row checked. Taps save at once.
     */
    private Dialog CreateDialogCodec() {
        SharedPreferences userDetails = getContext().getSharedPreferences("PrefCodecSubs", Context.MODE_PRIVATE);
        String val = "Windows-1252";
        String codec = userDetails.getString("codecsub", val);

        final String[] itemscodec = {"Windows-1252", "UTF-8", "UTF-16", "Latin-9", "Latin-7", "ISO-8859-15", "UTF-16BE", "UTF-16LE", "US-ASCII", "MS936", "Big5", "MS932", "KOI8-R", "ISO-8859-9"};
        int selected = -1;
        // The bound 14 equals itemscodec.length, so the loop covers every name.
        for (int i = 0; i < 14; i++) {
            if (itemscodec[i].equals(codec)) {
                selected = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(selecciona);
        builder.setSingleChoiceItems(itemscodec, selected, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                setcodecsub(itemscodec[item]);
            }

            // Writes through the userDetails handle captured from the enclosing method, so the
            // value lands in PrefCodecSubs.
            private void setcodecsub(String codec) {
                SharedPreferences.Editor editor = userDetails.edit();
                editor.clear();
                editor.putString("codecsub", codec);
                editor.apply();
            }

        });
        return builder.create();
    }

    /**
     * Three sort options, defaulting to index 2. The stored int is used directly as the checked
     * row, so the order of items defines what 0..2 mean.
     */
    private Dialog CreateDialogOrden() {
        SharedPreferences userDetails = getContext().getSharedPreferences("PrefOrden", Context.MODE_PRIVATE);
        String[] items = new String[]{getString(R.string.orden_name), getString(R.string.orden_rep), getString(R.string.orden_added)};
        // A stored value outside 0..2 checks no row.
        int selected = userDetails.getInt("orden", 2);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(selecciona);
        builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                setorden(item);
            }

            private void setorden(int num) {
                SharedPreferences.Editor editor = userDetails.edit();
                editor.clear();
                editor.putInt("orden", num);
                editor.apply();
                new Intent().putExtra("orden", num);
            }
        });
        return builder.create();
    }

    /**
     * Two menu styles share the set_theme field. The choice is written on Aceptar only when it
     * differs from the value read at build time, so confirming an unchanged choice leaves PrefMenu
     * untouched.
     */
    private Dialog CreateDialogMenu() {
        final String[] items = {getString(R.string.largeclic), getString(R.string.trespuntos)};
        SharedPreferences pref = getContext().getSharedPreferences("PrefMenu", Context.MODE_PRIVATE);
        int previous = pref.getInt("type", 0);
        set_theme = previous;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(selecciona);
        // Taps only update set_theme. Nothing is stored until Aceptar, and Cancelar discards the
        // tap.
        builder.setSingleChoiceItems(items, previous, (dlg, which) -> set_theme = which).setPositiveButton(getString(R.string.aceptar), (dlg, which) -> {
            if (previous != set_theme) {
                SharedPreferences.Editor editor = getContext().getSharedPreferences("PrefMenu", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.putInt("type", set_theme);
                editor.apply();
            }
        }).setNegativeButton(getString(R.string.cancelar), (dlg, which) -> {
        });
        return builder.create();
    }

    /**
     * previous is captured when the dialog is built. It is the value every Cancelar path writes
     * back.
     */
    private Dialog CreateDialogTema() {
        final String[] items = {getString(R.string.white), getString(R.string.dark)};
        SharedPreferences pref = getContext().getSharedPreferences("PrefTheme", Context.MODE_PRIVATE);
        int previous = pref.getInt("tema", 1);
        set_theme = previous;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(selecciona);
        // Each tap is saved right away; Cancelar, here or in the confirmation, restores the theme
        // read when the dialog opened. The confirmation's Aceptar writes set_theme again.
        builder.setSingleChoiceItems(items, previous, (dlg, which) -> {
            set_theme = which;
            setThemeIn(which);
        }).setPositiveButton(getString(R.string.aceptar), (dlg, which) -> {
            // The notice appears only when the pick differs from previous. For example, with
            // stored 1, tapping 0 and then Aceptar shows msguno, and its Cancelar writes 1 back.
            if (previous != set_theme) {
                new AlertDialog.Builder(getContext())
                        .setTitle("")
                        .setMessage(getString(R.string.msguno))
                        .setPositiveButton(getString(R.string.aceptar), (dlg2, which2) -> setThemeIn(set_theme))
                        .setNegativeButton(getString(R.string.cancelar), (dlg2, which2) -> setThemeIn(previous))
                        .show();
            }
        }).setNegativeButton(getString(R.string.cancelar), (dlg, which) -> setThemeIn(previous));
        return builder.create();
    }

    /**
     * Stores -1 for the infinite option. Clearing first leaves "reps" as the only key in PrefReps.
     */
    private void setReps(int reps) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("PrefReps", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putInt("reps", reps);
        editor.apply();
    }

    /**
     * Index 0 is white and 1 is dark, matching the items in CreateDialogTema. The PrefTheme file
     * is replaced with the single "tema" key.
     */
    private void setThemeIn(int theme) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("PrefTheme", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putInt("tema", theme);
        editor.apply();
    }
}
