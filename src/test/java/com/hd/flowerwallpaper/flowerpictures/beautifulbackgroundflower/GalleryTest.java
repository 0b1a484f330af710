/*
 * Tests the gallery screen's main actions after an offline launch: the initial list and preview,
 * set wallpaper, save to Downloads with and without storage permission, and share. Results are
 * read from shared preferences counters, from the bitmap that WallpaperShadow keeps, from files on
 * disk and from the intents the screen starts. Set and save both end by starting LauncherActivity.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import static com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void startLoadsSettingsAndShowsTheWallpapers() {
        // A launch stores a positive value under walk and counts itself under endorsed. The
        // gallery then lists one item per entry of the hoodie array, starts at position 0, and its
        // preview shows the first entry, checked by one pixel's colour.
        gameboy activity = launch(false);
        assertTrue(Integer.parseInt(setting("walk")) > 0);
        assertEquals(1, prefs().getLong("endorsed", 0));
        Gallery gallery = activity.findViewById(R.id.cabo);
        assertEquals(activity.getResources().getStringArray(R.array.hoodie).length, gallery.getCount());
        assertEquals(0, gallery.getSelectedItemPosition());
        ImageView preview = activity.findViewById(R.id.crime);
        assertEquals(0xFFD32F2F, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(180, 320));
    }

    @Test
    public void setWallpaperUsesTheSelectedEntryAndOpensTheAfterActionScreen() {
        gameboy activity = launch(false);
        ((Gallery) activity.findViewById(R.id.cabo)).setSelection(1);
        activity.findViewById(R.id.nasal).performClick();
        // The wallpaper bitmap carries the second entry's colour, not the first's, so the
        // selection is what gets set.
        assertEquals(0xFFFBC02D, WallpaperShadow.wallpaper.getPixel(180, 320));
        assertEquals(1, prefs().getLong("snake", 0));
        assertEquals(1, prefs().getLong("readers", 0));
        assertEquals(setting("flap"), setting("boris"));
        follow(activity, LauncherActivity.class);
    }

    @Test
    public void saveCopiesTheSelectedEntryToDownloads() throws Exception {
        // Granting storage beforehand lets save write at once, with no permission request.
        grantStorage();
        gameboy activity = launch(false);
        activity.findViewById(R.id.om).performClick();
        assertSaved(activity, "rose");
        assertEquals(1, prefs().getLong("september", 0));
        assertEquals(1, prefs().getLong("chick", 0));
        follow(activity, LauncherActivity.class);
        // After returning from the next screen, saving the same entry again must leave identical
        // bytes.
        activity.findViewById(R.id.om).performClick();
        assertSaved(activity, "rose");
    }

    @Test
    public void saveAsksForStorageFirstAndResumesWhenGranted() throws Exception {
        gameboy activity = launch(false);
        activity.findViewById(R.id.om).performClick();
        // Without the grant, the click starts the system permission request for write storage; the
        // test answers GRANTED, and the save then completes.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertSaved(activity, "rose");
        follow(activity, LauncherActivity.class);
    }

    /**
     * The file name wraps the entry in four settings, two before and two after. Its bytes must
     * match the raw resource of that name, found with the resource type from setting osaka, and
     * boris must hold setting ounces followed by the name.
     */
    private static void assertSaved(gameboy activity, String entry) throws Exception {
        String name = setting("todays") + setting("knowingly") + entry + setting("virtues") + setting("deependu");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        int id = activity.getResources().getIdentifier(entry, setting("osaka"), activity.getPackageName());
        try (InputStream original = activity.getResources().openRawResource(id)) {
            assertArrayEquals(original.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        assertEquals(setting("ounces") + name, setting("boris"));
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        grantStorage();
        gameboy activity = launch(false);
        activity.findViewById(R.id.wines).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName(), uri.getAuthority());
        // The shared file sits under the URI's last segment, in a subfolder of the cache directory
        // named by setting central, and decodes to a width of 360.
        File image = new File(new File(activity.getCacheDir(), setting("central")), uri.getLastPathSegment());
        assertEquals(360, BitmapFactory.decodeFile(image.getPath()).getWidth());
    }
}
