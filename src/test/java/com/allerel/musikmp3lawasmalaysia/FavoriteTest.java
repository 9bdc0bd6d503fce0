/*
 * Checks the favourite star on the content page, and the favourites list that the main screen
 * reads again on resume. It also checks the database manager singleton, which can be closed while
 * a DatabaseHandler still reads. The first test keeps the main activity in the background while
 * the page changes the favourites, then resumes it to see the change.
 */
package com.allerel.musikmp3lawasmalaysia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.allerel.musikmp3lawasmalaysia.entity.ContentEntity;
import com.allerel.musikmp3lawasmalaysia.util.Constant;
import com.allerel.musikmp3lawasmalaysia.util.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    /**
     * A page entry with an empty MP3 path, in category Info.
     */
    private final ContentEntity info = new ContentEntity("Tentang Lagu Lawas", "info/tentang.html", "Info", "html", "", null);

    @Test
    public void starAddsAndRemovesAndMainScreenListsFavourites() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // With no favourites stored, textView1 shows and the linear layout is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.textView1).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.linear).getVisibility());

        ArrayList<ContentEntity> list = new ArrayList<>();
        list.add(info);
        // Pausing first lets the later resume take the main screen through the step that reads the
        // favourites again.
        mainController.pause();
        Intent intent = new Intent(main, ViewContentActivity.class)
                .putExtra(Constant.KEY_CONTENT_TITLE, info)
                .putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, list);
        ViewContentActivity page = Robolectric.buildActivity(ViewContentActivity.class, intent).setup().get();
        MenuItem star = ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_fav);
        // The fav icon marks an entry that is not a favourite; fav_hover marks one that is.
        assertEquals(R.drawable.fav, shadowOf(star.getIcon()).getCreatedFromResId());

        page.onOptionsItemSelected(star);
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav_hover, shadowOf(star.getIcon()).getCreatedFromResId());

        // back on the main screen, the list is read again
        mainController.resume();
        // One stored favourite hides textView1, and the favourites list then holds that single
        // entry.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.textView1).getVisibility());
        ListView favorites = main.findViewById(R.id.lsv_fav);
        assertEquals(1, favorites.getAdapter().getCount());
        favorites.performItemClick(null, 0, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewContentActivity.class.getName(), opened.getComponent().getClassName());
        // The stored row keeps the page's path, so opening from favourites loads the same page.
        assertEquals("info/tentang.html", ((ContentEntity) opened.getParcelableExtra(Constant.KEY_CONTENT_TITLE)).getPath());
        // A favourite opens with a list of one entry, itself.
        assertEquals(1, opened.getParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT).size());

        // The same star, tapped again, deletes the row, and the table ends empty.
        page.onOptionsItemSelected(star);
        assertEquals("Removed from Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.fav, shadowOf(star.getIcon()).getCreatedFromResId());
        assertEquals(0, new DatabaseHandler(page).getAllData().size());
    }

    @Test
    public void managerClosesAndReopensWhileTheHandlerStillReads() {
        // INSTANCE is shared across tests, so it is opened and closed explicitly here.
        DatabaseHandler.DatabaseManager manager = DatabaseHandler.DatabaseManager.INSTANCE;
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        manager.init(RuntimeEnvironment.getApplication());
        assertFalse(manager.isDatabaseClosed());
        db.AddtoFavorite(info);

        // Closing the manager's database does not stop the handler's reads. Lookup by name still
        // finds the one stored row, and none for a name never stored.
        manager.closeDatabase();
        assertTrue(manager.isDatabaseClosed());
        assertEquals(1, db.getFavRow("Tentang Lagu Lawas").size());
        assertEquals(0, db.getFavRow("Getaran Jiwa").size());

        manager.init(RuntimeEnvironment.getApplication());
        assertFalse(manager.isDatabaseClosed());
        // Closes the shared singleton again so it is not left open past this test.
        manager.closeDatabase();
    }
}
