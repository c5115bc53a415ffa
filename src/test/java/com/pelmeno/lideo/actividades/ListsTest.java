/*
 * Drives the lists screens under Robolectric: MainActivity is launched, ReadList is opened from
 * its options menu, Listas from a ReadList row and EditarLista from Listas' menu, and the tests
 * check the rows shown, the paths sent to the player and the dialogs. User lists are seeded
 * straight into the DBList table and read back from it with paths, while favourites and history go
 * through the Room history-db database. Each check of shown rows first lays out the RecyclerView
 * so every position has a bound view holder. Wherever ReadList rows are asserted, Historial and
 * Favoritos come first and user lists follow.
 */
package com.pelmeno.lideo.actividades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.animoto.android.views.DraggableGridView;
import com.pelmeno.lideo.AppTest;
import com.pelmeno.lideo.basesdedatos.DBList;
import com.pelmeno.lideo.db.AppDatabase;
import com.pelmeno.lideo.modelos.Fav;
import com.pelmeno.lideo.modelos.History;
import com.zalbevo.lideo.Listas;
import com.zalbevo.lideo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The lists screens from the launcher: ReadList, Listas, EditarLista.
 */
public class ListsTest extends AppTest {
    /**
     * History rows and favourites added from the main screen's long-press menu each get a fixed
     * ReadList row ahead of user lists; opening a row lists its videos.
     */
    @Test
    public void readListShowsAndOpensTheLists() throws Exception {
        File uno = video("Uno.mp4", 30000);
        File dos = video("Dos.mp4", 40000);
        // Only Uno is in the history, so the Historial row must open with Uno alone.
        room().historyDao().insertAll(new History("Uno.mp4", uno.getAbsolutePath(), new Date(), false));
        add("Mix", uno, dos);
        MainActivity main = launch();
        RecyclerView videos = laid(main.findViewById(R.id.reciclador));
        // The main grid's order is not set by this test, so Dos's position is looked up by its
        // name.
        videos.findViewHolderForAdapterPosition(names(videos, R.id.idNombre).indexOf("Dos.mp4")).itemView.performLongClick();
        choose("Añadir a favoritos");
        shadowOf(main).clickMenuItem(R.id.listas);
        ReadList read = next(main);
        RecyclerView rows = laid(read.findViewById(R.id.rv));
        assertEquals(Arrays.asList("Historial", "Favoritos", "Mix"), names(rows, R.id.textView1));

        // Row 0 opens on a plain click; row 1, Favoritos, is opened through its row menu, which
        // offers only Abrir and Borrar.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList("Uno.mp4"), names(this.<Listas>next(read)));
        rowMenu(rows, 1);
        assertEquals(Arrays.asList("Abrir", "Borrar"), menuTitles());
        choose("Abrir");
        assertEquals(Arrays.asList("Dos.mp4"), names(this.<Listas>next(read)));
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Listas mix = next(read);
        assertEquals("Mix", mix.getTitle().toString());
        assertEquals(Arrays.asList("Uno.mp4", "Dos.mp4"), names(mix));

        // A user list's menu also has Detalles, which gives the file count, total duration and
        // total size.
        rowMenu(rows, 2);
        choose("Detalles");
        TextView details = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The text may be filled in after the dialog shows, so the loop polls up to 50 times at
        // 100 ms (about 5 s), running the looper each time, before the exact text is checked.
        for (int i = 0; i < 50 && !details.getText().toString().contains("0:01:10"); i++) {
            Thread.sleep(100);
            idle();
        }
        // 0:01:10 is 70 s, the sum of the 30000 and 40000 given for the two files, and 2.0 kB is
        // their two sizes added.
        assertEquals("Archivos : 2 \nDuración total : 0:01:10\n Tamaño total : 2.0 kB", details.getText().toString());
    }

