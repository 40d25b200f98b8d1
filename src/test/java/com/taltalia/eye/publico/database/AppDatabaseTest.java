/*
 * Saves a favorites group and one channel linked to it through the entities' own save methods,
 * then reads both back through AppDatabase's static lookups. It also round-trips a sort order list
 * kept per account. Koin is stopped after the test so what the application started does not carry
 * into the next test.
 */
package com.taltalia.eye.publico.database;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.app.AppTestSupport;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's database ("Main", opened by CoreApplication) keeps what AppDatabase saves. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @After
    public void tearDown() throws ReflectiveOperationException {
        AppTestSupport.stopKoin();
    }

    @Test
    public void favoritesAndSortOrderAreSavedAndReadBack() {
        Favorites f = new Favorites("Home", 2);
        assertTrue(f.save());
        SubChannel c = new SubChannel();
        c.setCid("cid1");
        c.setId(1);
        new FavoritesChannel(f, c).save();

        // The key 2 is the second constructor argument of the group saved above, so the lookup
        // finds that group.
        assertEquals("Home", AppDatabase.getFavoriteForIndex(2).getFavoritesName());
        assertTrue(AppDatabase.alreadyExisted(f, c));

        // The first argument scopes the list, so the read below must use the same key to get the
        // list back.
        AppDatabase.setSortDevIdList("acc", asList("cid1"));
        assertEquals(asList("cid1"), AppDatabase.getSortDevIdList("acc"));
    }
}
