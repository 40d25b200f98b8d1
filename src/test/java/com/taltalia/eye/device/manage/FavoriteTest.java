/*
 * Robolectric tests of favourite groups made from the Devices tab. setUp binds a recorder named
 * Yard and a single-channel camera named Gate to a fresh account. Each test stars a device row,
 * fills in or picks a group in the dialog, and checks DeviceManager's favourite map by group name
 * and channel count. Saving finishes after the tap returns, so the checks poll with waitFor.
 */
package com.taltalia.eye.device.manage;

import static com.taltalia.eye.device.manage.DeviceAppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.device.manage.ui.ktx.modifyFavorite.ModifyFavoriteChannelActivity;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Favourites made from a device's row on the Devices tab, shown on the favourites page. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {
    /**
     * The main screen is the only controller kept; tearDown closes it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        reset();
        register("owner@example.com");
        // These channel counts add up later: starring Yard gives a group of 4, and adding Gate
        // makes 5.
        switchOn("NVR0000001", 4);
        switchOn("CAM0000001", 1);
        login("owner@example.com");
        bind("NVR0000001", "Yard");
        bind("CAM0000001", "Gate");
        // The 2 matches the two bound devices.
        controller = startMainWith(2);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        DeviceAppTestSupport.tearDown(controller);
    }

    /**
     * Joins the names from the favourites list rows, in list order and separated by commas. Rows
     * without a name view are skipped, so an empty list gives an empty string.
     */
    private static String favoriteNames(MainActivity main) {
        StringBuilder names = new StringBuilder();
        for (View row : rows(main.findViewById(R.id.rv_collect_view))) {
            TextView name = row.findViewById(R.id.tv_favorite_name);
            if (name != null) {
                // A comma goes only between names, never before the first one.
                names.append(names.length() == 0 ? "" : ",").append(name.getText());
            }
        }
        return names.toString();
    }

    /** The device's star, a new group's name typed, confirmed: the dialog, still up if refused. */
    private static Dialog starAsNewGroup(MainActivity main, String device, String group) {
        // The star icon on the device's row opens the group dialog.
        deviceRow(main, device).findViewById(R.id.iv_collect).performClick();
        Dialog dialog = latestDialog();
        ((TextView) dialog.findViewById(R.id.et_config_protect_pwd_confirm)).setText(group);
        // idle lets the work posted by the tap run before the dialog is returned. A caller can
        // then check whether the dialog is still showing.
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
        return dialog;
    }

    /**
     * Returns false while the group is missing, so waitFor keeps polling instead of failing.
     * Returns true only when the group holds exactly that many channels.
     */
    private static boolean holds(String group, int channels) {
        return DeviceManager.getFavoriteMap().get(group) != null
                && DeviceManager.getFavoriteMap().get(group).getFavoriteChannelList().size() == channels;
    }

    @Test
    public void aFavouriteMadeFromADeviceShowsOnTheFavouritesPage() throws Exception {
        MainActivity main = controller.get();
        // Yard has four channels, so the group made from it should hold 4.
        starAsNewGroup(main, "Yard", "Outside");
        // the group holds the device's channels
        assertTrue(AppTestSupport.waitFor(() -> holds("Outside", 4)));

        // The favourites tab must show exactly one name, Outside.
        main.findViewById(R.id.tv_favorite).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "Outside".equals(favoriteNames(main))));

        // a second one of the same name is refused
        assertTrue(starAsNewGroup(main, "Yard", "Outside").isShowing());
        // Only one favourite exists, so the duplicate name did not become a second group.
        assertEquals(1, DeviceManager.getFavoriteList().size());
    }

    @Test
    public void aDeviceJoinsAFavouriteThatIsThere() throws Exception {
        MainActivity main = controller.get();
        starAsNewGroup(main, "Yard", "Outside");
        assertTrue(AppTestSupport.waitFor(() -> holds("Outside", 4)));

        // the gate's star, "add to an existing group", the group picked
        deviceRow(main, "Gate").findViewById(R.id.iv_collect).performClick();
        // This choice opens a popup listing the existing groups instead of the name field.
        latestDialog().findViewById(R.id.tv_add_exist).performClick();
        idle();
        // The group list lives in the fragment's popup window, so it is reached through
        // favoritePopWindow's content view and not the activity.
        RecyclerView groups = page(main, DeviceManageFragment.class).favoritePopWindow.getContentView().findViewById(R.id.rv_history_view);
        // The first row is Outside, the only group so far.
        rows(groups).get(0).performClick();
        // Yard's 4 channels plus Gate's 1 give 5.
        assertTrue(AppTestSupport.waitFor(() -> holds("Outside", 5)));
    }

    @Test
    public void aFavouriteOfADeviceNoLongerOnTheAccountDoesNotStopTheListLoading() throws Exception {
        // a favourite kept of a channel whose device has since left the account
        AppTestSupport.favouriteOfAGoneDevice("Home");

        // Loading favourites must not stop at the group of the gone device: the new group still
        // appears with its 4 channels.
        starAsNewGroup(controller.get(), "Yard", "Outside");
        assertTrue(AppTestSupport.waitFor(() -> holds("Outside", 4)));
        // The gone device's group stays listed but counts no channels.
        assertTrue(holds("Home", 0));
    }

    /** A new group's name is trimmed as it is typed; a space inside it stays. */
    @Test
    public void aNewGroupsNameKeepsItsInnerSpace() throws Exception {
        MainActivity main = controller.get();
        // The right title-bar icon opens a popup menu, which is fetched as the application's
        // latest popup window.
        tapLater(main.findViewById(R.id.titlebar_iv_right_second));
        View menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_to_favorites).performClick();
        // The favourites menu item starts the edit screen, which is picked up with startNext.
        ActivityController<ModifyFavoriteChannelActivity> edit = startNext(main, ModifyFavoriteChannelActivity.class);
        TextView name = edit.get().findViewById(R.id.tv_favorite_name);
        name.setText(" Front door ");
        // The text set with spaces at both ends reads back trimmed, with the inner space kept. So
        // trimming happens as the text is set and not on save.
        assertEquals("Front door", name.getText().toString());
        // This screen is not kept in a field, so it is closed here; tearDown closes only the main
        // screen.
        edit.pause().stop().destroy();
    }
}
