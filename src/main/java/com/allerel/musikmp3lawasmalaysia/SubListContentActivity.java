/*
 * Lists the entries of one category passed in by intent and opens ViewContentActivity for a tapped
 * entry. An interstitial ad may come in between when the session's ad configuration calls for one.
 * Rows are chosen by comparing each entry's category with the title extra and are shown through
 * ListContentAdapter. A click is wrapped in an ActionClickItem and handed to actionItemClicked.
 * That method stores it in a field and either runs it at once or waits until an ad is closed,
 * hidden or fails to show. The ad network, banner and interstitial unit all come from the AdsObj
 * stored in the session.
 */
package com.allerel.musikmp3lawasmalaysia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.allerel.musikmp3lawasmalaysia.adapter.ListContentAdapter;
import com.allerel.musikmp3lawasmalaysia.ads.AdsAssistants;
import com.allerel.musikmp3lawasmalaysia.ads.AdsObj;
import com.allerel.musikmp3lawasmalaysia.entity.ContentEntity;
import com.allerel.musikmp3lawasmalaysia.util.Constant;
import com.allerel.musikmp3lawasmalaysia.util.FilterAction;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class SubListContentActivity extends AppCompatActivity implements FilterAction{

    private Toolbar toolbar;
    private String titleCategory;
    private ListView lvSubcontent;
    private ArrayList<ContentEntity> listAllContent;
    /**
     * Filled by setListViewContent in the same order as filteredSubContent, so a row position
     * points to the same entry in both lists.
     */
    private ArrayList<ContentEntity> listFilteredContent = new ArrayList<>();
    private int[] resContentIcon = {R.drawable.arrow1,R.drawable.arrow2,R.drawable.arrow3,R.drawable.arrow4};
    /**
     * Icon cursor kept as a field, so the round-robin carries on from where the last
     * setListViewContent call stopped.
     */
    private int resIdPosition = 0;
    private ListContentAdapter listContentAdapter;
    private ArrayList<ContentEntity> filteredSubContent;
    private ContentEntity selectedSubContent;
    private int modeFilter;
    private int columnWidth;

    private InterstitialAd mInterstitialAd;
    private AdsAssistants adsAssistants;
    private StartAppAd startAppAd;
    private AdsObj adsObj;

    /**
     * Guards the StartApp path so the stored click runs at most once until onActivityResult resets
     * the flag.
     */
    private boolean runClickExecuted;
    /**
     * Latest click action, which ad callbacks run later; a newer click replaces one that has not
     * run yet.
     */
    private ActionClickItem actionClickItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sublistcontent);
        // Both extras are read before setListViewContent, which iterates listAllContent and
        // matches each entry against titleCategory.
        listAllContent = getIntent().getParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT);
        titleCategory = getIntent().getStringExtra(Constant.KEY_TITLE_CATEGORY);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(titleCategory);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        lvSubcontent = findViewById(R.id.lv_subcontent);
        lvSubcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                actionItemClicked(new ActionClickItem() {
                    @Override
                    public void runClick() {

                        // Reads filteredSubContent at the clicked position; it lines up with the
                        // adapter's list because both lists are filled together.
                        selectedSubContent = filteredSubContent.get(position);
                        Intent intent = new Intent(SubListContentActivity.this, ViewContentActivity.class);
                        intent.putExtra(Constant.KEY_CONTENT_TITLE, selectedSubContent);
                        intent.putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, listFilteredContent);
                        startActivityForResult(intent, 11);
                    }
                });

            }
        });

        // Runs before the ad setup, so the list is filled whether or not an ad session exists.
        setListViewContent();

        adsAssistants = new AdsAssistants(this);
        // A null AdsObj means no banner is created, and actionItemClicked runs every click
        // directly.
        adsObj = adsAssistants.getSessionAdsObj();

        // create banner

        if (adsObj != null)
        {
            if (adsObj.getCurrentActivatedAds().equals("ADMOB"))
            {
                LinearLayout linearLayout = findViewById(R.id.ad_linear);
                linearLayout.setVisibility(View.VISIBLE);

                generateInterstitialAd();
                adsAssistants.createAdmobBanner(linearLayout, adsObj.getADS_ADMOB_BANNER());
            }
            else
            {
                // Any network other than "ADMOB" takes this branch. startAppAd is created only
                // here, and actionItemClicked uses it only when the network is not "ADMOB".
                startAppAd = new StartAppAd(this);

                LinearLayout linearLayout = findViewById(R.id.ad_linear);
                linearLayout.setVisibility(View.VISIBLE);
                adsAssistants.createStartAppBanner(linearLayout);
            }
        }
    }

    /**
     * Creates a fresh interstitial and starts loading it, replacing the previous instance. When an
     * ad is closed, the stored click runs and a new interstitial is requested. So each shown ad is
     * followed by navigation and a reload.
     */
    private void generateInterstitialAd()
    {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adsObj.getADS_ADMOB_INTERSTITIALS());
        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                actionClickItem.runClick();
                generateInterstitialAd();
            }
        });

        AdRequest adRequest = adsAssistants.buildAdRequest();
        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Runs the click at once when there is no ad session or isDisplayAds is false. It also runs at
     * once when the AdMob interstitial is not loaded, and a reload is started as well. Otherwise
     * the click runs after the AdMob ad closes, or after the StartApp ad is hidden or fails to
     * show.
     */
    public void actionItemClicked(ActionClickItem actItem){

        actionClickItem = actItem;

        if (adsObj == null)
        {
            actionClickItem.runClick();
        }
        else
        {
            if (adsAssistants.isDisplayAds())
            {
                if (adsObj.getCurrentActivatedAds().equals("ADMOB"))
                {
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                    }
                    else
                    {
                        actionClickItem.runClick();
                        generateInterstitialAd();
                    }
                }
                else
                {
                    startAppAd.loadAd(new AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad ad) {

                        }

                        @Override
                        public void onFailedToReceiveAd(Ad ad) {

                        }
                    });

                    // StartAppAd.disableAutoInterstitial is called before each showAd. showAd does
                    // not wait for the loadAd listener above, whose callbacks are empty.
                    StartAppAd.disableAutoInterstitial();
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {
                            if (!runClickExecuted)
                            {
                                runClickExecuted = true;
                                actionClickItem.runClick();
                            }

                            Log.d("YWV","Action clicked");
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {
                            // Treats an ad that could not be shown like a hidden one, so the click
                            // still goes through the runClickExecuted guard and runs.
                            adHidden(ad);
                        }
                    });
                }
            }
            else
            {
                actionClickItem.runClick();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the viewer clears the StartApp guard so the next click can navigate
        // again.
        runClickExecuted = false;
    }

    @Override
    public void doFilter(int mode) {
        modeFilter = mode;
    }

    @Override
    public void setCurrentListContent(ArrayList<ContentEntity> list) {

    }

    /**
     * Keeps entries whose category exactly equals titleCategory, using case-sensitive
     * String.equals. Each kept entry gets an icon round-robin; for example, the first five matches
     * get arrow1 to arrow4, then arrow1. The adapter is built on listFilteredContent.
     */
    public void setListViewContent()
    {
        filteredSubContent = new ArrayList<>();
        ContentEntity contentEntity;

        for (int itemCount = 0; itemCount < listAllContent.size(); itemCount ++)
        {
            contentEntity = listAllContent.get(itemCount);

            if (listAllContent.get(itemCount).getCategory().equals(titleCategory))
            {
                if (resIdPosition > 3)
                    resIdPosition = 0;

                contentEntity.setResIcon(resContentIcon[resIdPosition]);
                filteredSubContent.add(contentEntity);
                resIdPosition = resIdPosition + 1;
                listFilteredContent.add(contentEntity);
            }
        }

        listContentAdapter = new ListContentAdapter(this, R.layout.listcontent_item, listFilteredContent, columnWidth, false, null, this);
        lvSubcontent.setAdapter(listContentAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves the same as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
