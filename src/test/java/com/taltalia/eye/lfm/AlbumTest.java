/*
 * Each test starts at the Me page through AccountTestSupport, empties the picture and video
 * folders, and writes small real PNG files with chosen modification times. It then opens the album
 * from Me's manager entry and checks the rows the list lays out. The row order comes only from
 * those times, since the files span both folders. tearDown closes the screens and stops Koin, so
 * every test starts from the reset state that setUp restores.
 */
package com.taltalia.eye.lfm;

import static com.taltalia.eye.account.AccountTestSupport.click;
import static com.taltalia.eye.account.AccountTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.R;
import com.taltalia.eye.account.AccountTestSupport;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.lfm.ui.view.FileListFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Me, then Album: the snapshots and recordings the app saved, newest first; a tap opens one, a long press deletes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    /**
     * Starts the screens and keeps them, so finishAll in tearDown can close every one of them.
     */
    private final AccountTestSupport app = new AccountTestSupport();

    @Before
    public void setUp() throws Exception {
        AccountTestSupport.resetAll();
    }

    @After
    public void tearDown() throws Exception {
        // The activities are closed before Koin is stopped, while the app's components can still
        // be resolved.
        app.finishAll();
        AppTestSupport.stopKoin();
    }

    /**
     * Writes a 64x36 solid-colour PNG to dir/name, then backdates its modification time by age
     * milliseconds; for example, age 60_000 makes it one minute older than now.
     */
    private static File saved(String dir, String name, long age) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap picture = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.rgb(30, 136, 229));
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's order rests on these times, so a failed setLastModified fails the test here
        // rather than as a confusing order later.
        assertTrue(file.setLastModified(System.currentTimeMillis() - age));
        return file;
    }

    private FileListFragment openAlbum(MainActivity main) {
        // A tap on Me's manager entry must leave the album fragment, found under the album tag,
        // both attached and visible.
        click(main, com.taltalia.eye.setting.R.id.tv_manager);
        Fragment page = main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagAlbum);
        assertTrue(page instanceof FileListFragment && page.isVisible());
        return (FileListFragment) page;
    }

    private static String name(RecyclerView list, int row) {
        // The row number is a child index of the RecyclerView, so it names a laid-out row, not an
        // adapter position; with three rows all of them are laid out.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Nothing saved yet (the folders are the app's, set once the SDK started). */
    private static void emptyAlbum() {
        for (String dir : new String[]{AppVariate.getAlbumPath(), AppVariate.getVideoPath()}) {
            // listFiles gives null when a folder does not exist yet, and that counts as nothing to
            // delete.
            File[] files = new File(dir).listFiles();
            for (File file : files == null ? new File[0] : files) {
                file.delete();
            }
        }
    }

    @Test
    public void savedFilesNewestFirstOpenedAndDeleted() throws Exception {
        MainActivity main = app.startMe();
        emptyAlbum();
        // The ages of 60 s, 30 s and 0 s, across the album and video folders, give the expected
        // order new, rec, old.
        File old = saved(AppVariate.getAlbumPath(), "CAM1_old.png", 60_000);
        saved(AppVariate.getVideoPath(), "CAM1_rec.avi", 30_000);
        saved(AppVariate.getAlbumPath(), "CAM1_new.png", 0);
        openAlbum(main);
        RecyclerView list = main.findViewById(R.id.rv_list);
        assertEquals(3, list.getChildCount());
        assertEquals("CAM1_new.png", name(list, 0));
        assertEquals("CAM1_rec.avi", name(list, 1));
        assertEquals("CAM1_old.png", name(list, 2));

        // a recording plays in the app that plays video, through the app's file provider
        list.getChildAt(1).performClick();
        // Row 1 is the .avi file; its tap must start an ACTION_VIEW intent for video, not open the
        // file inside the app.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals(main.getPackageName() + ".file_provider", view.getData().getAuthority());
        // Without the read grant, the app that receives the content URI could not open the file.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // a long press asks first, then deletes
        list.getChildAt(2).performLongClick();
        // The confirmation dialog's yes is what deletes; the long press alone leaves the file in
        // place.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Lets the deletion and the list refresh run on the main looper before the checks.
        idle();
        assertFalse(old.exists());
        assertEquals(2, list.getChildCount());
        // With two rows left, the empty-album text must stay hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_nothing).getVisibility());
    }

    @Test
    public void withNothingSavedTheAlbumSaysSo() throws Exception {
        MainActivity main = app.startMe();
        emptyAlbum();
        openAlbum(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nothing).getVisibility());
        // With no files, the list is hidden and the empty text takes its place.
        assertEquals(View.GONE, main.findViewById(R.id.rv_list).getVisibility());
    }
}
