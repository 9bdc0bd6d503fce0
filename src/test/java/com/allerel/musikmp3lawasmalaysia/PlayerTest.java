/*
 * Checks the content page's web view and MP3 player against ShadowMediaPlayer, feeding it data
 * sources registered up front, with page URLs and MP3 addresses both built on the media host.
 * Covered are play and pause, previous and next with wrap-around, the star following the playing
 * song, and repeat against shuffle. Also covered are a failing song, a slow preparation that must
 * not block the main thread, a page without an MP3, and the time and percentage helpers of
 * Utilities.
 */
package com.allerel.musikmp3lawasmalaysia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.allerel.musikmp3lawasmalaysia.entity.ContentEntity;
import com.allerel.musikmp3lawasmalaysia.util.Constant;
import com.allerel.musikmp3lawasmalaysia.util.DatabaseHandler;
import com.allerel.musikmp3lawasmalaysia.util.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * With HTML_TYPE 1, both pages and MP3s sit under this host.
     */
    private static final String MEDIA_HOST = "http://media-host.example/yourwebviewmp3online3/";

    /**
     * The first song is the one opened; the list carries all of the songs.
     */
    private static Intent intent(ContentEntity... songs) {
        return new Intent().putExtra(Constant.KEY_CONTENT_TITLE, songs[0])
                .putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, new ArrayList<>(Arrays.asList(songs)));
    }

    private ViewContentActivity open(ContentEntity... songs) {
        for (ContentEntity song : songs) {
            // Registers each MP3 as 185000 ms long with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA_HOST + song.getPathMp3()),
                    new ShadowMediaPlayer.MediaInfo(185000, 0));
        }
        return Robolectric.buildActivity(ViewContentActivity.class, intent(songs)).setup().get();
    }

    private static String loadedUrl(ViewContentActivity page) {
        LinearLayout webviewLayout = page.findViewById(R.id.webviewLayout);
        // The page's WebView is the first child of this layout.
        return shadowOf((WebView) webviewLayout.getChildAt(0)).getLastLoadedUrl();
    }

    private static int icon(ViewContentActivity page, int id) {
        // Returns the resource id the view's drawable was created from.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mp3SongPlaysAndThePlayerControlsIt() {
        ViewContentActivity page = open(
                new ContentEntity("Getaran Jiwa", "p-ramlee/getaran-jiwa.html", "P. Ramlee", "mp3", "mp3/getaran-jiwa.mp3", null),
                new ContentEntity("Bunyi Gitar", "saloma/bunyi-gitar.html", "Saloma", "mp3", "mp3/bunyi-gitar.mp3", null));
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals(MEDIA_HOST + "p-ramlee/getaran-jiwa.html", loadedUrl(page));
        // Playback starts on its own, as the pause icon shows.
        assertEquals(R.drawable.pause, icon(page, R.id.btPlay));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After 1100 ms the 185000 ms song shows 3:05 in total and 0:01 played.
        assertEquals("3:05", ((TextView) page.findViewById(R.id.musicTotalDurationLabel)).getText().toString());
        assertEquals("0:01", ((TextView) page.findViewById(R.id.musicCurrDurationLabel)).getText().toString());

        page.findViewById(R.id.btPlay).performClick();
        // Each tap toggles between the play and pause icons.
        assertEquals(R.drawable.bt_playmusic, icon(page, R.id.btPlay));
        page.findViewById(R.id.btPlay).performClick();
        assertEquals(R.drawable.bt_pausemusic, icon(page, R.id.btPlay));

        page.findViewById(R.id.btPrev).performClick();
        // The first song has nothing before it.
        assertEquals("No previous song", ShadowToast.getTextOfLatestToast());
        // Stars the first song before moving on, so it is one of the two favourites counted later.
        page.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.menu_fav));
        page.findViewById(R.id.btNext).performClick();
        assertEquals("Bunyi Gitar", toolbar.getTitle().toString());
        assertEquals(MEDIA_HOST + "saloma/bunyi-gitar.html", loadedUrl(page));
        assertEquals(R.drawable.pause, icon(page, R.id.btPlay));
        // the star now stands for the song that plays
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem star = toolbar.getMenu().findItem(R.id.menu_fav);
        assertEquals(R.drawable.fav, shadowOf(star.getIcon()).getCreatedFromResId());
        page.onOptionsItemSelected(star);
        assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
        // Both songs are now favourites.
        assertEquals(2, new DatabaseHandler(page).getAllData().size());
        page.findViewById(R.id.btPrev).performClick();
        assertEquals("Getaran Jiwa", toolbar.getTitle().toString());
        // past the last song the list starts again from the first
        page.findViewById(R.id.btNext).performClick();
        page.findViewById(R.id.btNext).performClick();
        page.findViewById(R.id.btPrev).performClick();
        assertEquals("No previous song", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.btRepeat).performClick();
        // Repeat and shuffle exclude each other: turning shuffle on turns repeat off.
        assertEquals(R.drawable.bt_repeatmusic_focused, icon(page, R.id.btRepeat));
        page.findViewById(R.id.btShuffle).performClick();
        assertEquals(R.drawable.bt_shufflemusic_focused, icon(page, R.id.btShuffle));
        assertEquals(R.drawable.bt_repeatmusic, icon(page, R.id.btRepeat));

        page.onBackPressed();
        // Back closes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedSongStopsWithAMessageAndTheNextPreparesOffTheMainThreadTillDestroy() {
        // This song's data source throws IOException, so it cannot be played.
        ContentEntity missing = new ContentEntity("Bunyi Gitar", "saloma/bunyi-gitar.html", "Saloma", "mp3", "mp3/bunyi-gitar.mp3", null);
        ContentEntity slow = new ContentEntity("Getaran Jiwa", "p-ramlee/getaran-jiwa.html", "P. Ramlee", "mp3", "mp3/getaran-jiwa.mp3", null);
        ShadowMediaPlayer.addException(DataSource.toDataSource(MEDIA_HOST + missing.getPathMp3()), new IOException("unreachable"));
        // This one takes 5000 ms to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA_HOST + slow.getPathMp3()),
                new ShadowMediaPlayer.MediaInfo(185000, 5000));
        ActivityController<ViewContentActivity> controller =
                Robolectric.buildActivity(ViewContentActivity.class, intent(missing, slow)).setup();
        // The failing first song ends with this toast.
        assertEquals("Song can't be played", ShadowToast.getTextOfLatestToast());

        long start = SystemClock.uptimeMillis();
        controller.get().findViewById(R.id.btNext).performClick();
        // The click returns before the 5000 ms of preparation have passed on the main thread's
        // clock.
        assertTrue(SystemClock.uptimeMillis() - start < 5000);
        // 5000 ms of preparation plus about a second of playing gives 0:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        TextView current = controller.get().findViewById(R.id.musicCurrDurationLabel);
        assertEquals("0:01", current.getText().toString());

        // After destroy the label stays at 0:01 through two more seconds, so no updates run once
        // the page is gone.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0:01", current.getText().toString());
    }

    @Test
    public void pageWithoutMp3HidesThePlayer() {
        ViewContentActivity page = open(new ContentEntity("Tentang Lagu Lawas", "info/tentang.html", "Info", "html", "", null));
        assertEquals(View.GONE, page.findViewById(R.id.linear_musicplayer).getVisibility());
        assertEquals(MEDIA_HOST + "info/tentang.html", loadedUrl(page));
    }

    @Test
    public void utilitiesTimerPercentageAndSeekPosition() {
        Utilities utilities = new Utilities();
        // Times are cut down to whole seconds, so 999 ms is 0:00, and 185000 ms is 3 minutes 5
        // seconds, or 3:05.
        assertEquals("0:00", utilities.convertMilliSecondsToTimer(999));
        assertEquals("3:05", utilities.convertMilliSecondsToTimer(185000));
        // 3725000 ms is 1 hour 2 minutes 5 seconds, shown with an hour field and two-digit
        // minutes.
        assertEquals("1:02:05", utilities.convertMilliSecondsToTimer(3725000));
        // 46250 of 185000 is 25 percent, and a zero total gives 0 rather than a division error.
        assertEquals(25, utilities.getProgressPercentage(46250, 185000));
        assertEquals(100, utilities.getProgressPercentage(185000, 185000));
        assertEquals(0, utilities.getProgressPercentage(0, 0));
        // 25 percent of 185000 ms is 46250 ms. 1 percent of Integer.MAX_VALUE gives 21474836, the
        // quotient 21474836.47 cut down.
        assertEquals(46250, utilities.progressToTimer(25, 185000));
        assertEquals(21474836, utilities.progressToTimer(1, Integer.MAX_VALUE));
    }
}
