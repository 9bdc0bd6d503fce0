/*
 * Walks through browsing on the bundled content.json. The main screen shows three categories, a
 * tap on the second opens the list of its songs, and a tap on a song opens the content page with
 * that song and its category's songs.
 */
package com.allerel.musikmp3lawasmalaysia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.allerel.musikmp3lawasmalaysia.entity.ContentEntity;
import com.allerel.musikmp3lawasmalaysia.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void categoryListsItsSongsAndOpensOne() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView categories = main.findViewById(R.id.lv_category);
        // Categories keep their order of first appearance in the catalogue, which puts Saloma
        // second.
        assertEquals(3, categories.getAdapter().getCount());
        assertEquals("Saloma", categories.getAdapter().getItem(1));

        categories.performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Saloma", intent.getStringExtra(Constant.KEY_TITLE_CATEGORY));
        // The extra holds the whole catalogue of six entries, not only Saloma's.
        assertEquals(6, intent.getParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT).size());

        SubListContentActivity subList = Robolectric.buildActivity(SubListContentActivity.class, intent).setup().get();
        ListView songs = subList.findViewById(R.id.lv_subcontent);
        ListAdapter adapter = songs.getAdapter();
        // Of the six entries, only the two in category Saloma are shown.
        assertEquals(2, adapter.getCount());
        // Row icons alternate: arrow1 on the first row and arrow2 on the second.
        int[] icons = {R.drawable.arrow1, R.drawable.arrow2};
        String[] names = {"Bunyi Gitar", "Selamat Hari Raya"};
        for (int i = 0; i < 2; i++) {
            View row = adapter.getView(i, null, songs);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tvName)).getText().toString());
            ImageView icon = row.findViewById(R.id.ivIcon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        songs.performItemClick(null, 1, 1);
        Intent song = shadowOf(subList).getNextStartedActivity();
        assertEquals(ViewContentActivity.class.getName(), song.getComponent().getClassName());
        ContentEntity selected = song.getParcelableExtra(Constant.KEY_CONTENT_TITLE);
        assertEquals("Selamat Hari Raya", selected.getName());
        // The song page receives only the category's two songs, not the six of the catalogue.
        assertEquals(2, song.getParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT).size());
    }
}
