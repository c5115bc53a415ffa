/*
 * Drives MainActivity under Robolectric: it fills storage with video files, sets saved
 * preferences, launches the screen and checks the grid's items, order, labels, span and theme, the
 * long-press and three-dots video menus, and what follows the results sent back by TextureVideo,
 * ReadList, the player and the settings screen. Lists come from the DBList table, favourites and
 * history from the Room history-db database, seen labels from DBComplete and thumbnails from
 * DBImagesAdapter. Each test seeds these stores before launching, and some check that a relaunch
 * or a returned result shows the changed data.
 */
package com.pelmeno.lideo.actividades;

import android.view.ViewConfiguration;
import android.view.View;
import android.view.MotionEvent;
import android.os.SystemClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.TypedValue;
import android.view.TextureView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.pelmeno.lideo.AppTest;
import com.pelmeno.lideo.adaptadores.AdaptadorGrid;
import com.pelmeno.lideo.basesdedatos.DBComplete;
import com.pelmeno.lideo.basesdedatos.DBImagesAdapter;
import com.pelmeno.lideo.basesdedatos.DBList;
import com.pelmeno.lideo.db.AppDatabase;
import com.pelmeno.lideo.modelos.Fav;
import com.pelmeno.lideo.modelos.History;
import com.pelmeno.lideo.modelos.VideoFile;
import com.zalbevo.lideo.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Puts ShadowFrame in place of the usual TextureView shadow for every test in this class.
 */
@Config(shadows = MainActivityTest.ShadowFrame.class)
public class MainActivityTest extends AppTest {

