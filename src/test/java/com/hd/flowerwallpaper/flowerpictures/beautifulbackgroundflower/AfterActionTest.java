/*
 * Tests the screen that follows setting a wallpaper: afterSettingWallpaper clicks the set button
 * on the gallery screen and brings up the LauncherActivity it starts. The primary button first
 * opens this package's store page and counts under whisky. On a second click it opens trilok, or a
 * web link when cadet holds setting gajendra. The two other buttons close the screen unless a
 * secondary ad rule is set.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import static com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AfterActionTest {

    private static LauncherActivity afterSettingWallpaper(gameboy activity) {
        activity.findViewById(R.id.nasal).performClick();
        return follow(activity, LauncherActivity.class);
    }

    private static String text(LauncherActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void primaryRatesOnceThenOpensMoreAppsAndTheOthersClose() {
        LauncherActivity screen = afterSettingWallpaper(launch(false));
        assertEquals(setting("stare"), text(screen, R.id.rosenberg));
        assertEquals(setting("flap"), text(screen, R.id.expandable));
        assertEquals(setting("donation"), text(screen, R.id.aditya));

        // The first click gives the store link and counts whisky once; the second click goes on to
        // trilok.
        screen.findViewById(R.id.aditya).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(setting("swap") + screen.getPackageName(), store.getDataString());
        assertEquals(1, prefs().getLong("whisky", 0));
        screen.findViewById(R.id.aditya).performClick();
        follow(screen, trilok.class);

        screen.findViewById(R.id.dialysis).performClick();
        assertTrue(screen.isFinishing());
        LauncherActivity again = afterSettingWallpaper(launch(false));
        again.findViewById(R.id.entrance).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void primaryOpensTheWebLinkWhenTheConfigSaysSo() {
        LauncherActivity screen = afterSettingWallpaper(launchWith(c -> c.cadet = setting("gajendra")));
        screen.findViewById(R.id.aditya).performClick();
        // Drops the first click's store intent so that the next intent read belongs to the second
        // click.
        shadowOf(screen).getNextStartedActivity();
        screen.findViewById(R.id.aditya).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(setting("wizards") + setting("luton"), web.getDataString());
        // Masks the flags so that only the bits from setting similarity must be set, whatever
        // other flags are added.
        assertEquals(Integer.parseInt(setting("similarity")), web.getFlags() & Integer.parseInt(setting("similarity")));
    }

    @Test
    public void secondaryShowsThePreloadedAd() {
        LauncherActivity screen = afterSettingWallpaper(launchWith(c -> c.enabled32 = rule(0, setting("warren"), "admob-secondary")));
        assertEquals(0, adsShown("AdMob"));
        // With enabled32 holding a rule, this button shows the AdMob ad instead of closing the
        // screen.
        screen.findViewById(R.id.dialysis).performClick();
        assertEquals(1, adsShown("AdMob"));
        assertFalse(screen.isFinishing());
    }
}
