/*
 * Drives live view from a started, signed-in app under Robolectric with native graphics, and
 * checks what reaches the screen, the album and video folders, and the simulated devices. Most
 * tests go through playing(uid), which opens channel 1 of one device and waits for window 0 to
 * play. The multi-window tests instead open several channels and switch the bottom bar's window
 * menu to four. Results are read from the player cores, the center pixel of each GL view, and the
 * state DeviceNetwork keeps per device, such as PTZ position, presets and the light alarm. press
 * sends touches straight to a view, and find locates shown views by type.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectFavoriteChannelActivity;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvnet.device.DeviceNetwork;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Live view from the app's start: a channel tapped in the device list plays in its window; the
 * bottom menu takes a snapshot and records the window, the window's PTZ button turns the camera's
 * lens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
    /**
     * A new helper per test instance, since JUnit makes a new PreviewTest for every test method.
     */
    private final PlayTestSupport app = new PlayTestSupport();

    @Before
    public void setUp() throws Exception {
        // Clears the shared static state so one test's devices and files don't reach the next.
        PlayTestSupport.resetAll();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Screens are closed before the Koin container is stopped, while they may still resolve
        // dependencies from it.
        app.finishAll();
        AppTestSupport.stopKoin();
    }

    /** The app started, signed in, the device's channel 1 opened in live view and playing. */
    private PreviewFragmentQv playing(String uid) throws Exception {
        MainActivity main = app.startApp();
        PlayTestSupport.signIn();
        PlayTestSupport.openPreview(uid, 1);
        // The fragment is found by its tag once openPreview has run.
        PreviewFragmentQv preview = PlayTestSupport.fragment(main, AppVariate.fragmentTagPreview, PreviewFragmentQv.class);
        PlayTestSupport.await(() -> {
            QvPlayerCore pc = preview.getVideoPlayer().getQvPc(0);
            // A null core just means the window isn't set up yet, so the wait goes on instead of
            // failing.
            return pc != null && pc.getPlayerState() == QvPlayerCore.STATE_PLAYING;
        });
        // 500 ms more after playback starts, so a frame is drawn before callers read pixels.
        PlayTestSupport.runFor(500);
        return preview;
    }

    @Test
    public void channelPlaysInItsWindow() throws Exception {
        PlayTestSupport.switchOn("CAM1001", 1);
        PlayTestSupport.accountWithDevices("CAM1001");
        PreviewFragmentQv preview = playing("CAM1001");

        MyGLSurfaceView window = preview.getPlayWindow().getSvPlayView(0);
        assertNotNull(window);
        // The channel's color at the center pixel proves a decoded frame was drawn.
        assertEquals(PlayTestSupport.channelColor("CAM1001", 1), PlayTestSupport.centerPixel(window));
        // The live view fragment must also be the visible page, not one hidden behind another
        // screen.
        assertTrue(preview.isVisible());
    }

    @Test
    public void snapshotIsSavedToTheAlbum() throws Exception {
        PlayTestSupport.switchOn("CAM1002", 1);
        PlayTestSupport.accountWithDevices("CAM1002");
        PreviewFragmentQv preview = playing("CAM1002");

        // The capture button in the bottom menu's binding; the snapshot goes to the album path.
        PlayTestSupport.tap(preview.getBottomMenu().menuBinding.menuCapture);
        File album = new File(AppVariate.getAlbumPath());
        // Exactly one file: the folder has to hold the new snapshot and nothing else.
        PlayTestSupport.await(() -> PlayTestSupport.files(album).length == 1);
        File picture = PlayTestSupport.files(album)[0];
        // The file name must contain the device id; the name doubles as the failure message.
        assertTrue(picture.getName(), picture.getName().contains("CAM1002"));
        // A created but empty file fails here.
        assertTrue(picture.length() > 0);
    }

    @Test
    public void recordingIsWrittenUntilStopped() throws Exception {
        PlayTestSupport.switchOn("CAM1003", 1);
        PlayTestSupport.accountWithDevices("CAM1003");
        PreviewFragmentQv preview = playing("CAM1003");

        // The same view starts and stops recording; isRecording on window 0's core follows each
        // tap.
        View record = preview.getBottomMenu().menuBinding.menuRecord;
        PlayTestSupport.tap(record);
        PlayTestSupport.await(() -> preview.getVideoPlayer().getQvPc(0).isRecording());
        // 1.5 s of recording, so the file holds data before it is stopped.
        PlayTestSupport.runFor(1500);
        PlayTestSupport.tap(record);
        PlayTestSupport.await(() -> !preview.getVideoPlayer().getQvPc(0).isRecording());

        File[] videos = PlayTestSupport.files(new File(AppVariate.getVideoPath()));
        // A single start and stop must leave exactly one video.
        assertEquals(1, videos.length);
        assertTrue(videos[0].getName(), videos[0].getName().contains("CAM1003"));
        assertTrue(videos[0].length() > 0);
    }

    @Test
    public void ptzWheelTurnsTheLens() throws Exception {
        // The returned device carries both the abilities the app reads and the state the camera
        // keeps.
        DeviceNetwork.Device camera = DeviceNetwork.switchOn("CAM1004", "192.0.2.40", 2, 1, "admin", PlayTestSupport.DEVICE_PASSWORD);
        // The PTZ ability is what puts the PTZ button into the window menu.
        camera.abilities.add(DeviceAbility.ABILITY_PTZ);
        PlayTestSupport.accountWithDevices("CAM1004");
        PreviewFragmentQv preview = playing("CAM1004");
        CircleWheelView wheel = ptzWheel(preview, "CAM1004");
        // Channel 1's position as an array; index 0 must stay the same while index 1 grows for a
        // tilt up.
        int[] before = camera.state.getPtz(1);
        // the upper part of the wheel, pressed and let go
        press(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 6f);
        // Gives the command time to reach the device before its state is read again.
        PlayTestSupport.runFor(300);
        int[] after = camera.state.getPtz(1);
        assertEquals(before[0], after[0]);
        assertTrue("tilted up: " + before[1] + " -> " + after[1], after[1] > before[1]);
    }

    /** The PTZ button over the one window playing tapped: its wheel. */
    private static CircleWheelView ptzWheel(PreviewFragmentQv preview, String uid) throws Exception {
        // The device's abilities are read first, so the window menu can show the PTZ button that
        // depends on them.
        PlayTestSupport.readAbilities(uid);
        java.util.ArrayList<View> ptz = new java.util.ArrayList<>();
        // Searched by content description: there must be exactly one match, and it must be on
        // screen.
        preview.getWindowMenu().findViewsWithText(ptz, "PTZ", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, ptz.size());
        assertTrue("no PTZ button", ptz.get(0).isShown());
        PlayTestSupport.tap(ptz.get(0));
        // The tap must put the play window into PTZ mode; the wheel is then the shown
        // CircleWheelView under the fragment's view.
        assertTrue("PTZ mode", preview.getPlayWindow().isPtzMode());
        CircleWheelView wheel = find(preview.getView(), CircleWheelView.class);
        assertNotNull("no PTZ wheel", wheel);
        return wheel;
    }

    /** The preset grid's cells as its adapter gives them, and the presets the camera holds. */
    private static String presets(GridView grid, DeviceNetwork.Device camera) {
        // The first adapter cell is the add cell, written as [Add] without reading its item, and
        // the loop starts at 1 to skip it. With the presets Drive and Porch this builds
        // "[Add][Drive][Porch] [Drive, Porch]", one string that compares the grid and the camera
        // at once.
        StringBuilder cells = new StringBuilder("[Add]");
        for (int i = 1; i < grid.getAdapter().getCount(); i++) {
            cells.append('[').append(((PTZPresetBean) grid.getAdapter().getItem(i)).getPresetName()).append(']');
        }
        // The presets the camera holds for channel 1 follow after a space.
        return cells + " " + camera.state.getPresets(1).values();
    }

    /** The clock run on till the grid and the camera read so. */
    private static void awaitPresets(GridView grid, DeviceNetwork.Device camera, String expected) throws InterruptedException {
        // Up to 100 rounds of 100 ms until the string matches; if it never does, the assert shows
        // both strings.
        for (int i = 0; i < 100 && !expected.equals(presets(grid, camera)); i++) PlayTestSupport.runFor(100);
        assertEquals(expected, presets(grid, camera));
    }

    @Test
    public void presetGridShowsTheCamerasPresets() throws Exception {
        DeviceNetwork.Device camera = DeviceNetwork.switchOn("CAM1010", "192.0.2.41", 2, 1, "admin", PlayTestSupport.DEVICE_PASSWORD);
        camera.abilities.add(DeviceAbility.ABILITY_PTZ);
        // Both abilities are needed: PTZ for the wheel, and presets for the grid reached from its
        // middle.
        camera.abilities.add(DeviceAbility.ABILITY_PRESET);
        PlayTestSupport.accountWithDevices("CAM1010");
        PreviewFragmentQv preview = playing("CAM1010");
        CircleWheelView wheel = ptzWheel(preview, "CAM1010");
        // the wheel's middle: preset mode; "Drive" and "Porch" added from the add cell
        press(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        // The grid only appears once preset mode is on.
        GridView grid = find(preview.getView(), GridView.class);
        for (String name : new String[]{"Drive", "Porch"}) {
            // Position 0 is the add cell; clicking it opens a dialog that asks for the name.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            find(ask.getWindow().getDecorView(), EditText.class).setText(name);
            // The latest dialog is that naming dialog: its text field gets the name and the
            // positive button confirms.
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Each preset has to reach the camera before the next one is added.
            PlayTestSupport.await(() -> camera.state.getPresets(1).containsValue(name));
        }
        awaitPresets(grid, camera, "[Add][Drive][Porch] [Drive, Porch]");

        // "Drive" long pressed, "Delete" picked, then the delete bar's button
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // After the long press on position 1 and the first entry of the list dialog, the Delete
        // text is tapped from the grid's root view, where the delete bar shows.
        PlayTestSupport.tapText(grid.getRootView(), "Delete");
        // Only Porch is left, both in the grid and on the camera.
        awaitPresets(grid, camera, "[Add][Porch] [Porch]");
    }

    /** The bottom bar's window menu set to four windows. */
    private static void fourWindows(PreviewFragmentQv preview) {
        PlayTestSupport.tap(preview.getBottomMenu().binding.menuSwitchWindow);
        // popupView finds, by id, the view in the popup the window button opened.
        PlayTestSupport.tap(PlayTestSupport.popupView(R.id.select_number_four));
    }

    /**
     * True only when positions 0 to windows - 1 each have a core in STATE_PLAYING; with windows
     * equal to 1 only window 0 is checked, and a null core counts as not playing.
     */
    private static boolean playing(PreviewFragmentQv preview, int windows) {
        for (int pos = 0; pos < windows; pos++) {
            QvPlayerCore pc = preview.getVideoPlayer().getQvPc(pos);
            if (pc == null || pc.getPlayerState() != QvPlayerCore.STATE_PLAYING) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void eachWindowPlaysItsOwnChannel() throws Exception {
        PlayTestSupport.switchOn("NVR1101", 4);
        PlayTestSupport.accountWithDevices("NVR1101");
        MainActivity main = app.startApp();
        PlayTestSupport.signIn();
        // Four channels are opened, but only window 0 is waited on before the layout switches to
        // four.
        PlayTestSupport.openPreview("NVR1101", 1, 2, 3, 4);
        PreviewFragmentQv preview = PlayTestSupport.fragment(main, AppVariate.fragmentTagPreview, PreviewFragmentQv.class);
        PlayTestSupport.await(() -> playing(preview, 1));

        fourWindows(preview);
        PlayTestSupport.await(() -> playing(preview, 4));
        // the same channels picked again, from the bottom bar's channel picker
        PlayTestSupport.tap(preview.getBottomMenu().menuBinding.menuSelectChannel);
        SelectDeviceChannelActivity picker = app.next(main, SelectDeviceChannelActivity.class);
        // The picker's confirm button is tapped without changing anything.
        PlayTestSupport.tap(picker.findViewById(R.id.tv_sure));
        PlayTestSupport.returnResult(picker, main);
        PlayTestSupport.await(() -> playing(preview, 4));
        // 1.5 s more so every window draws a frame before its pixels are read.
        PlayTestSupport.runFor(1500);
        for (int pos = 0; pos < 4; pos++) {
            // Window pos must show channel pos + 1, so window 0 shows channel 1 and window 3 shows
            // channel 4; channels swapped between windows fail here.
            assertEquals("window " + pos, PlayTestSupport.channelColor("NVR1101", pos + 1),
                    PlayTestSupport.centerPixel(preview.getPlayWindow().getSvPlayView(pos)));
        }
    }

    @Test
    public void fullScreenKeepsTheWindowPlaying() throws Exception {
        PlayTestSupport.switchOn("CAM1005", 1);
        PlayTestSupport.accountWithDevices("CAM1005");
        PreviewFragmentQv preview = playing("CAM1005");
        MainActivity main = (MainActivity) preview.requireActivity();

        // The rotate button only requests landscape; the request is checked first, and app.rotate
        // then turns the screen.
        PlayTestSupport.tap(preview.getBottomMenu().binding.menuScreenRotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        app.rotate(main, true);
        PlayTestSupport.runFor(1000);
        // An activity recreated by the turn fails here, and assertSame below checks that the same
        // fragment object survived.
        assertFalse("made anew", main.isDestroyed());
        assertSame(preview, PlayTestSupport.fragment(main, AppVariate.fragmentTagPreview, PreviewFragmentQv.class));
        // In full screen the title bar is gone.
        assertEquals(View.GONE, preview.getTitlebar().getVisibility());
        assertEquals(PlayTestSupport.channelColor("CAM1005", 1), PlayTestSupport.centerPixel(preview.getPlayWindow().getSvPlayView(0)));
    }

    @Test
    public void fishEyeButtonOnAnEmptyWindowInLandscapeLeavesTheAppRunning() throws Exception {
        PlayTestSupport.switchOn("CAM1011", 1);
        PlayTestSupport.accountWithDevices("CAM1011");
        PreviewFragmentQv preview = playing("CAM1011");
        MainActivity main = (MainActivity) preview.requireActivity();
        fourWindows(preview);
        PlayTestSupport.await(() -> playing(preview, 1));
        // Window 1 is selected while still empty, and the assertNull confirms it has no core, so
        // the fish-eye button then acts on a window with no player.
        PlayTestSupport.tapWindow(preview.getPagedGrid(), 1);
        assertNull(preview.getVideoPlayer().getQvPc(1));

        PlayTestSupport.tap(preview.getBottomMenu().binding.menuScreenRotate);
        app.rotate(main, true);
        PlayTestSupport.runFor(1000);
        PlayTestSupport.tap(preview.getVerticalMenu().findViewById(R.id.menu_fish_eye));
        PlayTestSupport.runFor(300);
        // The app must keep running: main must not be finishing after the tap.
        assertFalse(main.isFinishing());
    }

    @Test
    public void bottomBarOpensFavouritesAndChannelPicker() throws Exception {
        PlayTestSupport.switchOn("CAM1007", 1);
        PlayTestSupport.accountWithDevices("CAM1007");
        PreviewFragmentQv preview = playing("CAM1007");

        PlayTestSupport.tap(preview.getBottomMenu().menuBinding.previewIvMenuCollect);
        // waitForNextActivity gives back the intent that was started, or null; only its class name
        // is compared.
        Intent favourites = AppTestSupport.waitForNextActivity(preview.requireActivity());
        assertNotNull("nothing opened", favourites);
        assertEquals(SelectFavoriteChannelActivity.class.getName(), favourites.getComponent().getClassName());
        PlayTestSupport.tap(preview.getBottomMenu().menuBinding.menuSelectChannel);
        Intent picker = AppTestSupport.waitForNextActivity(preview.requireActivity());
        assertNotNull("nothing opened", picker);
        assertEquals(SelectDeviceChannelActivity.class.getName(), picker.getComponent().getClassName());
    }

    @Test
    public void favouritePickedIntoAWindowLeavesItsOldWindow() throws Exception {
        PlayTestSupport.switchOn("NVR1102", 4);
        PlayTestSupport.accountWithDevices("NVR1102");
        MainActivity main = app.startApp();
        PlayTestSupport.signIn();
        PlayTestSupport.openPreview("NVR1102", 1, 2);
        PreviewFragmentQv preview = PlayTestSupport.fragment(main, AppVariate.fragmentTagPreview, PreviewFragmentQv.class);
        PlayTestSupport.await(() -> playing(preview, 1));
        fourWindows(preview);
        PlayTestSupport.await(() -> playing(preview, 2));
        // a favourite holding channel 1, as the favourites dialog keeps it
        Favorites gate = new Favorites("Gate", 0);
        // Saved straight to storage: a favourite named Gate, then its link to the device's channel
        // 1.
        gate.save();
        new FavoritesChannel(gate, DeviceManager.getSubChannel("NVR1102", 1)).save();

        // Window 1 is selected first, so the favourite is placed into that window.
        PlayTestSupport.tapWindow(preview.getPagedGrid(), 1);
        assertEquals(1, preview.getPlayWindow().getCurrentPosition());
        PlayTestSupport.tap(preview.getBottomMenu().menuBinding.previewIvMenuCollect);
        SelectFavoriteChannelActivity favourites = app.next(main, SelectFavoriteChannelActivity.class);
        View screen = favourites.getWindow().getDecorView();
        PlayTestSupport.await(() -> {
            // idle runs inside the wait, so the favourites list keeps being laid out until its
            // RecyclerView has rows.
            PlayTestSupport.idle();
            return find(screen, androidx.recyclerview.widget.RecyclerView.class) != null
                    && find(screen, androidx.recyclerview.widget.RecyclerView.class).getChildCount() > 0;
        });
        // The list labels the favourite Gate(1); tapping it shows its channels.
        PlayTestSupport.tapText(screen, "Gate(1)");
        // the favourite's channel, its number readable in its cell
        TextView cell = (TextView) PlayTestSupport.shownView(screen, v -> v.getId() == R.id.tv_channel_no);
        // The channel number is shown as "01".
        assertEquals("01", cell.getText().toString());
        // The cell must be wider than "01" as measured with its own paint, so the number isn't cut
        // off.
        assertTrue("cell " + cell.getWidth() + " px wide", cell.getWidth() > cell.getPaint().measureText("01"));
        // The picker's own grid cell at position 0 is tapped before the result goes back.
        PlayTestSupport.tapWindow(find(screen, PagedDragDropGrid.class), 0);
        PlayTestSupport.returnResult(favourites, main);
        // Waits until window 1 holds a channel whose id is 1.
        PlayTestSupport.await(() -> preview.getVideoPlayer().getChannel(1) != null && preview.getVideoPlayer().getChannel(1).getId() == 1);

        assertEquals(DeviceManager.getSubChannel("NVR1102", 1), preview.getVideoPlayer().getChannel(1));
        // The same channel object sits in window 1, and window 0, where it played before, is now
        // empty: the channel moved instead of being copied.
        assertNull("channel 1 stayed in window 0", preview.getVideoPlayer().getChannel(0));
    }

    @Test
    public void redBlueLightTurnsOn() throws Exception {
        DeviceNetwork.Device camera = PlayTestSupport.switchOn("CAM1009", 1);
        camera.abilities.add(DeviceAbility.ABILITY_SOUND_AND_LIGHT);
        PlayTestSupport.accountWithDevices("CAM1009");
        PreviewFragmentQv preview = playing("CAM1009");

        // The drop-down reveals further menu items; the light and voice item must be visible
        // before it is tapped.
        PlayTestSupport.tap(preview.getBottomMenu().menuBinding.imgDropDown);
        View lights = preview.getBottomMenu().menuBinding.menuLightVoice;
        assertEquals(View.VISIBLE, lights.getVisibility());
        PlayTestSupport.tap(lights);
        // The red-blue light entry in the popup the light item opened.
        PlayTestSupport.tap(PlayTestSupport.popupView(R.id.iv_red_blue_light));
        PlayTestSupport.runFor(300);
        assertTrue("nothing sent", camera.state.has("lightAlarm:1:2"));
        // The key must exist, proving a command reached the device, and its stored value must
        // equal 0.
        assertEquals(Integer.valueOf(0), camera.state.get("lightAlarm:1:2", Integer.class));
    }

    private static void press(View view, float x, float y) {
        // Down and then up at one point, 100 ms apart, with idle after each so work the down posts
        // runs before the up arrives. The coordinates are the view's own, because the events go
        // straight to the view and not through the window.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        PlayTestSupport.idle();
        view.dispatchTouchEvent(up);
        PlayTestSupport.idle();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // shownView picks a shown view under root that matches the predicate; cast passes a null
        // result through as null, which callers check with assertNotNull.
        return type.cast(PlayTestSupport.shownView(root, type::isInstance));
    }
}
