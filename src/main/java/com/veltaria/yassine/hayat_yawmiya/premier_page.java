/*
 * Menu screen of nineteen buttons: each plays the slide animation on itself, opens its own
 * activity and then shows an interstitial ad if one is ready. onCreate initializes the ads SDK and
 * starts the first load. loadInterstitialAd stores a loaded ad in mInterstitialAd and attaches
 * callbacks through setAdCallbacks. The field is cleared once an ad appears, and dismissing that
 * ad starts the next load, so one ad waits between shows. If a load or a show fails, the field
 * stays null and clicks open their activities without an ad.
 */
package com.veltaria.yassine.hayat_yawmiya;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class premier_page extends AppCompatActivity {

    /**
     * The ad ready to show. It is null while loading, after a failed load, and once the ad has
     * appeared; showInterstitialAd checks it before each show.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mAds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premier_page);
        // Starts SDK setup with an empty completion callback; the load below does not wait for
        // that setup to finish.
        MobileAds.initialize(this, initializationStatus -> {});

        new AdRequest.Builder().build();
        // Begins the first load so an ad may be ready by the first click; until onAdLoaded runs,
        // clicks show none.
        loadInterstitialAd();
        Button btnlogin = findViewById(R.id.btnlogin);

        // Every handler below follows one pattern: animate the button, start its activity, then
        // try the ad. Because the activity is started before the ad is tried, a missing ad never
        // delays navigation.
        btnlogin.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                // The slide animation runs on the button while the next activity starts;
                // navigation does not wait for it to finish.
                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogin.startAnimation(animation);
                // The first button opens MainActivity. The other handlers differ only in the
                // button and the target class, MainActivity2 and then Main3Activity through
                // Main19Activity.
                Intent i = new Intent(premier_page.this, MainActivity.class);
                startActivity(i);

                showInterstitialAd();

            }
        });
        Button btnlogine = findViewById(R.id.btnlogine);

        btnlogine.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine.startAnimation(animation);
                // Opens the PDF reader MainActivity2, which resumes at its last saved page.
                Intent i = new Intent(premier_page.this, MainActivity2.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine1 = findViewById(R.id.btnlogine1);

        btnlogine1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine1.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main3Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine2 = findViewById(R.id.btnlogine2);

        btnlogine2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine2.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main4Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine3 = findViewById(R.id.btnlogine3);

        btnlogine3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine3.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main5Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine4 = findViewById(R.id.btnlogine4);

        btnlogine4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine4.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main6Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });

        Button btnlogine6 = findViewById(R.id.btnlogine6);

        btnlogine6.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine6.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main7Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine7 = findViewById(R.id.btnlogine7);

        btnlogine7.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine7.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main8Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine8 = findViewById(R.id.btnlogine8);

        btnlogine8.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine8.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main9Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine9 = findViewById(R.id.btnlogine9);

        btnlogine9.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine9.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main10Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine10 = findViewById(R.id.btnlogine10);

        btnlogine10.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine10.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main11Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine11 = findViewById(R.id.btnlogine11);

        btnlogine11.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine11.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main12Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine12 = findViewById(R.id.btnlogine12);

        btnlogine12.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine12.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main13Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine13 = findViewById(R.id.btnlogine13);

        btnlogine13.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine13.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main14Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine14 = findViewById(R.id.btnlogine14);

        btnlogine14.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine14.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main15Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine15 = findViewById(R.id.btnlogine15);

        btnlogine15.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // This handler tries the ad both before and after starting Main16Activity; each
                // call shows an ad only if one is held at that moment.
                showInterstitialAd();
                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine15.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main16Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine16 = findViewById(R.id.btnlogine16);

        btnlogine16.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine16.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main17Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine17 = findViewById(R.id.btnlogine17);

        btnlogine17.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine17.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main18Activity.class);
                startActivity(i);
                showInterstitialAd();


            }
        });
        Button btnlogine18 = findViewById(R.id.btnlogine18);

        btnlogine18.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {


                final Animation animation = AnimationUtils.loadAnimation(premier_page.this , R.anim.slide);
                btnlogine18.startAnimation(animation);
                Intent i = new Intent(premier_page.this, Main19Activity.class);
                startActivity(i);

                showInterstitialAd();


            }
        });




    }

    /**
     * Requests one interstitial for the given ad unit. The result arrives later through a
     * callback, not as a return value.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The ad is stored before callbacks are attached, since setAdCallbacks
                        // does nothing while the field is null.
                        mInterstitialAd = interstitialAd;
                        Log.d("AdMob", "onAdLoaded");
                        setAdCallbacks();
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Leaves nothing to show, and nothing here retries. The only other caller,
                        // onAdDismissedFullScreenContent, needs a shown ad, so after a failed load
                        // no ad appears until onCreate runs again.
                        mInterstitialAd = null;
                        Log.d("AdMob", "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                });
    }
    /**
     * Attaches the full-screen callbacks that drive the reload cycle; onAdLoaded calls it right
     * after the field is set.
     */
    private void setAdCallbacks() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Loading the next ad once the current one closes keeps the cycle going; this
                    // is the only place a reload follows a shown ad.
                    loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Clearing the field stops further attempts with this ad, and no new load
                    // starts from here, so later clicks go without an ad.
                    mInterstitialAd = null;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The field is cleared as soon as the ad appears, so a click during or after
                    // it finds null until the reload in onAdDismissedFullScreenContent delivers a
                    // new ad.
                    mInterstitialAd = null;
                }
            });
        }
    }
    /**
     * Shows the held ad over this activity if one is loaded and otherwise does nothing, so every
     * button navigates the same way with or without an ad.
     */
    private void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }
}
