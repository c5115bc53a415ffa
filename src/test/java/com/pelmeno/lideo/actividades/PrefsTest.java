/*
 * Opens the settings screen from the main screen's menu and works each preference through its
 * dialog or click. It checks what SharedPreferences then hold and how a recreated main screen
 * looks. Helpers find the Prefs fragment, read the newest AlertDialog and press OK, then idle.
 * Going back means finishing settings and handing main a cancelled result by hand. The colour
 * tests follow a consent dialog into the colour chooser, and also check that leaving settings
 * before the ad answers opens nothing.
 */
package com.pelmeno.lideo.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmeno.lideo.AppTest;
import com.zalbevo.lideo.PolicyPrivacy;
import com.zalbevo.lideo.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;

public class PrefsTest extends AppTest {

    /**
     * The settings screen, from the main screen's menu.
     */
    private MySettingActivity settings(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.preferencias);
        return next(main);
    }

    private static Prefs prefs(MySettingActivity settings) {
        // The Prefs fragment sits in the my_settings container.
        return (Prefs) settings.getSupportFragmentManager().findFragmentById(R.id.my_settings);
    }

    private static AlertDialog dialog() {
        // The newest dialog shown; the leaving test relies on it still being the consent dialog
        // when nothing newer appears.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void accept(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle runs work posted by the OK listener before the test checks anything.
        idle();
    }

    /**
     * Leaves the settings screen; the main screen, recreated on the result, is returned.
     */
    private static MainActivity back(MainActivity main, MySettingActivity settings) {
        settings.finish();
        // Robolectric does not return a result when an activity finishes, so main receives it by
        // hand, matched to the settings intent.
        shadowOf(main).receiveResult(settings.getIntent(), Activity.RESULT_CANCELED, null);
        idle();
        // After recreation the old main object is stale; the controller kept in the shadow's
        // controller field returns the instance now in place.
        ActivityController<MainActivity> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        return controller.get();
    }

    @Test
    public void gridChoiceChangesTheMainScreenColumns() throws Exception {
        video("Uno.mp4", 30000);
        MainActivity main = launch();
        MySettingActivity settings = settings(main);
        prefs(settings).findPreference("vergrid").performClick();
        // Grid item index 2 gives 3 columns.
        shadowOf(dialog()).clickOnItem(2);
        accept(dialog());
        RecyclerView list = back(main, settings).findViewById(R.id.reciclador);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void subtitleSizeSliderIsOffsetAndClamped() {
        app.getSharedPreferences("PrefTamSubs", Context.MODE_PRIVATE).edit().putString("tamsub", "40").apply();
        prefs(settings(launch())).findPreference("subtam").performClick();
        AlertDialog dialog = dialog();
        SeekBar seek = dialog.findViewById(R.id.seekBar1);
        TextView preview = dialog.findViewById(R.id.textView1);
        // A stored size of 40 opens the slider at progress 20 with a 40 px preview; at progress 6
        // the preview is 18 and OK stores "18" as text.
        assertEquals(20, seek.getProgress());
        assertEquals(40f, preview.getTextSize(), 0f);
        // The registered listener is called directly, with fromUser true as a user drag would
        // give.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 6, true);
        assertEquals(18f, preview.getTextSize(), 0f);
        accept(dialog);
        assertEquals("18", app.getSharedPreferences("PrefTamSubs", Context.MODE_PRIVATE).getString("tamsub", null));
    }

    @Test
    public void repetitionAndEncodingListsMapTheStoredChoice() {
        app.getSharedPreferences("PrefReps", Context.MODE_PRIVATE).edit().putInt("reps", 10).apply();
        app.getSharedPreferences("PrefCodecSubs", Context.MODE_PRIVATE).edit().putString("codecsub", "UTF-16LE").apply();
        Prefs prefs = prefs(settings(launch()));
        prefs.findPreference("nreproducciones").performClick();
        // 10 stored repetitions maps to item 2; tapping item 3 stores -1 at once with no OK, and
        // reopening checks item 3.
        assertEquals(2, dialog().getListView().getCheckedItemPosition());
        shadowOf(dialog()).clickOnItem(3);
        assertEquals(-1, app.getSharedPreferences("PrefReps", Context.MODE_PRIVATE).getInt("reps", 0));
        prefs.findPreference("nreproducciones").performClick();
        assertEquals(3, dialog().getListView().getCheckedItemPosition());
        prefs.findPreference("codificacionsub").performClick();
        // UTF-16LE is item 7 of the encoding list; item 9 stores MS936, and item 12 must store a
        // name Charset supports.
        assertEquals(7, dialog().getListView().getCheckedItemPosition());
        shadowOf(dialog()).clickOnItem(9);
        assertEquals("MS936", app.getSharedPreferences("PrefCodecSubs", Context.MODE_PRIVATE).getString("codecsub", null));
        shadowOf(dialog()).clickOnItem(12);
        assertTrue(Charset.isSupported(app.getSharedPreferences("PrefCodecSubs", Context.MODE_PRIVATE).getString("codecsub", null)));
        app.getSharedPreferences("PrefCodecSubs", Context.MODE_PRIVATE).edit().putString("codecsub", "EBCDIC").apply();
        prefs.findPreference("codificacionsub").performClick();
        // A stored name missing from the list leaves no item checked (-1).
        assertEquals(-1, dialog().getListView().getCheckedItemPosition());
    }

    @Test
    public void backgroundPlayAsksForNotificationsWhenTheyAreOff() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationsEnabled(false);
        MySettingActivity settings = settings(launch());
        SwitchPreferenceCompat play = prefs(settings).findPreference("lockscreenplay");
        play.performClick();
        // With notifications off, the switch stays off and app details settings are opened
        // instead; once notifications are on, the click stores true under lockscreenplay.
        assertFalse(play.isChecked());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        shadowOf(notifications).setNotificationsEnabled(true);
        play.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("lockscreenplay", false));
    }

    @Test
    public void colourChosenAfterTheAdFailsThemesTheMainScreen() {
        MainActivity main = launch();
        MySettingActivity settings = settings(main);
        prefs(settings).findPreference("chose_color").performClick();
        // The first dialog is accepted; the colour chooser comes next, and its first swatch in
        // colores2 must make the recreated main's colorPrimary #00574B.
        accept(dialog());
        AlertDialog chooser = dialog();
        ((LinearLayout) chooser.findViewById(R.id.colores2)).getChildAt(0).performClick();
        accept(chooser);
        TypedValue primary = new TypedValue();
        back(main, settings).getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(Color.parseColor("#00574B"), primary.data);
    }

    /**
     * Settings left before the ad's answer comes: the answer opens nothing.
     */
    @Test
    public void leavingWhileTheAdLoadsOpensNoChooser() {
        MySettingActivity settings = settings(launch());
        prefs(settings).findPreference("chose_color").performClick();
        // idle lets the consent dialog appear.
        idle();
        AlertDialog consent = dialog();
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's listener runs, and asks for the ad.
        shadowOf(Looper.getMainLooper()).runOneTask();
        ActivityController<MySettingActivity> screen = ReflectionHelpers.getField(shadowOf(settings), "controller");
        // Settings is destroyed between the OK listener and the rest of the queued work; once that
        // work runs, no chooser may appear, so the newest dialog is still the consent one.
        screen.pause().stop().destroy();
        idle();
        assertSame(consent, dialog());
    }

    @Test
    public void privacyPolicyShowsItsTappableLink() {
        MySettingActivity settings = settings(launch());
        prefs(settings).findPreference("privpol").performClick();
        PolicyPrivacy policy = next(settings);
        TextView text = policy.findViewById(R.id.edittexpriva);
        // The policy text holds exactly one URLSpan, and LinkMovementMethod is what lets a link
        // take taps.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    }
}
