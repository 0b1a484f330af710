/*
 * Tests how the stored config and the remote node interact across launches. Offline launches store
 * defaults, and online launches either upload them to an empty node or take a published envelope.
 * The stamp under maalolan decides which config is applied, and whether one was applied is read
 * from the boys flag.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import static com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower.AppDriver.*;
import static org.junit.Assert.*;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private final Gson gson = new Gson();

    @Test
    public void defaultsAreStoredAndUploadedThenANewStampIsFetched() {
        launch(false).finish();
        long threshold = Long.parseLong(setting("walk"));
        assertEquals(threshold, prefs().getLong("maalolan", 0));
        assertEquals(Long.parseLong(setting("chromosome")), storedConfig().boob);
        String defaults = setting("trojans");

        // With the node cleared, an online launch uploads the defaults with the stored threshold
        // as the version.
        node().setValue(null);
        launch(true).finish();
        assertEquals(threshold, remote().version);
        assertEquals(defaults, gson.toJson(remote().settings));

        RemoteSettings changed = storedConfig();
        changed.cadet = setting("gajendra");
        publish(7, changed);
        launch(true);
        assertEquals(7, prefs().getLong("maalolan", 0));
        assertEquals(gson.toJson(changed), setting("trojans"));
    }

    /** "boys" is set by applyConfig alone, for a config whose package is the diagnostics one. */
    @Test
    public void storedConfigIsAppliedOnAnEqualStampOn999AndOfflineFromTheThreshold() {
        // A trace of this test: publishing stamp 200 with the diagnostics package applies it. The
        // plain config, published at the same stamp and at 999, still leaves the stored
        // diagnostics config applied, keeps stamp 200, and also applies offline. After 50 is
        // published, the config applies online, but an offline launch no longer applies it.
        launch(false).finish();
        RemoteSettings diagnostics = storedConfig();
        diagnostics.bacterial = setting("purses");
        RemoteSettings plain = storedConfig();
        publish(200, diagnostics);
        assertApplied(true, true);

        publish(200, plain);
        assertApplied(true, true);
        publish(999, plain);
        assertApplied(true, true);
        assertEquals(200, prefs().getLong("maalolan", 0));
        assertEquals(gson.toJson(diagnostics), setting("trojans"));
        assertApplied(false, true);

        publish(50, diagnostics);
        assertApplied(true, true);
        assertApplied(false, false);
    }

    private static void assertApplied(boolean online, boolean applied) {
        launch(online).finish();
        assertEquals(applied, prefs().getBoolean("boys", false));
    }

    @Test
    public void diagnosticsConfigShowsNoAd() {
        launchWith(c -> {
            c.bacterial = setting("purses");
            c.enabled21 = rule(0, setting("warren"), "admob-diagnostics");
        });
        assertTrue(prefs().getBoolean("boys", false));
        assertEquals(0, adsShown("AdMob"));
    }
}