    /**
     * A version-1 file named data, holding only a thumbnails table, sits in the external files
     * folder before any screen runs; the lists must still be read and shown.
     */
    @Test
    public void listsOpenAfterAnUpdateFromTheFirstVersion() throws Exception {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new File(app.getExternalFilesDir(null), "data"), null);
        old.execSQL("create table thumbnails (image BLOB,name text,path text,size text,size_t INTEGER,time text);");
        old.setVersion(1);
        old.close();
        // The list row is written after the old file is closed, through the current DBList helper.
        add("Mix", video("Uno.mp4", 30000));
        assertEquals(Arrays.asList("Historial", "Favoritos", "Mix"), names(laid(readList().findViewById(R.id.rv)), R.id.textView1));
    }

    /**
     * A rename to a name already shown is refused with a toast and changes nothing, while a new
     * name moves the stored paths over to it.
     */
    @Test
    public void renameRefusesANameAlreadyShown() throws Exception {
        File uno = video("Uno.mp4", 30000);
        add("Mix", uno);
        add("Viaje", video("Dos.mp4", 40000));
        RecyclerView rows = laid(readList().findViewById(R.id.rv));

        // Row 2 is Mix and row 3 is Viaje.
        rename(rows, 2, "Viaje");
        assertEquals("Ya existe una lista con ese nombre", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Historial", "Favoritos", "Mix", "Viaje"), names(rows, R.id.textView1));
        assertEquals(Arrays.asList(uno.getName()), paths("Mix"));

        rename(rows, 2, "Fiesta");
        assertEquals(Arrays.asList("Historial", "Favoritos", "Fiesta", "Viaje"), names(rows, R.id.textView1));
        assertEquals(Arrays.asList(uno.getName()), paths("Fiesta"));
        // No rows remain under the old name.
        assertEquals(Collections.emptyList(), paths("Mix"));
    }

    /**
     * Excluir on the main screen hides that video inside user lists too, both in the grid and in
     * what is played; an Excluidos row appears only when the verexcluded default preference is
     * true.
     */
    @Test
    public void excludedPathsAreLeftOut() throws Exception {
        File uno = video("Uno.mp4", 30000);
        File dos = video("Dos.mp4", 40000);
        add("Mix", uno, dos);
        MainActivity main = launch();
        RecyclerView videos = laid(main.findViewById(R.id.reciclador));
        videos.findViewHolderForAdapterPosition(names(videos, R.id.idNombre).indexOf("Uno.mp4")).itemView.performLongClick();
        choose("Excluir");
        shadowOf(main).clickMenuItem(R.id.listas);
        ReadList read = next(main);
        RecyclerView rows = laid(read.findViewById(R.id.rv));
        assertEquals(Arrays.asList("Historial", "Favoritos", "Mix"), names(rows, R.id.textView1));
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Listas mix = next(read);
        assertEquals(Arrays.asList("Dos.mp4"), names(mix));
        // Tile 0 is Dos now, so the player must get Dos's path at the index given by videoactual.
        grid(mix).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(mix).getNextStartedActivity();
        assertEquals(dos.getAbsolutePath(), play.getStringArrayListExtra("videos").get(play.getIntExtra("videoactual", -1)));

        // commit rather than apply, so the value is written before the next launch reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("verexcluded", true).commit();
        assertEquals(Arrays.asList("Historial", "Favoritos", "Mix", "Excluidos"), names(laid(readList().findViewById(R.id.rv)), R.id.textView1));
    }

    /**
     * The grid hides Uno because it is in the EXCLUDED list, yet removing a shown tile must delete
     * the right stored row and leave the hidden one in place.
     */
    @Test
    public void removingAnItemKeepsTheListAndItsPathsInStep() throws Exception {
        File uno = video("Uno.mp4", 30000);
        File dos = video("Dos.mp4", 40000);
        File tres = video("Tres.mp4", 50000);
        add(MainActivity.EXCLUDED, uno);
        add("Mix", uno, dos, tres);
        Listas mix = open(readList(), 2);
        assertEquals(Arrays.asList("Dos.mp4", "Tres.mp4"), names(mix));

        // Tile 0 is Dos; its long press opens Listas' popup menu, and the borrar item asks for
        // confirmation.
        grid(mix).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        tap(R.id.borrar);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("Tres.mp4"), names(mix));
        // Uno stays stored though hidden, and only Dos's row is gone.
        assertEquals(Arrays.asList("Uno.mp4", "Tres.mp4"), paths("Mix"));
        mix.findViewById(R.id.playlista).performClick();
        // Playing the whole list sends only the path that is shown, Tres.
        assertEquals(Arrays.asList(tres.getAbsolutePath()), shadowOf(mix).getNextStartedActivity().getStringArrayListExtra("videos"));
    }

    /**
     * Borrar on Favoritos empties the favourites table but keeps its row, and Borrar on a user
     * list removes its paths and its row; borrar_lista inside Listas does the same and closes
     * Listas, then ReadList.
     */
    @Test
    public void deletingEmptiesTheChosenList() throws Exception {
        File uno = video("Uno.mp4", 30000);
        add("Mix", uno);
        add("Viaje", uno);
        room().favDao().insertAll(new Fav("Uno.mp4", uno.getAbsolutePath()));
        ReadList read = readList();
        RecyclerView rows = laid(read.findViewById(R.id.rv));

        // Row 1 is Favoritos; after the confirm, Mix is still row 2 because the Favoritos row
        // stays.
        rowMenu(rows, 1);
        choose("Borrar");
        accept();
        rowMenu(rows, 2);
        choose("Borrar");
        accept();
        assertEquals(Collections.emptyList(), room().favDao().getAll());
        assertEquals(Collections.emptyList(), paths("Mix"));
        assertEquals(Arrays.asList("Historial", "Favoritos", "Viaje"), names(rows, R.id.textView1));

        // With Mix gone, Viaje has moved up to row 2.
        Listas viaje = open(read, 2);
        shadowOf(viaje).clickMenuItem(R.id.borrar_lista);
        accept();
        assertEquals(Collections.emptyList(), paths("Viaje"));
        assertTrue(viaje.isFinishing());
        // Listas' result code and data are handed to ReadList as on return, after which ReadList
        // must be finishing too.
        back(viaje, read);
        assertTrue(read.isFinishing());
    }

    /**
     * A tap plays from the tapped tile, the play button from the first tile, and the shuffle
     * button a reordering of the same paths; a long press opens the item menu instead, and a tap
     * on a long name splits it over two menu items.
     */
    @Test
    public void listasPlaysFromTheTappedItem() throws Exception {
        List<String> all = Arrays.asList(video("Uno.mp4", 30000).getAbsolutePath(),
                video("Dos.mp4", 40000).getAbsolutePath(),
                video("Un video de nombre bastante largo.mp4", 50000).getAbsolutePath());
        // Each add writes one row, so Mix keeps the order of all.
        for (String path : all) {
            add("Mix", new File(path));
        }
        Listas mix = open(readList(), 2);
        RecyclerView grid = grid(mix);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(mix).getNextStartedActivity();
        assertEquals(PlayerVids.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("videoactual", -1));
        assertEquals(all, play.getStringArrayListExtra("videos"));
        mix.findViewById(R.id.playlista).performClick();
        play = shadowOf(mix).getNextStartedActivity();
        assertEquals(0, play.getIntExtra("videoactual", -1));
        assertEquals(all, play.getStringArrayListExtra("videos"));
        mix.findViewById(R.id.playlistashuffle).performClick();
        // The shuffled order is random, so only the set of paths is compared, with both sides
        // sorted.
        List<String> shuffled = new ArrayList<>(shadowOf(mix).getNextStartedActivity().getStringArrayListExtra("videos"));
        Collections.sort(shuffled);
        List<String> sorted = new ArrayList<>(all);
        Collections.sort(sorted);
        assertEquals(sorted, shuffled);

        // A finger held on the item, then lifted: the menu opens, and nothing plays.
        View item = grid.findViewHolderForAdapterPosition(1).itemView;
        long down = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Virtual time moves past the long-press timeout, plus 100 ms, while the finger is still
        // down.
        advance(ViewConfiguration.getLongPressTimeout() + 100);
        item.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertNull(shadowOf(mix).getNextStartedActivity());
        tap(R.id.infotmacion);
        String info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Dos is expected at 1.0 kB, and its 40000 shows as 0:00:40; the resolution line is only
        // checked to appear somewhere in the text.
        assertTrue(info, info.startsWith("Nombre :  Dos.mp4\nTamaño :  1.0 kB\nDuración :  0:00:40\n"));
        assertTrue(info, info.contains("Resolución : 640x360\n"));
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.idNombre).performClick();
        PopupMenu name = ShadowPopupMenu.getLatestPopupMenu();
        // The 37-character name is cut after its first 18 characters, "Un video de nombre", with a
        // hyphen added; the rest, starting with its space, becomes the second item.
        assertEquals("Un video de nombre-", name.getMenu().getItem(0).getTitle());
        assertEquals(" bastante largo.mp4", name.getMenu().getItem(1).getTitle());
    }

    /**
     * EditarLista shows tiles only for paths that are not excluded; a drag reorders them, and
     * button1 saves the order to the stored list and closes the screen.
     */
    @Test
    public void editarListaStoresTheNewOrder() throws Exception {
        File uno = video("Uno.mp4", 30000);
        File dos = video("Dos.mp4", 40000);
        File tres = video("Tres.mp4", 50000);
        File cuatro = video("Cuatro.mp4", 60000);
        add(MainActivity.EXCLUDED, cuatro);
        // The stored order is Uno, Cuatro, Dos, Tres; Cuatro is hidden, which leaves 3 tiles.
        add("Mix", uno, cuatro, dos, tres);
        ReadList read = readList();
        Listas mix = open(read, 2);
        shadowOf(mix).clickMenuItem(R.id.editar_lista);
        EditarLista edit = next(mix);
        DraggableGridView tiles = edit.findViewById(R.id.dgv);
        assertEquals(3, tiles.getChildCount());
        assertEquals("Uno.mp4", ((TextView) tiles.getChildAt(0).findViewById(R.id.textView2)).getText().toString());

        // Uno moves from tile 0 to tile 2, giving Dos, Tres, Uno.
        drag(tiles, tiles.getChildAt(0), tiles.getChildAt(2));
        assertEquals("Uno.mp4", ((TextView) tiles.getChildAt(2).findViewById(R.id.textView2)).getText().toString());
        edit.findViewById(R.id.button1).performClick();
        assertTrue(edit.isFinishing());
        // The hidden Cuatro keeps its stored row, placed first, ahead of the new order of the
        // shown paths.
        assertEquals(Arrays.asList("Cuatro.mp4", "Dos.mp4", "Tres.mp4", "Uno.mp4"), paths("Mix"));
        assertEquals(Arrays.asList("Dos.mp4", "Tres.mp4", "Uno.mp4"), names(open(read, 2)));
    }

    /**
     * Builds a new Room handle on history-db at each call; main-thread queries are allowed because
     * these tests query from the main thread, which Room refuses by default.
     */
    private AppDatabase room() {
        return Room.databaseBuilder(app, AppDatabase.class, "history-db").allowMainThreadQueries().build();
    }

    /**
     * Gets the DBList helper for the external files folder, passed as a string that ends in the
     * path separator.
     */
    private SQLiteDatabase lists() {
        return DBList.getInstance(app, app.getExternalFilesDir(null).getAbsolutePath() + File.separator).getWritableDatabase();
    }

    /**
     * Writes one row per video, in argument order, with the list name and the video's absolute
     * path.
     */
    private void add(String list, File... videos) {
        for (File video : videos) {
            ContentValues values = new ContentValues();
            values.put(DBList.KEY_TABLE, list);
            values.put(DBList.KEY_PATH, video.getAbsolutePath());
            lists().insert(DBList.TABLE_NAME, null, values);
        }
    }

    /**
     * The file names stored under a list, in the order the list gives them back.
     */
    private List<String> paths(String list) {
        List<String> out = new ArrayList<>();
        Cursor c = lists().rawQuery("SELECT path FROM listas WHERE tabla=?", new String[]{list});
        while (c.moveToNext()) {
            // Only the file name of each stored path is kept, so assertions compare names.
            out.add(new File(c.getString(0)).getName());
        }
        c.close();
        return out;
    }

    /**
     * Launches MainActivity, picks its listas options item and returns the screen started from it.
     */
    private ReadList readList() {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.listas);
        return next(main);
    }

    /**
     * Clicks the ReadList row at that position and returns the Listas it starts.
     */
    private Listas open(ReadList read, int row) {
        laid(read.findViewById(R.id.rv)).findViewHolderForAdapterPosition(row).itemView.performClick();
        return next(read);
    }

    /**
     * Delivers from's result code and data to to, as on return, with from's own start intent given
     * as the request.
     */
    private void back(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static RecyclerView grid(Listas listas) {
        return laid(listas.findViewById(R.id.ecycler));
    }

    private static List<String> names(Listas listas) {
        return names(grid(listas), R.id.idNombre);
    }

    /**
     * Measures and lays out at exactly 1000 by 4000 px so each row of these small lists gets a
     * bound view holder; findViewHolderForAdapterPosition returns null for rows that are not laid
     * out.
     */
    private static RecyclerView laid(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv;
    }

    /**
     * Lays out first, then reads the text of the view with that id at each adapter position, in
     * order.
     */
    private static List<String> names(RecyclerView rv, int id) {
        laid(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * button6 is the row's menu button.
     */
    private static void rowMenu(RecyclerView rows, int row) {
        laid(rows).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.button6).performClick();
        idle();
    }

    /**
     * Picks Renombrar from the row menu, types the name into the dialog's EditText and confirms.
     */
    private void rename(RecyclerView rows, int row, String name) {
        rowMenu(rows, row);
        choose("Renombrar");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Confirms the alert dialog shown last.
     */
    private static void accept() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * A long press on one tile, then the finger moved onto another and lifted.
     */
    private static void drag(DraggableGridView grid, View tile, View onto) {
        // A zero width would mean the grid had not been laid out, and every touch point would be
        // 0.
        assertTrue(tile.getWidth() > 0);
        // Touches land at the centre of each tile, in the grid's coordinates.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        float toX = onto.getLeft() + onto.getWidth() / 2f, toY = onto.getTop() + onto.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        advance(ViewConfiguration.getLongPressTimeout() + 100);
        long now = SystemClock.uptimeMillis();
        // The move and the lift share one time, after the long press, so the drag ends on the
        // target tile.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }

    /**
     * Taps an item of the platform popup menu shown last (Listas' item menu).
     */
    private static void tap(int id) {
        // Calls the menu's click listener directly with the item found by id, as a user tap would.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        idle();
    }
}
