/*
 * Tests trilok, the other-apps screen. One tile opens a store link, and another opens a store link
 * aimed at the app that resolves it. The share menu item sends this app's link, and two controls
 * close the screen.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import static com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void tilesOpenTheStoreShareSendsTheLinkAndBothControlsClose() {
        // The offline first launch only stores the settings used below.
        launch(false).finish();
        // Registers an activity in package setting calf that resolves the view intent for
        // pollutants plus dartmouth, so the screen has a target to aim at.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("calf");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(setting("pollutants") + setting("dartmouth"))), store);
        trilok screen = Robolectric.buildActivity(trilok.class).setup().get();

        screen.findViewById(R.id.tens).performClick();
        assertEquals(setting("swap") + setting("vale"), shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.passport).performClick();
        Intent inStore = shadowOf(screen).getNextStartedActivity();
        assertEquals(setting("pollutants") + setting("dartmouth"), inStore.getDataString());
        // The intent is made explicit to the resolved package.
        assertEquals(setting("calf"), inStore.getComponent().getPackageName());

        // Share goes through the options menu item action_share, with the type from setting join.
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(setting("join"), share.getType());
        assertEquals(setting("swap") + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.noble).performClick();
        assertTrue(screen.isFinishing());
        trilok other = Robolectric.buildActivity(trilok.class).setup().get();
        ArrayList<View> close = new ArrayList<>();
        // The second close control is found by its text "Close" rather than by id.
        other.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        assertTrue(other.isFinishing());
    }
}
