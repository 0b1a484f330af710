package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;

/**
 * The device's wallpaper service for the host: Robolectric 4.18.1's own wallpaper shadow names a
 * class of SDK 36 and fails to load on SDK 35. Keeps what was set (robolectric.properties).
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    static Bitmap wallpaper;

    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = BitmapFactory.decodeStream(data);
        return 1;
    }
}