    /**
     * The device's renderer: Robolectric draws no frame into a TextureView, so the frame on screen
     * is a plain red one.
     */
    @Implements(TextureView.class)
    public static class ShadowFrame extends ShadowTextureView {
        @Implementation
        protected Bitmap getBitmap() {
            // Each call returns a new 640 by 360 bitmap filled with red, so a capture has a known
            // size and colour to check.
            Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.RED);
            return frame;
        }
    }

    /**
     * The launcher shows every video file under the storage roots (sub-folders too, other
     * files left out), in the saved grid and colour.
     */
    @Test
    public void startShowsTheStoredVideosInTheSavedGridAndColour() throws Exception {
        // Colour choice 1 is expected to give colorPrimary #D81B60, and grid choice 2 a span of 3
        // columns.
        prefs("PrefColor", "color", 1);
        prefs("PrefGrid", "ver", 2);
        video("Uno.mp4", 30000);
        video("Dos.3gp", 30000);
        new File(movies, "Series").mkdirs();
        video("Series/Tres.m4v", 30000);
        // A non-video file in the same folder must not show.
        new File(movies, "notas.txt").createNewFile();
        MainActivity main = launch();
        List<String> names = names(main);
        // No order is saved here, so the names are sorted before they are compared.
        Collections.sort(names);
        assertEquals(Arrays.asList("Dos.3gp", "Tres.m4v", "Uno.mp4"), names);
        assertEquals(3, ((GridLayoutManager) grid(main).getLayoutManager()).getSpanCount());
        TypedValue primary = new TypedValue();
        main.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(Color.parseColor("#D81B60"), primary.data);
    }

    /**
     * The video menu (three-dots button) "change thumbnail" plays the video in
     * TextureVideo; its capture stores the frame, and the main screen shows it as the picture.
     */
    @Test
    public void capturedFrameBecomesTheThumbnail() throws Exception {
        // Menu type 1 gives each item the three-dots button that thumbnailScreen clicks.
        prefs("PrefMenu", "type", 1);
        File uno = video("Uno.mp4", 30000);
        MainActivity main = launch();
        TextureVideo texture = thumbnailScreen(main);
        texture.findViewById(R.id.capture).performClick();
        assertTrue(texture.isFinishing());
        // Hands TextureVideo's result back to MainActivity as on return, after which the item must
        // hold the captured frame.
        shadowOf(main).receiveResult(texture.getIntent(), shadowOf(texture).getResultCode(), shadowOf(texture).getResultIntent());
        Bitmap thumbnail = ((VideoFile) ((AdaptadorGrid) grid(main).getAdapter()).getItem(0)).getBitmap();
        // The 640 px red frame comes back 320 px wide, half its width, and still red at (10, 10).
        assertEquals(320, thumbnail.getWidth());
        assertEquals(Color.RED, thumbnail.getPixel(10, 10));
    }

    @Test
    public void thumbnailScreenOfAVideoItCannotOpenSaysSoAndCloses() throws Exception {
        prefs("PrefMenu", "type", 1);
        File roto = video("Roto.mp4", 30000);
        // Makes Robolectric's media player throw this IOException when it is given this file's
        // path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(roto.getAbsolutePath()), new IOException("unsupported"));
        TextureVideo texture = thumbnailScreen(launch());
        assertEquals(app.getString(R.string.errorvideo), ShadowToast.getTextOfLatestToast());
        assertTrue(texture.isFinishing());
    }

    /**
     * Chooses "change thumbnail" in the first video's menu; the screen it opens gets its surface.
     */
    private TextureVideo thumbnailScreen(MainActivity main) {
        // Opens the first item's three-dots menu and picks the change-thumbnail entry by its
        // string.
        grid(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonmenulist).performClick();
        choose(app.getString(R.string.cam_imagen));
        TextureVideo texture = next(main);
        TextureView surface = texture.findViewById(R.id.surface);
        // The surface callback is called by hand, at the 640x360 size of ShadowFrame's bitmap, so
        // TextureVideo gets a surface.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        return texture;
    }

    /**
     * The thumbnails' store: a path gets its own row even when a stored path is like it, and a
     * column is added once.
     */
    @Test
    public void thumbnailsKeepEachPathAndAColumnIsAddedOnce() {
        DBImagesAdapter db = DBImagesAdapter.getInstance(app).open();
        // The two paths differ only in '-' against '_'; blobs 1 and 2 must both come back, in
        // row-id order.
        db.createThumbnail(new File(movies, "VID-0001.mp4").getAbsolutePath(), new byte[]{1});
        db.createThumbnail(new File(movies, "VID_0001.mp4").getAbsolutePath(), new byte[]{2});
        Cursor c = db.fetchAllThumbnails(DBImagesAdapter.QUERY.ALL_DATA, DBImagesAdapter.KEY_ROWID);
        List<Byte> stored = new ArrayList<>();
        while (c.moveToNext()) {
            stored.add(c.getBlob(DBImagesAdapter.IMAGEN_NUM)[0]);
        }
        c.close();
        assertEquals(Arrays.asList((byte) 1, (byte) 2), stored);
        // A second add of the same column must not throw, and the test passes by reaching its end.
        db.addTable("fecha", "text");
        db.addTable("fecha", "text");
    }

    /**
     * From the video menu (long press), add to favourites, add to a new list and to that
     * existing list, exclude: the excluded video leaves the screen and stays hidden on the next
     * start.
     */
    @Test
    public void videoMenuAddsToFavouritesAndListsAndExcludes() throws Exception {
        String uno = video("Uno.mp4", 30000).getAbsolutePath();
        String dos = video("Dos.mp4", 30000).getAbsolutePath();
        video("Tres.mp4", 30000);
        prefs("PrefOrden", "orden", 0);
        MainActivity main = launch();
        // Order 0 sorts by name, which fixes the positions used below: 0 is Dos, 1 is Tres, 2 is
        // Uno.
        assertEquals(Arrays.asList("Dos.mp4", "Tres.mp4", "Uno.mp4"), names(main));

        // Position 2 is Uno.
        longPress(main, 2);
        choose(app.getString(R.string.addfavs));
        AppDatabase db = room();
        List<Fav> favs = db.favDao().getAll();
        db.close();
        assertEquals(uno, favs.get(0).getPath());

        longPress(main, 2);
        choose(app.getString(R.string.addlist));
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // With no lists yet, the only choice is a new list, and its name is typed in a second
        // dialog.
        assertEquals(Arrays.asList("Nueva lista"), items(choose));
        shadowOf(choose).clickOnItem(0);
        idle();
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(name).getView()).setText("Viaje");
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        longPress(main, 0);
        choose(app.getString(R.string.addlist));
        choose = ShadowAlertDialog.getLatestAlertDialog();
        // Existing lists are offered before Nueva lista; item 0 adds Dos, at position 0, to Viaje.
        assertEquals(Arrays.asList("Viaje", "Nueva lista"), items(choose));
        shadowOf(choose).clickOnItem(0);
        idle();
        // Paths are in the order they were added: Uno, then Dos.
        assertEquals(Arrays.asList(uno, dos), list("Viaje"));

        longPress(main, 0);
        choose(app.getString(R.string.exclude));
        assertEquals(Arrays.asList("Tres.mp4", "Uno.mp4"), names(main));
        assertEquals(Arrays.asList(dos), list(MainActivity.EXCLUDED));
        // Excluding starts no other screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        // A fresh launch reads the EXCLUDED list again and still hides Dos.
        assertEquals(Arrays.asList("Tres.mp4", "Uno.mp4"), names(launch()));
    }

    /**
     * Only the paths under the EXCLUDED list are hidden; when the lists screen reports a change
     * (222), the screen searches again.
     */
    @Test
    public void excludedPathsHideUntilTheListsScreenReleasesThem() throws Exception {
        String uno = video("Uno.mp4", 30000).getAbsolutePath();
        String dos = video("Dos.mp4", 30000).getAbsolutePath();
        // Rows go in as values in the table's column order, list name first and path second.
        SQLiteDatabase listas = listas();
        listas.execSQL("INSERT INTO listas VALUES (?, ?)", new Object[]{MainActivity.EXCLUDED, uno});
        listas.execSQL("INSERT INTO listas VALUES (?, ?)", new Object[]{"Viaje", dos});
        MainActivity main = launch();
        // Only Uno is excluded; Dos's row under Viaje does not hide it.
        assertEquals(Arrays.asList("Dos.mp4"), names(main));
        shadowOf(main).clickMenuItem(R.id.listas);
        Intent lists = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadList.class.getName(), lists.getComponent().getClassName());
        // The exclusion is removed while ReadList is on top, so only the 222 result can make the
        // screen notice it.
        listas.execSQL("DELETE FROM listas WHERE tabla=?", new Object[]{MainActivity.EXCLUDED});
        shadowOf(main).receiveResult(lists, 222, null);
        assertEquals(2, names(main).size());
    }

    /**
     * "PrefOrden"/"orden": 0 by name, 1 by plays in the history, 2 newest first; a new choice
     * shows on coming back from the settings.
     */
    @Test
    public void orderFollowsTheSavedChoice() throws Exception {
        // Order 1 needs play counts and order 2 needs file times, so both are set apart from the
        // names.
        File alfa = video("Alfa.mp4", 30000);
        File beta = video("Beta.mp4", 30000);
        File gama = video("Gama.mp4", 30000);
        // Modification times in ms put Alfa newest (3000000000), then Gama (2000000000), then Beta
        // (1000000000), so order 2 gives Alfa, Gama, Beta.
        alfa.setLastModified(3_000_000_000L);
        beta.setLastModified(1_000_000_000L);
        gama.setLastModified(2_000_000_000L);
        AppDatabase db = room();
        // Beta has two history rows, Gama one and Alfa none, so order 1 gives Beta, Gama, Alfa.
        db.historyDao().insertAll(new History("Beta.mp4", beta.getAbsolutePath(), new Date(), false),
                new History("Gama.mp4", gama.getAbsolutePath(), new Date(), false),
                new History("Beta.mp4", beta.getAbsolutePath(), new Date(), false));
        db.close();
        prefs("PrefOrden", "orden", 0);
        MainActivity main = launch();
        assertEquals(Arrays.asList("Alfa.mp4", "Beta.mp4", "Gama.mp4"), names(main));
        prefs("PrefOrden", "orden", 1);
        // backFromSettings returns the rebuilt activity, which has read the new choice.
        main = backFromSettings(main);
        assertEquals(Arrays.asList("Beta.mp4", "Gama.mp4", "Alfa.mp4"), names(main));
        prefs("PrefOrden", "orden", 2);
        main = backFromSettings(main);
        assertEquals(Arrays.asList("Alfa.mp4", "Gama.mp4", "Beta.mp4"), names(main));
    }

    /**
     * A video with no DBComplete row is new, one with a row shows its label; a play that ends
     * (COMPLETED_VIDEO for the tapped position) shows the item as seen.
     */
    @Test
    public void labelsTellSeenFromNewAndACompletedPlayMarksItSeen() throws Exception {
        prefs("PrefOrden", "orden", 0);
        video("Dos.mp4", 30000);
        String uno = video("Uno.mp4", 30000).getAbsolutePath();
        // Only Uno gets a DBComplete row, labelled VISTO, and Dos has none.
        DBComplete.getInstance(app).open().createVideo("Uno.mp4", uno, DBComplete.LABEL.VISTO);
        MainActivity main = launch();
        // Order 0 puts Dos first, labelled Nuevo, and Uno second.
        assertEquals(Arrays.asList("Nuevo", "Visto"), labels(main));
        grid(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        // The intent carries the tapped position under Position.
        assertEquals(0, play.getIntExtra("Position", -1));
        // COMPLETED_VIDEO with Position 0 must mark Dos, the tapped item, as seen.
        shadowOf(main).receiveResult(play, MainActivity.COMPLETED_VIDEO, new Intent().putExtra("Position", 0));
        assertEquals(Arrays.asList("Visto", "Visto"), labels(main));
    }

    /**
     * commit writes at once, so a later launch reads the value.
     */
    private void prefs(String file, String key, int value) {
        app.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Builds a new Room handle on history-db at each call, with main-thread queries allowed, which
     * Room refuses by default.
     */
    private AppDatabase room() {
        return Room.databaseBuilder(app, AppDatabase.class, "history-db").allowMainThreadQueries().build();
    }

    /**
     * Gets the DBList helper for the external files folder, passed as a string that ends in the
     * path separator.
     */
    private SQLiteDatabase listas() {
        return DBList.getInstance(app, app.getExternalFilesDir(null).getAbsolutePath() + File.separator).getWritableDatabase();
    }

    /**
     * Returns full stored paths, since the assertions compare them with getAbsolutePath values.
     */
    private List<String> list(String name) {
        List<String> paths = new ArrayList<>();
        Cursor c = listas().rawQuery("SELECT path FROM listas WHERE tabla=?", new String[]{name});
        while (c.moveToNext()) {
            paths.add(c.getString(0));
        }
        c.close();
        return paths;
    }

    private static RecyclerView grid(MainActivity main) {
        RecyclerView grid = main.findViewById(R.id.reciclador);
        // The raw 1000 carries the UNSPECIFIED mode in its top bits with 1000 as the size; the
        // layout below fixes the bounds at 1000 by 1000, so the first rows get bound holders.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        return grid;
    }

    private static List<String> names(MainActivity main) {
        // Reads the adapter's VideoFile items, so no view holder is needed.
        AdaptadorGrid adapter = (AdaptadorGrid) grid(main).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(((VideoFile) adapter.getItem(i)).getName());
        }
        return names;
    }

    private static List<String> labels(MainActivity main) {
        RecyclerView grid = grid(main);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // The visto view holds the label; reading it needs a bound holder, so only rows inside
            // the laid-out area can be read.
            labels.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.visto)).getText().toString());
        }
        return labels;
    }
    /**
     * Collects the entries of a list dialog as its adapter gives them.
     */
    private static List<Object> items(AlertDialog dialog) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
            items.add(dialog.getListView().getAdapter().getItem(i));
        }
        return items;
    }

    /**
     * The settings screen, opened from the options menu, and back: the screen is built again.
     */
    private static MainActivity backFromSettings(MainActivity main) {
        // preferencias starts MySettingActivity, and a cancelled result is then handed back as on
        // return.
        shadowOf(main).clickMenuItem(R.id.preferencias);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(MySettingActivity.class.getName(), settings.getComponent().getClassName());
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // The shadow's private controller field gives the current instance; the screen is rebuilt,
        // so main would still be the old one.
        ActivityController<MainActivity> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        idle();
        return controller.get();
    }

    /**
     * A finger held on the item's card past the long-press time, then lifted.
     */
    private static void longPress(MainActivity main, int position) {
        // carta is the card inside the item, and the press goes to it rather than to the item
        // view.
        View card = grid(main).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.carta);
        long down = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Virtual time passes the long-press timeout by 100 ms before the finger lifts.
        advance(ViewConfiguration.getLongPressTimeout() + 100);
        card.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }
}
