package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.Consumer;

/** Drives the app as a person would: launches, the network, the remote node, the next screen. */
final class AppDriver {
    private AppDriver() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("surveyor", Context.MODE_PRIVATE);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Robolectric's network is connected unless a test says otherwise. */
    static void network(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The remote node as the app would read it now. */
    static SettingsEnvelope remote() {
        final SettingsEnvelope[] read = new SettingsEnvelope[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot.getValue(SettingsEnvelope.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    /** An ad rule as the config holds it: the rule allows one ad now, with the given wait. */
    static String rule(long wait, String network, String adId) {
        return "3," + wait + ",3,0,1,1000," + network + "," + adId;
    }

    static int adsShown(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    /** Launches the gallery screen and lets the main thread and the preview decode settle. */
    static gameboy launch(boolean online) {
        network(online);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        gameboy activity = Robolectric.buildActivity(gameboy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The config that the first launch stored, to be changed and published by a test. */
    static RemoteSettings storedConfig() {
        return new Gson().fromJson(setting("trojans"), RemoteSettings.class);
    }

    /** Puts an envelope into the remote node, as the app itself writes one. */
    static void publish(long version, RemoteSettings settings) {
        SettingsEnvelope envelope = new SettingsEnvelope();
        envelope.version = version;
        envelope.settings = settings;
        node().setValue(envelope);
    }

    static DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference(setting("rounded") + setting("wages"));
    }

    /** A first launch offline, then its stored config changed, published and launched online. */
    static gameboy launchWith(Consumer<RemoteSettings> change) {
        launch(false).finish();
        RemoteSettings settings = storedConfig();
        change.accept(settings);
        settings.boob = Math.max(settings.boob, Long.parseLong(setting("walk")));
        publish(4242, settings);
        return launch(true);
    }

    /** Asserts that the activity started the given screen and brings that screen up. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }
}
