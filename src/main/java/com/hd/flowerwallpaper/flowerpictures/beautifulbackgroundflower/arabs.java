/*
 * Shows full-screen interstitial ads through whichever of three SDKs is selected, with per-day
 * counters of shows and clicks kept in the "surveyor" preferences. Callers run loadSettings() and
 * setNetwork() first, and may use isAdTurn(), shownToday() and clickedToday() to decide whether an
 * ad should appear at all. One route is loadAndShow(), which fetches an ad and displays it as soon
 * as the SDK reports it loaded. The other is preload() to fetch, isPreloadedAdReady() to poll,
 * then showPreloaded(). Either show route can first open the countdown activity, and the ad
 * appears only after the host forwards that activity's result to onCountdownResult(), which calls
 * showChosenAd().
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Static ad helper that drives one interstitial network at a time: Admob, Facebook or Unity. The
 * choice is made by comparing networkName with names stored in the "surveyor" preferences. All
 * state is static, so the latest call to loadAndShow() or preload() decides which activity and which
 * ad objects later callbacks use.
 */
public class arabs {
    /**
     * Ad object filled by preload() and shown by showChosenAd() when fromResult is false.
     * releaseAds() sets it back to null.
     */
    public static com.google.android.gms.ads.InterstitialAd preloadedAdmobInterstitial;
    /**
     * Preloaded Facebook ad from preload(). isPreloadedAdReady() polls it with isAdLoaded() and
     * releaseAds() destroys it.
     */
    private static InterstitialAd facebookInterstitial;
    /**
     * Application context, set only in showPreloaded(). The toasts in isPreloadedAdReady() and
     * showChosenAd() use it, so it stays null until showPreloaded() has run once.
     */
    private static Context appContext;
    /**
     * Admob ad built by loadAndShow(). A new object replaces the previous one on every call.
     */
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Facebook ad built by loadAndShow(). It is shown from its own onAdLoaded, or from
     * showChosenAd() when fromResult is true.
     */
    private static InterstitialAd facebookInterstitialShown;
    /**
     * Event key of the most recent show, written by both showPreloaded() and showLoaded().
     */
    public static String shownEventKey;
    /**
     * Activity from the latest loadAndShow() or preload(). It is used for error toasts and as the
     * Intent context in showLoaded().
     */
    private static Context hostContext;
    /**
     * Lowercased name from setNetwork(). Every method branches on equals() against the three
     * stored names, which are not lowercased, so a stored name holding capitals never matches.
     */
    private static String networkName;
    /**
     * The stored network names are read once by loadSettings(). Each chain tests Admob, then
     * Facebook, then Unity, so if two stored names are equal the earlier branch always wins.
     */
    private static String networkAdmob;
    private static String networkFacebook;
    private static String networkUnity;
    /**
     * Activity from the latest loadAndShow() or preload(). It is used for Unity shows, for the
     * countdown in showLoaded(), and for the same-class checks.
     */
    private static Activity currentActivity;
    /**
     * Activity passed to showPreloaded(). That method starts the countdown screen from it.
     */
    private static Activity lastActivity;
    /**
     * Shared request object, rebuilt before every Admob loadAd().
     */
    private static AdRequest adRequest;
    /**
     * Raised by every loadAndShow() and preload() call and reset only in loadSettings(). isPreloadedAdReady()
     * reports nothing ready while it is 0.
     */
    private static int loadCount = 0;
    /**
     * Almost every method reassigns this to the "surveyor" file of the activity it was given.
     * Listener callbacks read whatever value is current when they fire.
     */
    private static SharedPreferences prefs;
    /**
     * Filled from adId by loadAndShow(). unityPlacementId is the placement shown when fromResult
     * is true.
     */
    public static String unityGameId = "";
    /**
     * Filled by preload(). isPreloadedAdReady() and showChosenAd() use it when fromResult is
     * false.
     */
    public static String preloadedPlacementId = "";
    public static String unityPlacementId = "";
    public static String preloadedGameId = "";
    /**
     * Event key used by the loadAndShow() click listeners. They read the field when the click
     * happens, so a later loadAndShow() changes the key that an earlier ad's clicks are counted
     * under.
     */
    public static String loadEventKey;
    public static String lastEventKey;
    // true when the ad was loaded and shown right away by loadAndShow(), false for the preloaded one
    private static boolean fromResult;

