/*
 * Runs the launch sequence: a progress view stays up while NotifCheckerAssistant runs its update
 * check. Once the checker calls back, there is a 1.5 second delay before ad setup starts.
 * AdsAssistants loads the ad configuration and reports back through onConfigLoaded, which first
 * runs a consent check when the active network is "ADMOB". The configuration then picks one of two
 * ways into MainActivity: a two-second timed thread, or a StartApp splash plus a Start button the
 * user must press.
 */
package com.allerel.musikmp3lawasmalaysia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.allerel.musikmp3lawasmalaysia.ads.AdsAssistants;
import com.allerel.musikmp3lawasmalaysia.ads.AdsLoadListener;
import com.allerel.musikmp3lawasmalaysia.notifupdate.notif.NotifCheckerAssistant;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class SplashActivity extends AppCompatActivity implements AdsLoadListener {

    private AdsAssistants adsAssistants;
    private LinearLayout linearProgress, linearRoot;
    private Button btStart;
    /**
     * Kept so showSplash can be given the state from onCreate later, after the asynchronous steps
     * have finished.
     */
    private Bundle savedInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        savedInstance = savedInstanceState;

        setContentView(R.layout.activity_splash);
        linearProgress = findViewById(R.id.linearProgress);
        linearRoot = findViewById(R.id.linearRoot);
        btStart = findViewById(R.id.btStart);

        linearProgress.setVisibility(View.VISIBLE);
        linearRoot.setVisibility(View.GONE);

        NotifCheckerAssistant notifCheckerAssistant = new NotifCheckerAssistant(this,"http://updates.example/jsonv2/notifupdate.json", "New Update is available. You must update new version.");
        // The ActionNext callback is where startup continues; if the checker never calls it, the
        // screen stays on the progress view.
        notifCheckerAssistant.runCheck(new NotifCheckerAssistant.ActionNext() {
            @Override
            public void run() {
                // new Handler() binds to the looper of the thread running this callback;
                // runNormally is posted to run 1500 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runNormally();
                    }
                }, 1500);
            }
        });
    }

    private void runNormally()
    {
        // The listener is registered before prepareAdsConfig so that a configuration result
        // reported through onConfigLoaded has a receiver. resetSession runs before the
        // configuration is prepared.
        adsAssistants = new AdsAssistants(this);
        adsAssistants.setAdsLoadListener(this);
        adsAssistants.resetSession();
        adsAssistants.prepareAdsConfig();
    }

    private void addShortcut()
    {
        String nameApp = getResources().getString(R.string.app_name);
        Intent shortcutIntent = new Intent(getApplicationContext(), SplashActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, nameApp);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher));

        addIntent.putExtra("duplicate", false);
        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(addIntent);
    }

    @Override
    public void onConfigLoaded() {
        linearProgress.setVisibility(View.GONE);
        linearRoot.setVisibility(View.VISIBLE);

        // Only the "ADMOB" network goes through checkConsent. Its ActionPostCheck callback
        // continues to the same nextIntent that other networks reach directly.
        if (adsAssistants.getActivatedAds().equals("ADMOB"))
        {
            adsAssistants.checkConsent(new ActionPostCheck() {
                @Override
                public void run() {
                    nextIntent();
                }
            });
        }
        else{
            nextIntent();
        }
    }

    private void nextIntent(){

        runActionAfterLoadAds();
    }

    private void showSplashAndButtonStart()
    {
        // runStartApp(false) is called before showSplash, and on this path the Start button is the
        // only way to reach MainActivity.
        adsAssistants.runStartApp(false);
        StartAppAd.showSplash(this, savedInstance, new SplashConfig()
                .setTheme(SplashConfig.Theme.OCEAN)
                .setAppName(getString(R.string.app_name))
                .setLogo(R.mipmap.ic_launcher)
                .setOrientation(SplashConfig.Orientation.PORTRAIT));

        btStart.setVisibility(View.VISIBLE);
        btStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Waits about 2000 ms on a background thread as twenty sleeps of 100 ms, then opens
     * MainActivity and finishes. Because the launch is in the finally block, an interrupt skips
     * the rest of the wait but still navigates.
     */
    private void showSplashWithThread()
    {
        btStart.setVisibility(View.GONE);

        // thread for displaying the SplashScreen
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    while(waited < 2000) {
                        sleep(100);
                        waited += 100;
                    }
                }
                catch(InterruptedException e) {
                    // do nothing
                }
                finally {
                    Intent intent = new Intent(getApplicationContext(),
                            MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        thread.start();

    }

    private void runActionAfterLoadAds()
    {
        // The timed exit is chosen only when the merge flag is not 1 and the active network is not
        // "STARTAPP". For example, merge 0 with "ADMOB" takes the thread, while merge 1 or
        // "STARTAPP" shows the splash and button.
        if (adsAssistants.getAdsMerge() != 1 && !adsAssistants.getActivatedAds().equals("STARTAPP"))
        {
            showSplashWithThread();
        }
        else
        {
            showSplashAndButtonStart();
        }
    }

    /**
     * Callback given to checkConsent so that startup continues once the consent step is done.
     */
    public interface ActionPostCheck
    {
        public void run();
    }
}
