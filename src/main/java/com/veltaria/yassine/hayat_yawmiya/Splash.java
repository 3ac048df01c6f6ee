/*
 * Start screen that spins an image once and offers three buttons: one opens premier_page, one
 * opens this app's store listing, and one closes the screen. Each button plays the move animation
 * on itself before it acts, and none waits for the animation to end.
 */
package com.veltaria.yassine.hayat_yawmiya;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    Button playbtn,add,restart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Runs before the buttons are looked up; it only needs the image view, which
        // setContentView has already inflated.
        animee();
        playbtn=findViewById(R.id.playBtn);
        restart=findViewById(R.id.restartBtn);
        add=findViewById(R.id.addPointsBtn);
        playbtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Animation animation =AnimationUtils.loadAnimation(Splash.this,R.anim.move);
                playbtn.startAnimation(animation);
                Intent i=new Intent(Splash.this, premier_page.class);
                startActivity(i);


            }
        });

        restart.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Animation animation =AnimationUtils.loadAnimation(Splash.this,R.anim.move);
                restart.startAnimation(animation);
                // Tries the market: scheme first. If no app handles it, the
                // ActivityNotFoundException branch opens the web address of the same listing.
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }
        });
        add.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Animation animation =AnimationUtils.loadAnimation(Splash.this,R.anim.move);
                add.startAnimation(animation);
                // finish() closes only this activity; anything that started it stays where it was.
                finish();


            }
        });

    }



    /**
     * Rotates the image once from 0 to 359 degrees about its own center (0.5f of width and height)
     * over 1500 ms at constant speed; with no repeat count set, it stops after one turn.
     */
    void animee(){

        final ImageView spinner=findViewById(R.id.textView);

        RotateAnimation rotate =new RotateAnimation(0 ,359 ,Animation.RELATIVE_TO_SELF ,0.5f ,Animation.RELATIVE_TO_SELF  ,0.5f);
        rotate.setDuration(1500);
        rotate.setInterpolator(new LinearInterpolator());

        spinner.startAnimation(rotate);

    }
}