    /**
     * Default for every stored-string lookup, and the replacement used to strip dateSeparator out
     * of day stamps.
     */
    private static String emptyValue;
    /**
     * Appended to logged and toasted load-error text.
     */
    private static String errorSuffix;
    /**
     * Fallback string for "grammar" when requestCode is parsed.
     */
    private static String grammarDefault;
    /**
     * Matches the dashes of java.sql.Date.toString(), so day keys use a yyyyMMdd stamp in the
     * device time zone. It stays null until loadSettings() completes, and replace() with a null
     * target throws a NullPointerException, so the day-keyed methods need loadSettings() first.
     */
    private static String dateSeparator;

    /**
     * Request code for the countdown screen. onCountdownResult() acts only on results that carry this same
     * code.
     */
    private static int requestCode;

    /**
     * Event key used by the preload() click listeners. Like loadEventKey, it is read at click
     * time.
     */
    public static String preloadEventKey;

    /**
     * Throws a NullPointerException when name is null.
     */
    public static void setNetwork(String name) {
        networkName=name.toLowerCase();
    }

    /**
     * Runs its body only while networkFacebook is null. getString() returns the stored value or
     * the non-null default, so every later call does nothing and loadCount is not reset again.
     */
    public static void loadSettings(Activity passedActivity) {
        if (networkFacebook==null) {
            prefs=passedActivity.getSharedPreferences("surveyor", 0);
            loadCount=0;
            emptyValue="";
            errorSuffix=prefs.getString("building", emptyValue);
            grammarDefault=prefs.getString("intuition", emptyValue);
            networkFacebook=prefs.getString("iptables", emptyValue);
            networkAdmob=prefs.getString("warren", emptyValue);
            networkUnity=prefs.getString("cache", emptyValue);
            // parseInt() throws NumberFormatException when neither "grammar" nor "intuition" holds
            // an integer. Because networkFacebook is already set by then, later calls skip this
            // block, and dateSeparator is never assigned.
            requestCode =Integer.parseInt(prefs.getString("grammar", grammarDefault));
            dateSeparator ="-";
        }
    }
    /**
     * Reads the "questioned" counter that showPreloaded() and showLoaded() raise for this event on
     * the current local day. It returns 0 when nothing is stored, so counts start again from zero
     * each day.
     */
    public static long shownToday(Activity passedActivity, String eventKey) {
        String dbKey="questioned"+new java.sql.Date(System.currentTimeMillis()).toString().replace(
                dateSeparator, emptyValue)+eventKey;
        prefs=passedActivity.getSharedPreferences("surveyor", 0);
        return Long.valueOf(prefs.getLong(dbKey, 0));
    }
    /**
     * Same day-keyed lookup as shownToday(), but for the "truste" counter. That counter is raised
     * on clicks, on leaving the app, and on a Unity finish that is COMPLETED or ERROR.
     */
    public static long clickedToday(Activity passedActivity, String eventKey) {
        String dbKey="truste"+new java.sql.Date(System.currentTimeMillis()).toString().replace(
                dateSeparator, emptyValue)+eventKey;
        prefs=passedActivity.getSharedPreferences("surveyor", 0);
        return Long.valueOf(prefs.getLong(dbKey, 0));
    }
    // Counts the call and allows an ad after the first skipCount calls, then every intervalCount calls, up to maxCount
    public static Boolean isAdTurn(Activity passedActivity, String callerKey, Long skipCount, Long intervalCount, Long maxCount) {
        prefs=passedActivity.getSharedPreferences("surveyor", 0);
        SharedPreferences.Editor editor=prefs.edit();
        String dbKey="chord"+callerKey;
        Long value=Long.valueOf(prefs.getLong(dbKey, 0))+1;
        editor.putLong(dbKey, value);
        // apply() writes to disk asynchronously, but the in-memory value is updated at once, so a
        // call that follows right away sees the new count.
        editor.apply();
        prefs=passedActivity.getSharedPreferences("surveyor", 0);
        Long showCount=prefs.getLong("publicity"+callerKey, 0);
        Long remains=value-skipCount-1;
        // The modulo runs only once value passes skipCount, so an intervalCount of 0 throws
        // ArithmeticException from that point on. A null Long argument throws NullPointerException
        // on unboxing.
        if(value>skipCount&&remains%intervalCount==0&&showCount<maxCount) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads an ad and shows it as soon as it is ready, without a separate readiness check. Admob
     * goes through showLoaded(), so it also gets the countdown and counters. Facebook shows straight
     * from onAdLoaded. Unity shows from onUnityAdsReady, or at once when already ready.
     */
    public static void loadAndShow(final String adId, final Activity passedActivity, final Long waitTime, final String eventKey) {
        // prefs is set before the try block so that the catch block can read the "boys" flag.
        prefs=passedActivity.getSharedPreferences("surveyor", 0);
        try {
            currentActivity=passedActivity;
            hostContext = passedActivity;
            loadEventKey=eventKey;
            lastEventKey=eventKey;
            // A nonzero loadCount is one of the conditions isPreloadedAdReady() checks.
            loadCount=loadCount+1;
            // A NullPointerException is thrown here if setNetwork() was never called. The catch
            // below only logs it and optionally toasts it.
            if(networkName.equals(networkAdmob)) {
                admobInterstitial=new com.google.android.gms.ads.InterstitialAd(passedActivity);
                admobInterstitial.setAdUnitId(adId);
                adRequest=new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    // Passes currentActivity, not passedActivity. If another load runs before this
                    // callback fires, the countdown and the counters use the newer activity.
                    public void onAdLoaded() {
                        if(admobInterstitial!=null)
                            showLoaded(currentActivity, waitTime, eventKey);
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode+errorSuffix);
                        // The "boys" preference gates every toast in this class. When it is false,
                        // failures are only printed or logged.
                        if (prefs.getBoolean("boys", false)) {
                            Toast.makeText(hostContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {
                    }
                    @Override
                    public void onAdClosed() {
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // Two counters are raised for every click: one for this event and one for
                        // the shared key stored under "narayan". Both use today's stamp, so
                        // clickedToday() reads them back the same day.
                        SharedPreferences.Editor editor=prefs.edit();
                        String date=new java.sql.Date(System.currentTimeMillis()).toString();
                        String key="truste"+date.replace(dateSeparator, emptyValue)+loadEventKey;
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        key="truste"+date.replace(dateSeparator, emptyValue)+prefs.getString("narayan", emptyValue);
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        editor.apply();
                        // Refreshes prefs from the current activity after the write. Later
                        // callbacks read this object.
                        prefs=currentActivity.getSharedPreferences("surveyor", 0);
                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else if(networkName.equals(networkFacebook)) {
                facebookInterstitialShown = new InterstitialAd(passedActivity, adId);
                facebookInterstitialShown.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("boys", false)) {
                            Toast.makeText(hostContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // No show counter is raised on this path. Only the Admob branch goes
                        // through showLoaded().
                        if(facebookInterstitialShown!=null) {
                            facebookInterstitialShown.show();
                        }
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Same two-key click count as the Admob listener: one counter for
                        // loadEventKey and one for the shared "narayan" key.
                        SharedPreferences.Editor editor=prefs.edit();
                        String date=new java.sql.Date(System.currentTimeMillis()).toString();
                        String key="truste"+date.replace(dateSeparator, emptyValue)+loadEventKey;
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        key="truste"+date.replace(dateSeparator, emptyValue)+prefs.getString("narayan", emptyValue);
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        editor.apply();
                        prefs=currentActivity.getSharedPreferences("surveyor", 0);
                    }
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookInterstitialShown.loadAd();
            } else if(networkName.equals(networkUnity)) {
                // adId holds "gameId#placementId"
                String[] allIds = adId.split("#");
                // Both ids are cleared first, so a malformed adId leaves them empty instead of
                // holding the previous call's values.
                unityGameId="";
                unityPlacementId="";
                // Exactly one '#' is required. An id with no '#', or with two or more, goes to the
                // "counsel" toast instead.
                if(allIds.length==2) {
                    unityGameId=allIds[0];
                    unityPlacementId=allIds[1];
                    // Initialize only runs when the placement is not yet ready. If it is already
                    // ready, it is shown at once.
                    if(!UnityAds.isReady(unityPlacementId)) {
                        // The last argument passes the "boys" flag as the Unity test-mode switch.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // The listener is called for every placement that becomes ready,
                                // so only the requested one is shown.
                                if(placementId.equals(unityPlacementId)) {
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }
                            }
                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }
                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // SKIPPED is left uncounted. COMPLETED and ERROR raise the same
                                // two "truste" keys.
                                if (result==UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor=prefs.edit();
                                    String date=new java.sql.Date(System.currentTimeMillis()).toString();
                                    String key="truste"+date.replace(dateSeparator, emptyValue)+loadEventKey;
                                    editor.putLong(key, prefs.getLong(key, 0)+1);
                                    key="truste"+date.replace(dateSeparator, emptyValue)+prefs.getString("narayan", emptyValue);
                                    editor.putLong(key, prefs.getLong(key, 0)+1);
                                    editor.apply();
                                    prefs=currentActivity.getSharedPreferences("surveyor", 0);
                                }
                                else if (result==UnityAds.FinishState.SKIPPED) {
                                }
                                else if (result== UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor=prefs.edit();
                                    String date=new java.sql.Date(System.currentTimeMillis()).toString();
                                    String key="truste"+date.replace(dateSeparator, emptyValue)+loadEventKey;
                                    editor.putLong(key, prefs.getLong(key, 0)+1);
                                    key="truste"+date.replace(dateSeparator, emptyValue)+prefs.getString("narayan", emptyValue);
                                    editor.putLong(key, prefs.getLong(key, 0)+1);
                                    editor.apply();
                                    prefs=currentActivity.getSharedPreferences("surveyor", 0);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("boys", false)) {
                                    Toast.makeText(hostContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("boys", false));
                    } else {
                        UnityAds.show(currentActivity, unityPlacementId);
                    }
                } else {
                    if (prefs.getBoolean("boys", false)) {
                        Toast.makeText(hostContext, prefs.getString("counsel", emptyValue), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including the NullPointerException from a null networkName, ends up
            // here. Nothing is rethrown.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("boys", false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an ad without showing it. The objects it fills (preloadedAdmobInterstitial, facebookInterstitial,
     * preloadedPlacementId) are the ones showPreloaded() shows later through showChosenAd() with fromResult
     * false.
     */
    public static void preload(final String adId, final Activity passedActivity, final String eventKey) {
        prefs=passedActivity.getSharedPreferences("surveyor", 0);
        try {
            currentActivity=passedActivity;
            hostContext = passedActivity;
            preloadEventKey=eventKey;
            lastEventKey=eventKey;
            loadCount=loadCount+1;
            // Follows the same branch order as loadAndShow(), but nothing is shown here. Readiness
            // is polled later through isPreloadedAdReady().
            if(networkName.equals(networkAdmob)) {
                preloadedAdmobInterstitial=new com.google.android.gms.ads.InterstitialAd(passedActivity);
                preloadedAdmobInterstitial.setAdUnitId(adId);
                adRequest=new AdRequest.Builder().build();
                preloadedAdmobInterstitial.setAdListener(new AdListener() {
                    // Left empty on purpose: the loaded state is read afterwards through
                    // isLoaded().
                    @Override
                    public void onAdLoaded() {
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("praver", errorCode+errorSuffix);
                        if (prefs.getBoolean("boys", false)) {
                            Toast.makeText(hostContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {
                    }
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor=prefs.edit();
                        String date=new java.sql.Date(System.currentTimeMillis()).toString();
                        // Clicks on the preloaded ad are counted under preloadEventKey instead of
                        // loadEventKey.
                        String key="truste"+date.replace(dateSeparator, emptyValue)+preloadEventKey;
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        key="truste"+date.replace(dateSeparator, emptyValue)+prefs.getString("narayan", emptyValue);
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        editor.apply();
                        prefs=currentActivity.getSharedPreferences("surveyor", 0);
                    }
                    @Override
                    public void onAdClosed() {
                    }
                });
                preloadedAdmobInterstitial.loadAd(adRequest);
            } else if(networkName.equals(networkFacebook)) {
                facebookInterstitial = new InterstitialAd(passedActivity, adId);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("praver", adError.getErrorMessage()+errorSuffix);
                        if (prefs.getBoolean("boys", false)) {
                            Toast.makeText(hostContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor=prefs.edit();
                        String date=new java.sql.Date(System.currentTimeMillis()).toString();
                        String key="truste"+date.replace(dateSeparator, emptyValue)+preloadEventKey;
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        key="truste"+date.replace(dateSeparator, emptyValue)+prefs.getString("narayan", emptyValue);
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        editor.apply();
                        prefs=currentActivity.getSharedPreferences("surveyor", 0);
                    }
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookInterstitial.loadAd();
            } else if(networkName.equals(networkUnity)) {
                // adId holds "gameId#placementId"
                String[] allIds = adId.split("#");
                preloadedGameId="";
                preloadedPlacementId="";
                if(allIds.length==2) {
                    preloadedGameId=allIds[0];
                    preloadedPlacementId=allIds[1];
                    // When the placement is already ready nothing more is done. The later show
                    // uses preloadedPlacementId.
                    if(!UnityAds.isReady(preloadedPlacementId)) {
                        UnityAds.initialize(currentActivity, preloadedGameId, new IUnityAdsListener() {
                            // Empty, unlike in loadAndShow(), so becoming ready does not trigger a
                            // show.
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }
                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }
                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                if (result==UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor=prefs.edit();
                                    String date=new java.sql.Date(System.currentTimeMillis()).toString();
                                    String key="truste"+date.replace(dateSeparator, emptyValue)+preloadEventKey;
                                    editor.putLong(key, prefs.getLong(key, 0)+1);
                                    key="truste"+date.replace(dateSeparator, emptyValue)+prefs.getString("narayan", emptyValue);
                                    editor.putLong(key, prefs.getLong(key, 0)+1);
                                    editor.apply();
                                    prefs=currentActivity.getSharedPreferences("surveyor", 0);
                                }
                                else if (result==UnityAds.FinishState.SKIPPED) {
                                }
                                else if (result== UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor=prefs.edit();
                                    String date=new java.sql.Date(System.currentTimeMillis()).toString();
                                    String key="truste"+date.replace(dateSeparator, emptyValue)+preloadEventKey;
                                    editor.putLong(key, prefs.getLong(key, 0)+1);
                                    key="truste"+date.replace(dateSeparator, emptyValue)+prefs.getString("narayan", emptyValue);
                                    editor.putLong(key, prefs.getLong(key, 0)+1);
                                    editor.apply();
                                    prefs=currentActivity.getSharedPreferences("surveyor", 0);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("boys", false)) {
                                    Toast.makeText(hostContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        },prefs.getBoolean("boys", false));
                    }
                }
            } else {
                if (prefs.getBoolean("boys", false)) {
                    // This toast is reached when networkName matches none of the three stored
                    // names. The same case is silent in loadAndShow().
                    Toast.makeText(hostContext, passedActivity.getSharedPreferences("surveyor", 0).getString("counsel", emptyValue), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // Errors here are both printed and logged under the "praver" tag.
            Log.e("praver", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("boys", false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only when the activity passed in has the same class name as the one that last called
     * loadAndShow() or preload(). It also needs at least one load since loadSettings(), and the selected
     * network must report its ad as loaded.
     */
    public static boolean isPreloadedAdReady(Activity passedActivity) {
        if(currentActivity==null) {
            return false;
        }
        if(passedActivity==null) {
            return false;
        }
        prefs=passedActivity.getSharedPreferences("surveyor", 0);
        // Only the class names are compared. A new instance of the same activity class passes,
        // while any other activity gets false.
        if(!currentActivity.getLocalClassName().equals(passedActivity.getLocalClassName())) {
            return false;
        }
        try {
            if(loadCount!=0) {
                if(networkName.equals(networkAdmob)) {
                    if(preloadedAdmobInterstitial==null) {
                        return false;
                    } else {
                        return preloadedAdmobInterstitial.isLoaded();
                    }
                } else if(networkName.equals(networkFacebook)) {
                    if(facebookInterstitial==null) {
                        return false;
                    } else {
                        return facebookInterstitial.isAdLoaded();
                    }
                } else if(networkName.equals(networkUnity)) {
                    // For Unity, readiness is judged by the placement from preload() (preloadedPlacementId).
                    return UnityAds.isReady(preloadedPlacementId);
                } else {
                    if (prefs.getBoolean("boys", false)) {
                        Toast.makeText(appContext, prefs.getString("counsel", emptyValue), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("praver", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("boys", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the ad preloaded by preload(). fromResult is cleared before the try block so that
     * showChosenAd() always picks the preloaded objects, even if the call fails early.
     */
    public static void showPreloaded(Activity passedActivity, long waitTime, String eventKey) {
        prefs=passedActivity.getSharedPreferences("surveyor", 0);
        fromResult=false;
        try {
            lastActivity=passedActivity;
            appContext=passedActivity.getApplicationContext();
            // A null currentActivity, meaning no load has run yet, throws here and lands in the
            // catch block. A different activity class gets the "malaysia" toast, and nothing is
            // counted or shown.
            if(!currentActivity.getLocalClassName().equals(lastActivity.getLocalClassName())) {
                if (prefs.getBoolean("boys", false)) {
                    Toast.makeText(appContext, prefs.getString("malaysia", emptyValue), Toast.LENGTH_LONG).show();
                }
                return;
            }
            // The show is counted before the ad is displayed. It is counted even if the countdown
            // is later cancelled or the ad object turns out to be null.
            arabs.shownEventKey=eventKey;
            SharedPreferences.Editor editor=prefs.edit();
            String date=new java.sql.Date(System.currentTimeMillis()).toString();
            String key="questioned"+date.replace(dateSeparator, emptyValue)+eventKey;
            editor.putLong(key, prefs.getLong(key, 0)+1);
            key="questioned"+date.replace(dateSeparator, emptyValue)+prefs.getString("narayan", emptyValue);
            editor.putLong(key, prefs.getLong(key, 0)+1);
            editor.apply();
            prefs=passedActivity.getSharedPreferences("surveyor", 0);
            // A nonzero wait first opens the countdown screen. The ad appears only after the host
            // activity forwards its onActivityResult to onCountdownResult().
            if(waitTime!=0) {
                // "gatherings" carries the wait in milliseconds and "pitch" carries the message
                // text. The countdown activity reads both.
                Intent i=new Intent(appContext, confusing.class);
                i.putExtra("gatherings", waitTime);
                i.putExtra("pitch", prefs.getString("pitch", emptyValue));
                // requestCode comes from loadSettings(). onCountdownResult() acts only when the
                // same code comes back.
                lastActivity.startActivityForResult(i, requestCode);
            } else {
                showChosenAd();
            }
        } catch (Exception e) {
            Log.e("praver", e.getMessage()+errorSuffix);
            if (prefs.getBoolean("boys", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows an ad that loadAndShow() has just loaded. It counts the same "questioned" keys as
     * showPreloaded(), but leaves the same-activity check out.
     */
    public static void showLoaded(Activity passedActivity, long waitTime, String eventKey) {
        prefs=passedActivity.getSharedPreferences("surveyor", 0);
        // Set before the try block so that any later showChosenAd() picks the objects loaded by
        // loadAndShow().
        fromResult=true;
        try {
            arabs.shownEventKey=eventKey;
            SharedPreferences.Editor editor=prefs.edit();
            String date=new java.sql.Date(System.currentTimeMillis()).toString();
            String key="questioned"+date.replace(dateSeparator, emptyValue)+eventKey;
            editor.putLong(key, prefs.getLong(key, 0)+1);
            key="questioned"+date.replace(dateSeparator, emptyValue)+prefs.getString("narayan", emptyValue);
            editor.putLong(key, prefs.getLong(key, 0)+1);
            editor.apply();
            prefs=passedActivity.getSharedPreferences("surveyor", 0);
            if(waitTime!=0) {
                // Copies the stored "oscommerce" value into "screaming". The countdown activity
                // writes the same value again in its onCreate().
                prefs.edit().putString("screaming", prefs.getString("oscommerce", emptyValue)).apply();
                Intent i=new Intent(hostContext, confusing.class);
                i.putExtra("gatherings", waitTime);
                i.putExtra("pitch", prefs.getString("pitch", emptyValue));
                // The countdown is started from currentActivity. That is the same activity
                // onAdLoaded passes in, unless another load has run since.
                currentActivity.startActivityForResult(i, requestCode);
            } else {
                showChosenAd();
            }
        } catch (Exception e) {
            // Unlike the other catch blocks, this one neither prints nor logs the exception.
            if (prefs.getBoolean("boys", false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Acts only on the currently selected network. Admob references are dropped without a destroy
     * call. Facebook ads are destroyed but their fields are kept, and Unity needs nothing here.
     */
    public static void releaseAds(Activity passedActivity) {
        try {
            if(networkName!=null) {
                if(networkName.equals(networkAdmob)) {
                    if(preloadedAdmobInterstitial!=null) {
                        preloadedAdmobInterstitial=null;
                    }
                    if(admobInterstitial!=null) {
                        admobInterstitial=null;
                    }
                } else if(networkName.equals(networkFacebook)) {
                    if(facebookInterstitial!=null) {
                        facebookInterstitial.destroy();
                    }
                    if(facebookInterstitialShown!=null) {
                        facebookInterstitialShown.destroy();
                    }
                } else if(networkName.equals(networkUnity)) {
                } else {
                    if (prefs.getBoolean("boys", false)) {
                        Toast.makeText(passedActivity, prefs.getString("counsel", emptyValue), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("praver", e.getMessage());
            if (prefs.getBoolean("boys", false)) {
                Toast.makeText(passedActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The host activity must forward its onActivityResult here. Only RESULT_OK shows the ad. An
     * activity that finishes without setResult(), for example on back press, returns
     * RESULT_CANCELED, so no ad appears.
     */
    static void onCountdownResult(int requestCode, int resultCode, Intent data) {
        if(requestCode== arabs.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showChosenAd();
            }
        }
    }
    /**
     * Shows the ad chosen by fromResult: the one loadAndShow() loaded if true, the one preload()
     * preloaded if false. Before each show, "screaming" is overwritten with the stored "coin"
     * value.
     */
    static void showChosenAd() {
        try {
            // Read once, before branching. Each branch writes it only when there is something to
            // show.
            String event=prefs.getString("coin", emptyValue);
            if(networkName.equals(networkAdmob)) {
                if(fromResult) {
                    if(admobInterstitial!=null) {
                        prefs.edit().putString("screaming", event).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if(preloadedAdmobInterstitial!=null) {
                        prefs.edit().putString("screaming", event).apply();
                        preloadedAdmobInterstitial.show();
                    }
                }
            } else if(networkName.equals(networkFacebook)) {
                if(fromResult) {
                    if(facebookInterstitialShown!=null) {
                        prefs.edit().putString("screaming", event).apply();
                        facebookInterstitialShown.show();
                    }
                } else {
                    if(facebookInterstitial!=null) {
                        prefs.edit().putString("screaming", event).apply();
                        facebookInterstitial.show();
                    }
                }
            } else if(networkName.equals(networkUnity)) {
                // Unity is shown without a readiness check. Its SDK handles a placement that is
                // not ready.
                if(fromResult) {
                    prefs.edit().putString("screaming", event).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("screaming", event).apply();
                    UnityAds.show(currentActivity, preloadedPlacementId);
                }
            } else {
                if (prefs.getBoolean("boys", false)) {
                    Toast.makeText(appContext, prefs.getString("counsel", emptyValue), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("praver", e.getMessage());
            if (prefs.getBoolean("boys", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
