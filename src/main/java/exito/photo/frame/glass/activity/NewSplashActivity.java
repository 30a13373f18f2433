/*
 * The launcher screen. onCreate starts loading an interstitial with SplashAdListener and posts
 * SplashRunnable to run after getAdDelay() milliseconds. The interstitial is set up here whether
 * or not isAdVisible is true. startNextActivity opens SplashActivity and finishes this screen, so
 * going back does not show the splash again.
 */
package exito.photo.frame.glass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.SplashAdListener;
import carnival.MitUtils.SplashRunnable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.glass.R;

/**
 * The launcher: shows the splash, then after getAdDelay() the interstitial or the home screen.
 */
public class NewSplashActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;

    public static int getAdDelay() {
        // 2500 ms, so the runnable runs two and a half seconds after onCreate.
        return 2500;
    }

    public static void startNextActivity(NewSplashActivity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_newsplash);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
        this.interstitialAd.setAdListener(new SplashAdListener(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // The no-argument Handler binds to the looper of the thread calling onCreate, which is the
        // main thread, so the runnable runs on the UI thread.
        new Handler().postDelayed(new SplashRunnable(this), getAdDelay());
    }
}
