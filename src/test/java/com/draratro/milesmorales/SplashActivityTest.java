/*
 * Robolectric tests that start the package's launcher activity and check its full-screen flags,
 * its video URI, and that the skip button appears after 20 seconds of main-looper time. Either a
 * skip click or the video's completion must start MainActivity exactly once and finish the splash
 * screen. JUnit builds a new instance for each test, so every test gets a freshly set-up splash
 * activity. The nested subclass inherits and reruns every test and adds one that only prints.
 */
package com.draratro.milesmorales;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * setup() runs the activity through create, start and resume. The launch intent resolves to
     * SplashActivity, whose LAUNCHER category is checked below.
     */
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, RuntimeEnvironment.getApplication()
            .getPackageManager().getLaunchIntentForPackage("com.draratro.milesmorales")).setup().get();

    /**
     * getNextStartedActivity removes the intent it returns, so the final null proves no second
     * start was queued.
     */
    void opensMainOnce() {
        var next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.resolveActivityInfo(splash.getPackageManager(), 0).name);
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void launchesFullScreenWithTheRawVideo() {
        assertTrue(splash.getIntent().hasCategory("android.intent.category.LAUNCHER"));
        assertEquals(SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                splash.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals("android.resource://com.draratro.milesmorales/2131427328",
                shadowOf(splash.videoView1).getVideoURIString());
    }

    @Test
    public void skipShowsAt20SecondsAndOpensMain() {
        // 19999 ms keeps the button hidden; one more millisecond reaches the 20000 ms mark.
        idleMainLooper(19999);
        assertEquals(GONE, splash.imageButton.getVisibility());
        idleMainLooper(1);
        assertEquals(VISIBLE, splash.imageButton.getVisibility());
        splash.imageButton.performClick();
        opensMainOnce();
    }

    @Test
    public void videoEndOpensMainAndASecondTriggerNothing() {
        // The listener is called directly with a null player; the later click is the second
        // trigger.
        shadowOf(splash.videoView1).getOnCompletionListener().onCompletion(null);
        splash.imageButton.performClick();
        opensMainOnce();
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch extends SplashActivityTest {
        @Test
        public void start() {
            // Prints values instead of asserting them.
            System.out.println("video: " + shadowOf(splash.videoView1).getVideoURIString());
            idleMainLooper(20000);
            System.out.println("skip shown at 20 s: " + splash.imageButton.isShown());
            splash.imageButton.performClick();
            System.out.println("opens: " + shadowOf(splash).getNextStartedActivity().getComponent());
        }
    }
}
