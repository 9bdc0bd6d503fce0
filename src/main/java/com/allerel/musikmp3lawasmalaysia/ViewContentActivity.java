/*
 * Shows one content item chosen from a list passed in the launching Intent. Its page loads into a
 * WebView built in code, and for MP3 items a MediaPlayer with play, pause, previous, next, repeat
 * and shuffle controls plays the matching audio. Moving between items goes through
 * playByPositionContent, which updates the shared index and selected item, refreshes the menu,
 * restarts playback through playMusic and reloads the page. Playback is asynchronous: playMusic
 * prepares the player, onPrepared starts it and begins a 100 ms Handler loop that refreshes the
 * seek bar and time labels, and onCompletion picks the next item.
 */
package com.allerel.musikmp3lawasmalaysia;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.allerel.musikmp3lawasmalaysia.ads.AdsAssistants;
import com.allerel.musikmp3lawasmalaysia.ads.AdsObj;
import com.allerel.musikmp3lawasmalaysia.entity.ContentEntity;
import com.allerel.musikmp3lawasmalaysia.util.Constant;
import com.allerel.musikmp3lawasmalaysia.util.DatabaseHandler;
import com.allerel.musikmp3lawasmalaysia.util.Utilities;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements the seek bar and MediaPlayer callbacks itself, so one instance receives events from
 * both the controls and the player; the fields below are state shared by those callbacks and the
 * click handlers.
 */
