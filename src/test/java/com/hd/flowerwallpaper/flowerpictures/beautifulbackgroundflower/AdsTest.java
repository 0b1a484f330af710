/*
 * Checks when ads are shown, counting the lines that each network's interstitial logs under its
 * own tag (AdMob, FacebookAds, UnityAds) and reading the per-day counters kept by arabs. Most
 * tests use launchWith, so each rule string reaches the app as published remote config on an
 * online relaunch. Timed behaviour is driven by advancing the paused main looper with idleFor. The
 * countdown screen confusing is started for a result, and the test has to hand that result back
 * itself.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import static com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void adLoadedAtOnceIsShownAfterTheCountdown() {
        // rule(2000, ...) yields "3,2000,3,0,1,1000,<network>,admob-at-once", which allows one ad
        // now but with a 2000 ms wait, so the app starts the countdown instead of showing the ad
        // at launch.
        gameboy activity = launchWith(c -> c.enabled21 = rule(2000, setting("warren"), "admob-at-once"));
        ShadowActivity.IntentForResult countdown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(confusing.class.getName(), countdown.intent.getComponent().getClassName());
        assertEquals(0, adsShown("AdMob"));
        confusing screen = Robolectric.buildActivity(confusing.class, countdown.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Robolectric does not route a finished activity's result back by itself, so the
        // countdown's code and intent are passed to the gallery screen here, and the ad shows only
        // in reaction to them.
        shadowOf(activity).receiveResult(countdown.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(1, adsShown("AdMob"));
        assertEquals(1, arabs.shownToday(activity, setting("mortar")));
        assertEquals(1, arabs.shownToday(activity, setting("narayan")));
    }

    @Test
    public void preloadedAdIsShownWhenTheGalleryHasBeenBrowsed() {
        gameboy activity = launchWith(c -> {
            // This rule goes into enabled22, with wait 0 and the network from setting iptables,
            // and teaches is set to 0 before publishing; the assertion below shows that no ad
            // appears at launch.
            c.enabled22 = rule(0, setting("iptables"), "facebook-preloaded");
            c.teaches = 0;
        });
        assertEquals(0, adsShown("FacebookAds"));
        Gallery gallery = activity.findViewById(R.id.cabo);
        // Three selection changes, to 1, to 2 and back to 1, each get 100 ms of looper time, and
        // after them exactly one FacebookAds line has been logged.
        for (int position : new int[] {1, 2, 1}) {
            gallery.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, adsShown("FacebookAds"));
    }

    @Test
    public void countdownReturnsOkAfterItsWaitAndWaitsForeverWithoutOne() {
        launch(false).finish();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), confusing.class)
                .putExtra("gatherings", 1500L).putExtra("pitch", setting("satire"));
        confusing screen = Robolectric.buildActivity(confusing.class, intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(setting("satire"), ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        // At 1000 of the 1500 ms the screen is still open; another 500 ms reaches the wait, and it
        // finishes with RESULT_OK and a result intent holding the extra named by setting gambheer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra(setting("gambheer")));

        // The same intent is reused with a wait of 0, and even 60 s of looper time does not finish
        // the countdown, so 0 means no automatic end.
        confusing endless = Robolectric.buildActivity(confusing.class, intent.putExtra("gatherings", 0L)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(endless.isFinishing());
    }

    /**
     * Native graphics draws real pixels, and mdpi at 480x800 dp makes one dp one pixel, so the
     * decor view fits a 480x800 bitmap exactly.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void countdownDrawsItsMessageLightOnDark() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), confusing.class).putExtra("pitch", "Please wait");
        View screen = Robolectric.buildActivity(confusing.class, intent).setup().get().getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        int[] pixels = new int[480 * 800];
        drawn.getPixels(pixels, 0, 480, 0, 0, 480, 800);
        assertTrue(Color.luminance(pixels[0]) < 0.2f);
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> Color.luminance(pixel) > 0.8f));
    }

    @Test
    public void todaysShowCountCapsTheRule() {
        gameboy activity = launchWith(c -> c.enabled21 = "1,0,3,0,1,1000," + setting("warren") + ",admob-capped");
        assertEquals(1, adsShown("AdMob"));
        assertEquals(1, arabs.shownToday(activity, setting("mortar")));
        // ShadowLog keeps every line since the test began, so a count still at 1 after a second
        // online launch means that launch showed nothing under this rule's first field of 1.
        launch(true);
        assertEquals(1, adsShown("AdMob"));
    }

    @Test
    public void unityAdIsShownOnceReadyAndItsFinishIsCountedToday() {
        gameboy activity = launchWith(c -> c.enabled21 = rule(0, setting("cache"), "game#flowers"));
        assertEquals(1, adsShown("UnityAds"));
        assertEquals(1, arabs.clickedToday(activity, setting("mortar")));
        assertEquals(1, arabs.clickedToday(activity, setting("narayan")));
    }

    @Test
    public void unityAdAskedForAtOnceIsShownThoughCheckedMeanwhileAndWhenAlreadyReady() {
        gameboy activity = launch(false);
        arabs.setNetwork(setting("cache"));
        arabs.loadAndShow("game#at-once", activity, 0L, "unity-at-once");
        arabs.isPreloadedAdReady(activity);
        shadowOf(Looper.getMainLooper()).idle();
        arabs.loadAndShow("game#at-once", activity, 0L, "unity-at-once");
        List<String> shown = ShadowLog.getLogsForTag("UnityAds").stream().map(log -> log.msg).collect(Collectors.toList());
        // Each of the two requests shows once, and the logged line names the part of the id after
        // '#', so "game#at-once" gives placement at-once.
        assertEquals(Collections.nCopies(2, "show placement at-once"), shown);
    }

    @Test
    public void shoresSkipsThenPacesByIntervalUnderTheCap() {
        // isAdTurn is called seven times with skip 2, interval 3 and cap 1000: calls 1 and 2 are
        // refused, call 3 is allowed and call 6 is allowed, giving false, false, true, false,
        // false, true, false.
        gameboy activity = launch(false);
        boolean[] allowed = new boolean[7];
        for (int i = 0; i < allowed.length; i++) {
            allowed[i] = arabs.isAdTurn(activity, "paced", 2L, 3L, 1000L);
        }
        assertArrayEquals(new boolean[] {false, false, true, false, false, true, false}, allowed);
        // The count for key capped is stored as publicitycapped. At 6, a cap of 6 refuses the turn
        // and a cap of 7 allows it, with no skip and interval 1.
        prefs().edit().putLong("publicitycapped", 6).commit();
        assertFalse(arabs.isAdTurn(activity, "capped", 0L, 1L, 6L));
        assertTrue(arabs.isAdTurn(activity, "capped", 0L, 1L, 7L));
    }
}
