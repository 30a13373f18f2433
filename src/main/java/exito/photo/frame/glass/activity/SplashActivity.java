/*
 * Start screen that links to the main screen, a privacy policy page and a trending-apps screen,
 * and shows a grid of promoted apps once AdsDataLoader reports them. onCreate registers a receiver
 * that finishes the activity on an ACTION_CLOSE broadcast, initializes Mobile Ads and loads a
 * banner when online. It also loads an interstitial when isAdVisible is true; back shows that ad
 * if it is loaded and otherwise opens ExitActivity. Finally it asks LoadMakSekure for a server
 * base URL and queues a version-check request through AppController.
 */
package exito.photo.frame.glass.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.AdsDataLoader;
import carnival.MitUtils.AppGridAdapter;
import carnival.MitUtils.AppInfoRequest;
import carnival.MitUtils.AppNavigator;
import carnival.MitUtils.RemindDialogClickListener;
import carnival.MitUtils.SplashAdErrorListener;
import carnival.MitUtils.SplashExitAdListener;
import carnival.MitUtils.SplashFlagResponseListener;
import carnival.MitUtils.SplashLoadAdListener;
import carnival.MitUtils.SplashAppItemClickListener;
import carnival.MitUtils.SplashRateClickListener;
import carnival.MitUtils.UpdateClickListener;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.AppController;
import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import exito.photo.frame.glass.MitUtils.LoadMakSekure;
import exito.photo.frame.glass.MitUtils.UnderlineTextView;
import exito.photo.frame.glass.R;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener, AdsDataLoader.AdsLoadListener {

    public ImageView startButton;
    public ImageView privacyButton;
    public ImageView trendingButton;
    public UnderlineTextView privacyText;
    public AdsDataLoader adsManager;
    public GridView adsGrid;
    public LinearLayout adsTextLayout;
    public Activity activity;
    public LoadMakSekure adsService;
    public boolean adsEnabled;
    public Boolean connected;
    public String serverUrl = "";
    public static final int DELAY_SECONDS = 7;
    /**
     * Static, so a value stored through setLastAdTime outlives any one SplashActivity instance for
     * the life of the process.
     */
    public static long lastAdTime;
    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    public CloseReceiver closeReceiver;
    public InterstitialAd interstitialAd;
    public AdView adView;
    /**
     * Static so the last dialog built by showUpdateDialog stays reachable without an instance;
     * each call replaces it.
     */
    public static AlertDialog updateDialog;

    /**
     * Works from any Activity. Update goes to UpdateClickListener with that activity, Remind Me
     * Later goes to RemindDialogClickListener, and setCancelable(true) lets back dismiss the
     * dialog.
     */
    public static void showUpdateDialog(final Activity context) {

        updateDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                        .setTitle("New update available!")
                        .setMessage("New Update Availble to download. \nPlease Update This app to enjoy latest features."+
                                "We have removed some minor bugs for you. \nThanks you.")
                        .setPositiveButton("Update", new UpdateClickListener(context))
                        .setNegativeButton("Remind Me Later", new RemindDialogClickListener())
                        .create();
        updateDialog.setCancelable(true);
        updateDialog.show();
    }

    public static void loadInterstitial(SplashActivity splashActivity) {
        splashActivity.requestInterstitialAd();
    }

    public static long getLastAdTime() {
        return lastAdTime;
    }

    public static long setLastAdTime(long time) {
        lastAdTime = time;
        return time;
    }

    private void bindViews() {
        this.adsGrid = findViewById(R.id.ads_gridview);
        this.adsTextLayout = findViewById(R.id.layout_adstext);
        this.startButton = findViewById(R.id.btn_start);
        this.privacyButton = findViewById(R.id.btn_privacypolicy);
        this.trendingButton = findViewById(R.id.btn_trendingapp);
        this.startButton.setOnClickListener(this);
        this.privacyButton.setOnClickListener(this);
        this.trendingButton.setOnClickListener(this);
    }

    private void requestInterstitialAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    @Override
    public void onAdsLoaded() {
        // An empty list leaves the grid and its caption untouched; otherwise both are made visible
        // and bound to the list.
        if (this.adsManager.appList.size() != 0) {
            this.adsGrid.setVisibility(View.VISIBLE);
            this.adsTextLayout.setVisibility(View.VISIBLE);
            this.adsGrid.setAdapter(new AppGridAdapter(this.activity, R.layout.ads_griditem, this.adsManager.appList));
            this.adsGrid.setOnItemClickListener(new SplashAppItemClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Nothing here finishes the splash screen; ExitActivity is opened on top of it when no ad
        // is ready.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            startActivity(new Intent(this, ExitActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_privacypolicy:
                AppNavigator.openPrivacyPolicy(this.activity);
                return;
            case R.id.btn_start:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                return;
            case R.id.btn_trendingapp:
                startActivity(new Intent(getApplicationContext(), TrendingAppActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // Registered first so an ACTION_CLOSE broadcast can finish this activity while it is
        // alive; onDestroy unregisters this same receiver object.
        IntentFilter intentFilter = new IntentFilter(ACTION_CLOSE);
        this.closeReceiver = new CloseReceiver();
        registerReceiver(this.closeReceiver, intentFilter);
        // Initialization is done before any banner or interstitial is loaded below.
        MobileAds.initialize(this, getString(R.string.APP_ID));
        this.adView = findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.adView.setAdListener(new SplashLoadAdListener(this));
        this.interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            this.interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            this.interstitialAd.setAdListener(new SplashExitAdListener(this));
            requestInterstitialAd();
        }
        // Assigned before adsManager and adsService are created, because both receive it.
        this.activity = this;
        bindViews();
        this.adsManager = new AdsDataLoader(this.activity);
        this.privacyText = findViewById(R.id.privacy);
        this.privacyText.setOnClickListener(new SplashRateClickListener(this));
        this.adsService = new LoadMakSekure(this.activity);
        // serverUrl must be set before checkVersion, which appends check_version_code to it; a
        // base B becomes B + "check_version_code".
        this.serverUrl = this.adsService.MitAdsService();
        checkVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.closeReceiver);
    }

    public void checkVersion() {
        try {
            // Any exception while building or queuing the request is only printed, and the screen
            // carries on without a version check.
            AppController.getInstance().addToRequestQueue(new AppInfoRequest(this, 1, this.serverUrl + "check_version_code", new SplashFlagResponseListener(this), new SplashAdErrorListener(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    // Closes the splash screen when an ACTION_CLOSE broadcast arrives
    class CloseReceiver extends BroadcastReceiver {
        public CloseReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            // The intent filter admits only ACTION_CLOSE, so this check repeats the filter.
            if (intent.getAction().equals(SplashActivity.ACTION_CLOSE)) {
                SplashActivity.this.finish();
            }
        }
    }
}
