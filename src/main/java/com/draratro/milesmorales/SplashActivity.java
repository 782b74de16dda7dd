/*
 * Plays a full-screen splash video, then opens MainActivity when playback ends or when the user
 * taps a button that appears 20 seconds in. Both triggers call startFinalActivity, whose
 * isFinishing check lets only the first one start MainActivity.
 */
package com.draratro.milesmorales;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {


    VideoView videoView1;
    ImageButton imageButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status and navigation bars; the sticky immersive flag lets swiped-in bars hide
        // again on their own.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        setContentView(R.layout.activity_splash);

        videoView1 = findViewById(R.id.videoView1);
        // Builds an android.resource URI under this app's package name.
        videoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash));
        videoView1.start();

        // set imageButton invisible to start with and then have it show up after 20 seconds
        imageButton = findViewById(R.id.imageButton);
        // GONE, not INVISIBLE, so the button takes no layout space until shown.
        imageButton.setVisibility(View.GONE);
        Runnable showTheButton = new Runnable() {
            @Override
            public void run() {
                imageButton.setVisibility(View.VISIBLE);
            }
        };
        // The 20000 ms delay is posted on the button's view, so the runnable runs on the UI
        // thread.
        imageButton.postDelayed(showTheButton, 20000);

        // move on to main activity once the video finishes
        videoView1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                startFinalActivity();
            }
        });
        // go to main activity if they click the button
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFinalActivity();
            }
        });

    }

    private void startFinalActivity() {
        // After the first trigger calls finish(), isFinishing() is true, so a later trigger
        // returns here without starting a second MainActivity.
        if (isFinishing()) {
            return;
        }
        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainIntent);
        // Removes the splash from the back stack, so Back from MainActivity does not replay the
        // video.
        finish();
    }

}