public class ViewContentActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private WebView webViewContent;
    private String pathContent;
    private LinearLayout webviewLayout;

    private LinearLayout linearMusicPlayer;
    private SeekBar seekBarPlayer;
    private TextView musicCurrDurationLabel;
    private TextView musicTotalDurationLabel;

    private ImageView btRepeat, btPrev, btPlay, btNext, btShuffle, ivIconContent;
    /**
     * state holds one of STATE_STOP, STATE_PLAY or STATE_PAUSE and decides what the play button
     * does; contentPosition indexes listAllContent; sizeContent is read once in onCreate and
     * bounds the next button.
     */
    private int state, contentPosition, sizeContent, resIcon;
    private String titleContent, contentCategory, contentType, contentMp3, contentImage;
    private String pathURL;

    private AdsObj adsObj;
    private AdsAssistants adsAssistants;

    //music player
    private MediaPlayer mp;
    private Utilities utility = new Utilities();
    private Handler mHandler = new Handler();
    /**
     * The two toggle handlers keep isRepeat and isShuffle from both being true; onCompletion
     * checks repeat first.
     */
    private boolean isRepeat, isShuffle, clickedNext = false;
    private ContentEntity contentSelected;

    private static final int STATE_STOP = 0;
    private static final int STATE_PLAY = 1;
    private static final int STATE_PAUSE = 2;

    final Handler myHandler = new Handler();

    private ArrayList<ContentEntity> allContents;
    /**
     * Full list received from the Intent; every value stored in contentPosition is an index into
     * it.
     */
    private ArrayList<ContentEntity> listAllContent;
    private DatabaseHandler db;
    /**
     * Kept from onCreateOptionsMenu so the favourite handlers can swap the icon of item 0.
     */
    private Menu menu;

    //custom toolbar
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contentdetail);

        // The Intent must carry both the selected item and the list; if either is absent, the
        // dereferences below throw a NullPointerException.
        contentSelected = getIntent().getParcelableExtra(Constant.KEY_CONTENT_TITLE);
        titleContent = contentSelected.getName();
        pathContent = contentSelected.getPath();
        contentCategory = contentSelected.getCategory();
        contentType = contentSelected.getType();
        contentMp3 = contentSelected.getPathMp3();
        resIcon = contentSelected.getResIcon();
        listAllContent = getIntent().getParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT);
        // The index is found by name, so when names are duplicated the first match wins.
        contentPosition = getCurrentPosition(titleContent);
        sizeContent = listAllContent.size();
        db = new DatabaseHandler(this);
        //toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(titleContent);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        adsAssistants = new AdsAssistants(this);
        // With no stored ads object no banner is created, and the container keeps the visibility
        // the layout gives it.
        adsObj = adsAssistants.getSessionAdsObj();
        if (adsObj != null) {
            // Any value other than "ADMOB" falls through to the StartApp banner in the same
            // container.
            if (adsObj.getCurrentActivatedAds().equals("ADMOB")) {
                LinearLayout adMob_linear = findViewById(R.id.ad_linear);
                adMob_linear.setVisibility(View.VISIBLE);
                adsAssistants.createAdmobBanner(adMob_linear, adsObj.getADS_ADMOB_BANNER());

            } else {
                LinearLayout linear_adMob_StartApp = findViewById(R.id.ad_linear);
                linear_adMob_StartApp.setVisibility(View.VISIBLE);
                adsAssistants.createStartAppBanner(linear_adMob_StartApp);

            }
        }

        // If MP3 is clicked
        linearMusicPlayer = findViewById(R.id.linear_musicplayer);
        // For non-MP3 items mp stays null and no player views or listeners are set up; only the
        // page is shown.
        if (contentType.equals(Constant.CONTENTTYPE_MP3)) {
            linearMusicPlayer.setVisibility(View.VISIBLE);
            mp = new MediaPlayer();
            seekBarPlayer = findViewById(R.id.playerProgressBar);
            seekBarPlayer.setOnSeekBarChangeListener(this);
            mp.setOnCompletionListener(this);
            mp.setOnPreparedListener(this);
            mp.setOnErrorListener(this);
            // Starting in STATE_STOP makes the play button call playMusic; onCreate also calls
            // playMusic itself at the end.
            state = STATE_STOP;

            btRepeat = findViewById(R.id.btRepeat);
            btPrev = findViewById(R.id.btPrev);
            btPlay = findViewById(R.id.btPlay);
            btNext = findViewById(R.id.btNext);
            btShuffle = findViewById(R.id.btShuffle);

            btRepeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning repeat on also clears shuffle and resets its icon, so onCompletion
                    // sees at most one mode.
                    if (isRepeat) {
                        isRepeat = false;
                        String msgrepeatOFF = getString(R.string.msgplayer_repeatOFF);
                        Toast.makeText(
                                getApplicationContext(),
                                msgrepeatOFF,
                                Toast.LENGTH_SHORT).show();
                        btRepeat.setImageResource(R.drawable.bt_repeatmusic);
                    } else {
                        // make shuffle false when repeat is turned on.
                        isRepeat = true;
                        Toast.makeText(getApplicationContext(),
                                "Repeat is ON",
                                Toast.LENGTH_SHORT).show();
                        isShuffle = false;
                        btRepeat.setImageResource(R.drawable.bt_repeatmusic_focused);
                        btShuffle.setImageResource(R.drawable.bt_shufflemusic);
                    }
                }
            });
            btPrev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At index 0, previous shows a toast instead of wrapping around.
                    if (contentPosition > 0) {
                        // The player is stopped only when it was playing or paused; playMusic
                        // resets it afterwards in any case.
                        if (state == STATE_PLAY || state == STATE_PAUSE) {
                            try {
                                mp.stop();
                                state = STATE_STOP;
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                        contentPosition = contentPosition - 1;
                        playByPositionContent(contentPosition);

                    } else {
                        String msgNoprev = getString(R.string.msgplayer_noprev);
                        Toast.makeText(
                                getApplicationContext(),
                                msgNoprev,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
            btPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts as a toggle: PLAY pauses, PAUSE resumes from the current position, and
                    // STOP (the start state, or the state after an error) reloads the current item
                    // through playMusic.
                    if (state == STATE_PLAY) {
                        try {
                            mp.pause();
                            state = STATE_PAUSE;
                            btPlay.setImageResource(R.drawable.bt_playmusic);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    } else if (state == STATE_PAUSE) {
                        try {
                            mp.start();
                            state = STATE_PLAY;
                            btPlay.setImageResource(R.drawable.bt_pausemusic);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    } else {
                        playMusic();
                    }
                }
            });
            btNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses sizeContent from onCreate; for example, with 10 items next works up to
                    // the move from index 8 to 9.
                    if (contentPosition < sizeContent - 1) {
                        if (state == STATE_PLAY || state == STATE_PAUSE) {
                            try {
                                mp.stop();
                                state = STATE_STOP;
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                        contentPosition = contentPosition + 1;
                        playByPositionContent(contentPosition);
                    } else {
                        String msgNonext = getString(R.string.msgplayer_nonext);
                        Toast.makeText(
                                getApplicationContext(),
                                msgNonext,
                                Toast.LENGTH_SHORT).show();
                        // At the last index the toast is shown and playback wraps to the first
                        // item.
                        playByPositionContent(0);
                    }
                }
            });
            btShuffle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turning shuffle on clears repeat and resets the repeat icon, the mirror of
                    // the repeat toggle.
                    if (isShuffle) {
                        isShuffle = false;
                        String msgrepeatOFF = getString(R.string.msgplayer_repeatOFF);
                        Toast.makeText(
                                getApplicationContext(),
                                msgrepeatOFF,
                                Toast.LENGTH_SHORT).show();
                        btShuffle.setImageResource(R.drawable.bt_shufflemusic);
                    } else {
                        // make repeat false when shuffle is turned on.
                        isShuffle = true;
                        String msgsuffleON = getString(R.string.msgplayer_suffleON);
                        Toast.makeText(
                                getApplicationContext(),
                                msgsuffleON,
                                Toast.LENGTH_SHORT).show();
                        isRepeat = false;

                        btShuffle.setImageResource(R.drawable.bt_shufflemusic_focused);
                        btRepeat.setImageResource(R.drawable.bt_repeatmusic);
                    }
                }
            });
        } else {
            linearMusicPlayer.setVisibility(View.GONE);
        }

        //If MP3
        musicCurrDurationLabel = findViewById(R.id.musicCurrDurationLabel);
        // These labels and the seek bar are looked up for every content type, so they read 0:00
        // even when the player layout is hidden.
        musicTotalDurationLabel = findViewById(R.id.musicTotalDurationLabel);
        seekBarPlayer = findViewById(R.id.playerProgressBar);
        musicCurrDurationLabel.setText("0:00");
        musicTotalDurationLabel.setText("0:00");


        //WebView handling
        webviewLayout = findViewById(R.id.webviewLayout);
        // Created with the application context and added in code rather than taken from the
        // layout; it fills the container with MATCH_PARENT in both directions.
        webViewContent = new WebView(getApplicationContext());
        webViewContent.setWebViewClient(new WebViewClient());

        webViewContent.getSettings().setDefaultTextEncodingName("utf-8");
        // WebView timers are shared across the process, so this restarts them in case another
        // screen paused them.
        webViewContent.resumeTimers();
        webViewContent.getSettings().setJavaScriptEnabled(true);
        webViewContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewContent.getSettings().setBuiltInZoomControls(false);
        webViewContent.getSettings().setAllowFileAccess(true);
        LinearLayout.LayoutParams webViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webviewLayout.addView(webViewContent, webViewParam);

        // With HTML_TYPE 1 a relative path is appended to the remote base URL; with any other
        // value it is read from the app's assets folder. Paths that already start with "http" are
        // used unchanged in both cases.
        if (Constant.HTML_TYPE == 1) {
            if (!(pathContent.startsWith("http"))) {
                pathURL = "http://media-host.example/yourwebviewmp3online3/" + pathContent;
            } else {
                pathURL = pathContent;
            }

        } else {
            if (!(pathContent.startsWith("http"))) {
                pathURL = "file:///android_asset/" + pathContent;

            } else {
                pathURL = pathContent;
            }
        }

        // Cache, history and cookies are cleared before the first load, so the page is fetched
        // fresh.
        webViewContent.clearCache(true);
        webViewContent.clearHistory();
        Utilities.clearCookies(this);
        webViewContent.loadUrl(pathURL);
        webViewContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Requesting focus on touch lets form fields in the page receive keyboard input;
                // returning false leaves the event to the WebView for scrolling and clicks.
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
        ivIconContent = findViewById(R.id.ivIconContent);

        // Runs last because playMusic uses ivIconContent, toolbar, btPlay and seekBarPlayer, all
        // of which are assigned above.
        if (contentType.equals(Constant.CONTENTTYPE_MP3)) {
            playMusic();
        }
    }

    /**
     * Uses the item's image when it is set, loading it through Glide with disk and memory caching
     * off and drawing it as a circular bitmap; otherwise it falls back to resIcon, which onCreate
     * reads once from the first item.
     */
    private void loadImageContent() {
        contentImage = contentSelected.getContentImange();
        if (contentImage != null) {
            Glide.with(this).load(contentImage).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache( true ).into(
                    new BitmapImageViewTarget(ivIconContent) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ivIconContent.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            ivIconContent.setImageResource(resIcon);
        }


    }

    private void playMusic() {
        loadImageContent();
        String mp3Path = contentSelected.getPathMp3();
        try {
            state = STATE_PLAY;
            // The timer is removed before reset so it cannot call getDuration and
            // getCurrentPosition on a player that has no prepared source.
            mHandler.removeCallbacks(jobTimerTask);
            // reset returns the player to idle from any state, so setDataSource is valid whether
            // the previous track was playing, paused, stopped or failed.
            mp.reset();
            // HTML_TYPE 2 reads non-http paths from assets, and any other value sends them to the
            // remote base URL; the page logic in onCreate treats only value 1 as remote.
            if (Constant.HTML_TYPE == 2) {
                if (!mp3Path.startsWith("http")) {
                    // An asset sits inside the APK, so it is opened as a descriptor with its start
                    // offset and length; a missing or compressed asset throws an IOException,
                    // which reaches the catch below.
                    AssetFileDescriptor descriptor = getAssets().openFd(mp3Path);
                    mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                } else {
                    mp.setDataSource(mp3Path);
                }

            } else {
                if (!(mp3Path.startsWith("http"))) {
                    mp3Path = "http://media-host.example/yourwebviewmp3online3/" + mp3Path;
                }
                mp.setDataSource(mp3Path);
            }
            // Preparation runs in the background, so state is already STATE_PLAY while loading;
            // onPrepared starts playback and onError handles failures.
            mp.prepareAsync();

            toolbar.setTitle(contentSelected.getName());
            btPlay.setImageResource(R.drawable.pause);
            seekBarPlayer.setProgress(0);
            seekBarPlayer.setMax(100);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure while setting the source goes through onError, so the button and
            // state return to stopped and the toast appears; the other two exceptions are only
            // logged.
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Starts the prepared player and the 100 ms progress loop.
        mp.start();
        updateSeekBarPlayer();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion
        // afterwards and no next track is chosen.
        state = STATE_STOP;
        btPlay.setImageResource(R.drawable.bt_playmusic);
        Toast.makeText(getApplicationContext(), "Song can't be played", Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Repeat replays the same item through playMusic without moving the index.
        if (isRepeat) {
            playMusic();
        } else if (isShuffle) {

            // nextInt(arrayLength + 1) covers every index: with 5 items arrayLength is 4 and the
            // pick is 0 to 4, which can be the current item again.
            int arrayLength = listAllContent.size() - 1;
            int recommendedContent = new Random().nextInt(arrayLength + 1);
            playByPositionContent(recommendedContent);
        } else {
            int arrayLength = listAllContent.size() - 1;
            // Sequential playback advances and wraps: with 5 items, when index 4 finishes,
            // playback continues at index 0.
            if (contentPosition < arrayLength) {
                contentPosition = contentPosition + 1;
                playByPositionContent(contentPosition);

            } else {
                contentPosition = 0;
                playByPositionContent(contentPosition);
            }

        }
    }

    /**
     * Moves to another item: sets index, selected item and title, then invalidateOptionsMenu
     * rebuilds the menu so FirstFav recolours the favourite icon for the new title.
     */
    private void playByPositionContent(int position) {
        contentPosition = position;
        contentSelected = listAllContent.get(position);
        titleContent = contentSelected.getName();
        invalidateOptionsMenu();
        pathContent = contentSelected.getPath();

        // HTML_TYPE 1 prefixes the remote base and any other value prefixes the asset folder; the
        // path is prefixed in both cases.
        if (Constant.HTML_TYPE == 1) {
            pathURL = "http://media-host.example/yourwebviewmp3online3/" + pathContent;
        } else {
            pathURL = "file:///android_asset/" + pathContent;
        }
        // Playback restarts before the page loads; playMusic reads contentSelected, so that field
        // must be assigned first.
        playMusic();
        webViewContent.loadUrl(pathURL);

    }

    /**
     * Posts the first tick; jobTimerTask then reposts itself, so callers remove it before posting
     * again to avoid running two loops.
     */
    public void updateSeekBarPlayer() {
        mHandler.postDelayed(jobTimerTask, 100);
    }

    /**
     * Runs on the main thread every 100 ms until removed, reading duration and position from mp
     * and writing both labels and the seek bar; playMusic sets the seek bar maximum to 100, so
     * progress is on a 0 to 100 scale.
     */
    private Runnable jobTimerTask = new Runnable() {
        public void run() {
            long totalDuration = mp.getDuration();
            long currentDuration = mp.getCurrentPosition();

            // Displaying Total Duration time
            musicTotalDurationLabel.setText(utility.convertMilliSecondsToTimer(totalDuration));
            // Displaying time completed playing
            musicCurrDurationLabel.setText(utility.convertMilliSecondsToTimer(currentDuration));
            // Updating progress bar
            int progress = utility.getProgressPercentage(currentDuration, totalDuration);
            seekBarPlayer.setProgress(progress);

            // Running this thread after 100 milliseconds
            mHandler.postDelayed(this, 100);

        }
    };


    /**
     * Linear search that returns the first index whose name equals the argument, or 0 when nothing
     * matches or the list is empty; for example, names A, B, B with "B" give 1.
     */
    private int getCurrentPosition(String name) {
        int pos = 0;
        for (int i = 0; i < listAllContent.size(); i++) {
            ContentEntity ce = listAllContent.get(i);
            if (ce.getName().equals(name)) {
                pos = i;
                break;
            }
        }
        return pos;
    }


    /**
     * Called when the menu is first built and again after each invalidateOptionsMenu, so the
     * favourite icon follows the current title.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        this.menu = menu;
        FirstFav();
        return super.onCreateOptionsMenu(menu);
    }

    public void destroyWebView() {
        webviewLayout.removeAllViews();
        webViewContent.clearHistory();
        webViewContent.clearCache(true);
        webViewContent.loadUrl("about:blank");
        webViewContent.onPause();
        webViewContent.removeAllViews();
        webViewContent.destroyDrawingCache();
        webViewContent.pauseTimers();
        webViewContent.destroy();
        webViewContent = null;
    }

    /**
     * Back goes through eraseAll instead of the default handling, so the player and page are
     * stopped before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        eraseAll();
    }

    /**
     * Pauses the WebView, releases the player and stops its timer, clears cookies and finishes the
     * activity.
     */
    private void eraseAll() {
        // pause the WebView through reflection
        try {
            // onPause is invoked on webViewContent by reflection; any failure is only logged and
            // the cleanup continues.
            Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(webViewContent, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // mp is null for non-MP3 items, and is set to null here so onDestroy does not release it a
        // second time.
        if (mp != null) {
            mp.reset();
            mp.release();
            mp = null;
            // The timer must be removed because jobTimerTask dereferences mp, which is now null.
            mHandler.removeCallbacks(jobTimerTask);
        }
        Utilities.clearCookies(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the player only if eraseAll has not; the timer is removed in every case so a
        // pending tick cannot run after the activity is gone.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        mHandler.removeCallbacks(jobTimerTask);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Passing each menu ID as a case
        switch (id) {
            case android.R.id.home:
                // action for back button
                eraseAll();
                return true;

            // Toggles the favourite: no row for the title means add, and a first row whose name
            // equals the title means remove; a returned row with a different name changes nothing.
            case R.id.menu_fav:
                List<ContentEntity> _contents = db.getFavRow(titleContent);
                if (_contents.size() == 0) {
                    //ini kalau takda item dalam list, contents list
                    AddtoFav();
                } else if (_contents.get(0).getName().equals(titleContent)) {
                    //ini kalau dah ada
                    RemoveFav();

                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stores the whole current item and switches menu item 0 to the highlighted icon, which
     * requires the favourite action to be the first menu item.
     */
    public void AddtoFav() {
        db.AddtoFavorite(contentSelected);
        Toast.makeText(getApplicationContext(), "Added to Favorite", Toast.LENGTH_SHORT).show();

        MenuItem men = menu.getItem(0);
        men.setIcon(getResources().getDrawable(R.drawable.fav_hover));
    }

    /**
     * Removes by title, so the item name is the key in the database.
     */
    public void RemoveFav() {
        db.RemoveFav(titleContent);
        Toast.makeText(getApplicationContext(), "Removed from Favorite", Toast.LENGTH_SHORT).show();

        MenuItem men = menu.getItem(0);
        men.setIcon(getResources().getDrawable(R.drawable.fav));
    }

    /**
     * Sets the icon to match the database without changing any rows; onCreateOptionsMenu calls it.
     */
    public void FirstFav() {
        List<ContentEntity> _contents = db.getFavRow(titleContent);
        if (_contents.size() == 0) {
            MenuItem men = menu.getItem(0);
            men.setIcon(getResources().getDrawable(R.drawable.fav));
        } else if (_contents.get(0).getName().equals(titleContent)) {
            MenuItem men = menu.getItem(0);
            men.setIcon(getResources().getDrawable(R.drawable.fav_hover));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Stops the timer while the user drags, so the loop does not overwrite the thumb position.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating progress bar
        mHandler.removeCallbacks(jobTimerTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the released thumb position (0 to 100) into milliseconds of the current track,
        // seeks there and restarts the loop.
        mHandler.removeCallbacks(jobTimerTask);
        int totalDuration = mp.getDuration();
        int currentPosition = utility.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        mp.seekTo(currentPosition);

        // update timer progress again
        updateSeekBarPlayer();
    }


}
