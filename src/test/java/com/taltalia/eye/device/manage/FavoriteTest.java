package com.taltalia.eye.device.manage;

import static com.taltalia.eye.device.manage.DeviceAppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.app.AppTestSupport;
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
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        reset();
        register("owner@example.com");
        switchOn("NVR0000001", 4);
        login("owner@example.com");
        bind("NVR0000001", "Yard");
        controller = startMainWith(1);
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        DeviceAppTestSupport.tearDown(controller);
    }

    private static String favoriteNames(MainActivity main) {
        StringBuilder names = new StringBuilder();
        for (View row : rows(main.findViewById(R.id.rv_collect_view))) {
            TextView name = row.findViewById(R.id.tv_favorite_name);
            if (name != null) {
                names.append(names.length() == 0 ? "" : ",").append(name.getText());
            }
        }
        return names.toString();
    }

    @Test
    public void aFavouriteMadeFromADeviceShowsOnTheFavouritesPage() throws Exception {
        MainActivity main = controller.get();
        deviceRow(main, "Yard").findViewById(R.id.iv_collect).performClick();
        Dialog dialog = latestDialog();
        ((TextView) dialog.findViewById(R.id.et_config_protect_pwd_confirm)).setText("Outside");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(AppTestSupport.waitFor(() -> DeviceManager.getFavoriteMap().get("Outside") != null));

        main.findViewById(R.id.tv_favorite).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "Outside".equals(favoriteNames(main))));

        // a second one of the same name is refused
        deviceRow(main, "Yard").findViewById(R.id.iv_collect).performClick();
        Dialog again = latestDialog();
        ((TextView) again.findViewById(R.id.et_config_protect_pwd_confirm)).setText("Outside");
        again.findViewById(R.id.tv_sure).performClick();
        idle();
        assertTrue(again.isShowing());
        assertEquals(1, DeviceManager.getFavoriteList().size());
    }
}
