/*
 * Presents a horizontal gallery of bundled wallpaper images and lets the user set the selected one
 * as wallpaper, save its raw file to Downloads, or share it as a PNG. On creation it XOR-decodes a
 * raw settings file into the private "surveyor" preferences, copies those values into fields, and
 * resets per-launch counters. It then checks the cached config JSON ("trojans") and its version
 * stamp ("maalolan") against a Firebase Realtime Database node, and finally calls applyConfig,
 * which decides through the arabs helper whether to show or preload ads. Scrolling the gallery
 * (ImageAdapter.getView) and later resumes repeat those ad checks, and parsedConfig, prefs and
 * editor are shared by all of these paths. Selecting a gallery item starts a BitmapLoadTask that
 * decodes the full image off the main thread into the preview view.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Displays thumbnails of available wallpapers for the user to choose from.
 */
public class gameboy extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener{

    /**
     * Thumbnail resource ids drawn by ImageAdapter; entryIds holds the full-size raw resource ids,
     * and both are read by gallery position.
     */
    private ArrayList<Integer> previewIds;
    private ArrayList<Integer> entryIds;

    /**
     * Unless noted, each String field below is filled in onCreate from a preference written by
     * loadPreferencesFromRaw, and falls back to emptyString when its key is absent.
     */
    String screamingValue;
    /**
     * prefs is fetched again after many apply calls, and editor is replaced by a fresh
     * prefs.edit() in several methods, so the two are not tied to one instance.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    String screamingTarget;

    String rulemakingValue;
    String defaultWalk;
    String alisonValue;
    String emptyString;
    String keyOne;
    String keyTwo;
    String launchEventKey;
    String galleryEventKey;
    String peoplesValue;
    String keyFive;
    String keySix;
    String maternalValue;
    String keySeven;
    String keyEight ;
    String databasePath;
    String coinValue;

    String headachesValue;

    String expectedPackage ;
    String packageValue;;
    String buildingValue;
    String fileBaseName;
    String chooserTitle;
    String nameMiddle;
    String namePrefix;
    String nationwideValue;
    String pathSeparator;
    String fileExtension;
    String nameSuffix;
    String protestantValue;
    String terminate;
    String patchValue;
    String resourceType;
    String ragingValue;

    /**
     * threshold and walkLimit are both parsed from "walk", and framedLimit from "grenadines".
     * threshold is the default config version and the minimum cached version usable offline;
     * walkLimit is the random bound and the PNG quality.
     */
    long threshold;
    long framedLimit;
    int walkLimit;
    /**
     * Records which button was waiting for the storage permission: 1 means save and 2 means share.
     * onRequestPermissionsResult reads it once the dialog returns.
     */
    int pendingAction;

    int permissionRequestCode;

    /**
     * viewCounter counts getView calls since the last gallery ad check. interstitialCount counts
     * how many such checks have fired, which decides whether getView uses the first-gap or the
     * repeat-gap setting.
     */
    int viewCounter=0;
    long interstitialCount=0;

    private Gallery gallery;
    boolean loaded;
    /**
     * Set to true once the Firebase version read either returns or is cancelled.
     */
    boolean remoteLoaded;
    private ImageView previewView;

    private BitmapLoadTask loadTask;
    private Bitmap currentBitmap;
    /**
     * When true, onItemSelected does not start a preview decode.
     */
    boolean suppressPreview;

    String cacheDirName;

    String nayanValue ;

    /**
     * Counts onResume calls since onCreate; the first resume, which follows creation, skips the ad
     * preload.
     */
    long resumeCount=0;

    /**
     * Version stamp of the cached config; 0 means nothing is cached yet.
     */
    Long cachedVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount=0;
        interstitialCount=0;
        // Every key used by this activity lives in this private preferences file: decoded
        // settings, counters and the cached config.
        prefs = this.getSharedPreferences("surveyor", Application.MODE_PRIVATE);
        editor=prefs.edit();
        // Must run before the reads below, because those keys come from the raw file, which is
        // re-applied on each launch and overwrites stored values under the same keys.
        loadPreferencesFromRaw();
        emptyString="";
        defaultWalk = prefs.getString("intuition", emptyString);
        alisonValue = prefs.getString("alison", emptyString);
        rulemakingValue = prefs.getString("rulemaking", emptyString);
        keyOne = prefs.getString("dalajit", emptyString);
        keyTwo = prefs.getString("moment", emptyString);
        screamingValue = prefs.getString("shashanka", emptyString);
        launchEventKey = prefs.getString("mortar", emptyString);
        galleryEventKey = prefs.getString("macedonia", emptyString);
        peoplesValue = prefs.getString("peoples", emptyString);
        keyFive = prefs.getString("arrests", emptyString);
        keySix = prefs.getString("slot", emptyString);
        maternalValue = prefs.getString("maternal", emptyString);
        keySeven = prefs.getString("whites", emptyString);
        keyEight = prefs.getString("hierarchy", emptyString);
        databasePath = prefs.getString("rounded", emptyString);
        coinValue = prefs.getString("coin", emptyString);
        screamingTarget = prefs.getString("oscommerce", emptyString);
        expectedPackage = prefs.getString("purses", emptyString);
        packageValue = prefs.getString("camcorders", emptyString);
        buildingValue = prefs.getString("building", emptyString);
        fileBaseName = prefs.getString("trustpass", emptyString);
        cacheDirName = prefs.getString("central", emptyString);
        nameMiddle = prefs.getString("virtues", emptyString);
        namePrefix = prefs.getString("knowingly", emptyString);
        nationwideValue = prefs.getString("nationwide", emptyString);
        pathSeparator = prefs.getString("wealth", emptyString);
        fileExtension = prefs.getString("babes", emptyString);
        nameSuffix = prefs.getString("deependu", emptyString);
        protestantValue = prefs.getString("gallons", emptyString);
        terminate= prefs.getString("kanwalkishore", emptyString);
        headachesValue= prefs.getString("headaches", emptyString);
        alisonValue= prefs.getString("alison", emptyString);
        patchValue = prefs.getString("patch", emptyString);
        resourceType = prefs.getString("osaka", emptyString);
        chooserTitle = prefs.getString("vauxhall", emptyString);

        // Falls back to defaultWalk ("intuition"). If neither key holds a number, parseLong throws
        // NumberFormatException and onCreate fails. walkLimit must also be positive, or
        // Random.nextInt below throws.
        threshold = Long.parseLong(prefs.getString("walk", defaultWalk));
        framedLimit = Long.parseLong(prefs.getString("grenadines", defaultWalk));
        walkLimit = Integer.parseInt(prefs.getString("walk", defaultWalk));

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        viewCounter=0;
        arabs.loadSettings(this);
        Random r = new Random();
        // Uniform in 1..walkLimit. applyConfig compares it with the config's boob value; for
        // example, with walkLimit 100 and boob 30, ads stay enabled only when the draw is 1..30,
        // which is 30% of launches.
        randomThreshold =(long)( r.nextInt(  walkLimit) + 1);

        editor=prefs.edit();
        // "endorsed" counts launches, while "snake", "september" and "induced" restart at 0 on
        // each launch; openAfterSet and openAfterSave increment two of them.
        editor.putString(  "screaming", screamingValue );
        editor.putLong(  "endorsed", prefs.getLong(  "endorsed", 0   ) + 1 );
        editor.putLong(  "snake", 0 );
        editor.putLong(  "september", 0 );
        editor.putLong(  "induced", 0 );
        r = new Random();

        // Each event key gets its own "publicity"+key value, drawn independently in 1..walkLimit.
        intValue =  (long)( r.nextInt(    walkLimit  ) + 1);
        editor.putLong(  "publicity"+keyOne,   intValue );
        r = new Random();
        intValue =  (long)(  r.nextInt(   walkLimit  ) + 1);
        editor.putLong(  "publicity"+keyTwo,   intValue );
        r = new Random();
        intValue =  (long)(  r.nextInt(    walkLimit  ) + 1);
        editor.putLong(  "publicity"+launchEventKey,   intValue );
        r = new Random();
        intValue =  (long)(  r.nextInt(    walkLimit  ) + 1);
        editor.putLong(  "publicity"+galleryEventKey,   intValue );
        r = new Random();
        intValue =  (long)(  r.nextInt(    walkLimit  ) + 1);
        editor.putLong(  "publicity"+keyFive,   intValue );
        r = new Random();
        intValue =  (long)(  r.nextInt(    walkLimit  ) + 1);
        editor.putLong(  "publicity"+keySix,   intValue );
        r = new Random();
        intValue =  (long)( r.nextInt(     walkLimit  ) + 1);
        editor.putLong(  "publicity"+keySeven,   intValue );
        r = new Random();
        intValue =  (long)(  r.nextInt(    walkLimit  ) + 1);
        editor.putLong(  "publicity"+keyEight,   intValue );


        // "need" starts true on each launch and may be cleared by applyConfig. "boys" starts false
        // and turns true only when the config's bacterial value matches expectedPackage; error
        // toasts show only while it is true.
        editor.putBoolean(  "need", true );
        editor.putBoolean(  "boys", false );
        editor.putString(  "pitch", prefs.getString("satire", emptyString) );
        editor.apply();
        prefs = this.getSharedPreferences("surveyor", Application.MODE_PRIVATE);
        // The gallery is built before the config check, so getView may run while "trojans" is
        // still empty; it guards against that by checking parsedConfig for null.
        setupViews();
        Gson gson = new Gson();
        String json = prefs.getString("trojans", emptyString);
        fetchedConfig = new SettingsEnvelope();
        cachedVersion = 0L;
        // Gson is only fed non-empty JSON here; the stored version is adopted along with the
        // parsed settings.
        if (!json.equals(emptyString)) {
            fetchedConfig.settings = gson.fromJson(json, RemoteSettings.class);
            cachedVersion = prefs.getLong(  "maalolan", 0L );
            fetchedConfig.version   = cachedVersion;
        }
        // With nothing cached, defaults are saved under version threshold, so cachedVersion is set
        // to threshold to match the stamp saveDefaultConfigLocally just wrote.
        if (cachedVersion == 0  ){
            saveDefaultConfigLocally();
            cachedVersion =   threshold  ;
        }
        // Without a network, Play services or a successful Firebase call, the cached config is
        // applied only if its version is at least threshold.
        if (isNetworkConnected()) {
            try {
                if (isPlayServicesAvailable(this))  {
                    remoteVersion = null;
                    database = FirebaseDatabase.getInstance();

                    // The config node path is databasePath followed by the "wages" preference; the
                    // same path is used by uploadDefaultConfig and loadRemoteConfig.
                    myRef = database.getReference(databasePath + prefs.getString("wages", emptyString));
                    // Only the "version" child is read first, so the whole node is downloaded only
                    // when the versions differ.
                    myChild = myRef.child("version");
                    remoteLoaded =false;
                    myChild.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            remoteLoaded=true;
                            remoteVersion = dataSnapshot.getValue(Long.class);
                            // A missing version means the node is empty. Defaults are uploaded,
                            // and the remote version is then treated as threshold, so it matches a
                            // default local cache and the cache is applied.
                            if (remoteVersion == null) {
                                uploadDefaultConfig();
                                remoteVersion = new Long(  threshold );
                            }

                            // Compares Long values, not references. cachedVersion is never null
                            // here.
                            if (remoteVersion.equals(cachedVersion)) {
                                applyConfig();
                            } else if (remoteVersion == 999L && cachedVersion >= threshold) {
                                // A remote version of 999 keeps the cached config without a
                                // download when the cache is at least threshold; for example,
                                // threshold 5 and cached 7 apply the cache, while cached 3 falls
                                // through to loadRemoteConfig.
                                applyConfig();
                            } else {
                                // Any other mismatch downloads the whole node; loadRemoteConfig
                                // stores it and then calls applyConfig itself.
                                loadRemoteConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                           remoteLoaded = true;
                            // This local prefs hides the field and is only used to read the "boys"
                            // flag.
                            SharedPreferences   prefs=getSharedPreferences("surveyor", Context.MODE_PRIVATE);
                            if (prefs.getBoolean("boys", false)) {
                                Toast.makeText(gameboy.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if (cachedVersion >= threshold) {
                                applyConfig();
                            }
                        }
                    });
                }
                else
                {
                    if(prefs.getBoolean("boys", false)) {
                        Toast.makeText(this, "xenical", Toast.LENGTH_LONG).show();
                    }
                    if (cachedVersion >= threshold) {
                        applyConfig();
                    }
                }
            }
            catch (Exception ex)
            {

                if(prefs.getBoolean("boys", false)) {
                    Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (  cachedVersion  >=  threshold ){
                    applyConfig();
                }
            }
        } else if (cachedVersion >= threshold) {
            applyConfig();
        }
    }

    long randomThreshold;
    /**
     * Builds the default settings from the decoded preferences and writes them with version
     * threshold to the config node, replacing whatever is there. onCreate calls it only when the
     * version child is absent. Each Long.parseLong throws if its key is missing or not numeric.
     */
    void uploadDefaultConfig(){
        localConfig = new RemoteSettings();
        localConfig.boob = Long.parseLong(prefs.getString("chromosome",emptyString)) ;
        localConfig.nicaragua = 0L;
        localConfig.teaches = Long.parseLong(prefs.getString("wikipedia", emptyString)) ;
        localConfig.revenue = Long.parseLong(prefs.getString("shiv", emptyString)) ;
        localConfig.inputs = Long.parseLong(prefs.getString("aura", emptyString)) ;
        localConfig.battles = prefs.getString("dreaming",     emptyString) ;
        localConfig.cadet = prefs.getString("upto",     emptyString) ;
        localConfig.malicious = prefs.getString("luton",     emptyString) ;
        localConfig.bacterial = packageValue;
        // The eight slot strings start empty; applyConfig reads slots 21 and 22 as ad settings for
        // the launch and gallery event keys.
        localConfig.enabled11= emptyString;
        localConfig.enabled12= emptyString;
        localConfig.enabled21= emptyString;
        localConfig.enabled22= emptyString;
        localConfig.enabled31= emptyString;
        localConfig.enabled32= emptyString;
        localConfig.enabled41= emptyString;
        localConfig.enabled42= emptyString;
        SettingsEnvelope rc = new SettingsEnvelope();
        rc.version = threshold;
        rc.settings = localConfig;
        myRef = database.getReference(databasePath + prefs.getString("wages", emptyString));
        myRef.setValue(rc);

    }

    /**
     * Stores the same defaults as uploadDefaultConfig, but locally: the settings go to "trojans"
     * as JSON and the version stamp threshold goes separately to "maalolan". Nothing is sent to
     * the database.
     */
    void saveDefaultConfigLocally(){
        localConfig = new RemoteSettings();
        localConfig.boob = Long.parseLong(prefs.getString("chromosome",emptyString)) ;
        localConfig.nicaragua = 0L;
        localConfig.teaches = Long.parseLong(prefs.getString("wikipedia", emptyString)) ;
        localConfig.revenue = Long.parseLong(prefs.getString("shiv", emptyString)) ;
        localConfig.inputs = Long.parseLong(prefs.getString("aura", emptyString)) ;
        localConfig.battles = prefs.getString("dreaming",     emptyString) ;
        localConfig.cadet = prefs.getString("upto",     emptyString) ;
        localConfig.malicious = prefs.getString("luton",     emptyString) ;
        localConfig.bacterial = packageValue;
        localConfig.enabled11= emptyString;
        localConfig.enabled12= emptyString;
        localConfig.enabled21= emptyString;
        localConfig.enabled22= emptyString;
        localConfig.enabled31= emptyString;
        localConfig.enabled32= emptyString;
        localConfig.enabled41= emptyString;
        localConfig.enabled42= emptyString;
        Gson gson = new Gson();
        String json = gson.toJson(localConfig);
        editor.putLong( "maalolan", threshold);
        editor.putString(  "trojans", json);
        editor.apply();
        prefs = this.getSharedPreferences("surveyor", Application.MODE_PRIVATE);
    }

    /**
     * Reads the whole node as a SettingsEnvelope. A null value leaves the stored config untouched and
     * applies nothing.
     */
    void loadRemoteConfig(){
        myRef = database.getReference(   databasePath + prefs.getString("wages", emptyString));

        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Cleared first, so a null read leaves remoteData null rather than holding a value
                // from an earlier call.
                remoteData = null;
                remoteData = dataSnapshot.getValue(SettingsEnvelope.class);
                if (remoteData != null) {
                    editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(remoteData.settings);
                    editor.putString(  "trojans", json);
                    // The stamp is saved with the settings, so the next launch's version compare
                    // can skip the download.
                    editor.putLong( "maalolan", remoteData.version);
                    editor.apply();
                    prefs = getSharedPreferences("surveyor", Context.MODE_PRIVATE);
                    applyConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On failure only a fixed toast appears; the cache is left as is and applyConfig
                // is not called.
                Toast.makeText(gameboy.this,   "mask"     , Toast.LENGTH_LONG).show();

            }
        });

    }
    RemoteSettings parsedConfig;
    /**
     * Requires "trojans" to hold RemoteSettings JSON. onCreate guarantees this by saving defaults when no
     * stored stamp exists, and loadRemoteConfig stores the fetched JSON before calling this.
     */
    void applyConfig(){
        Gson gson = new Gson();

        // Parsed again from preferences rather than taken from fetchedConfig, so the config that
        // was just stored is the one used.
        parsedConfig = gson.fromJson(prefs.getString("trojans",emptyString), RemoteSettings.class);
        // A draw above boob turns ads off for this launch by clearing "need", which every later ad
        // gate checks.
        if(  randomThreshold >  parsedConfig.boob){
            editor.putBoolean(  "need", false );
            editor.apply();
            prefs = this.getSharedPreferences("surveyor", Application.MODE_PRIVATE);
        }
        // A matching bacterial value sets "boys" and skips both ad slots; otherwise the launch
        // slot (enabled21) and the gallery slot (enabled22) are each considered.
        if (parsedConfig.bacterial.equals(expectedPackage)) {
            editor.putBoolean(  "boys", true );
            editor.apply();
            prefs = this.getSharedPreferences("surveyor", Application.MODE_PRIVATE);
        } else {
            // A null slot becomes an empty string before ParsedConfig is built from it.
            if(parsedConfig.enabled21==null){parsedConfig.enabled21="";    }
            ParsedConfig adSettings=new ParsedConfig (parsedConfig.enabled21);
            // All four gates must pass: fewer shows today than startLimit, fewer clicks today than
            // rawLimit, a "whisky" value below 1, and "need" still true.
            if (
                    arabs.shownToday(this,launchEventKey)<adSettings.startLimit
                    && arabs.clickedToday(this,launchEventKey)<adSettings.rawLimit
                    && prefs.getLong(    "whisky",0)<1
                    &&  prefs.getBoolean(  "need", false ))
            {
                // The launch ad is loaded and shown at once, but only on its turn as isAdTurn
                // decides from the window values.
                if (arabs.isAdTurn(this,launchEventKey, adSettings.windowStart,adSettings.windowLength,adSettings.windowEnd)) {
                        arabs.setNetwork(adSettings.mode);
                        arabs.loadAndShow(adSettings.target,this,adSettings.openId,launchEventKey);
                }
            }
            if(parsedConfig.enabled22==null){parsedConfig.enabled22="";    }
            adSettings=new ParsedConfig (parsedConfig.enabled22);
            if (
                    arabs.shownToday(this,galleryEventKey)<adSettings.startLimit
                    && arabs.clickedToday(this,galleryEventKey)<adSettings.rawLimit
                    && prefs.getLong(    "whisky",0)<1
                    &&  prefs.getBoolean(  "need", false ))
            {
                        // The gallery ad is only preloaded here; checkAdForPosition and onResume
                        // show or refresh it later.
                        arabs.setNetwork(adSettings.mode);
                        arabs.preload(adSettings.target, this, galleryEventKey);
            }
        }
    }

     /**
      * Only write access is checked; the request below also asks for read access.
      */
     public boolean hasStoragePermission() {
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (write == PackageManager.PERMISSION_GRANTED );
    }
    /**
     * The result arrives in onRequestPermissionsResult, which uses pendingAction to resume the
     * save or share.
     */
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]
                { Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, permissionRequestCode);
    }

    /**
     * remoteVersion is the Firebase "version" child, remoteData the downloaded envelope,
     * fetchedConfig the cached envelope and localConfig the defaults built by the two save
     * methods.
     */
    Long remoteVersion ;
    SettingsEnvelope remoteData;
    SettingsEnvelope fetchedConfig;
    RemoteSettings localConfig;

    FirebaseDatabase database;
    DatabaseReference myRef;
    DatabaseReference myChild;


    /**
     * Static helpers that let BitmapLoadTask store the preview bitmap and clear the running task
     * on its activity.
     */
    static void setCurrentBitmap(gameboy a, Bitmap b) {
        a.currentBitmap = b;
    }

    static void setLoadTask(gameboy a, BitmapLoadTask b) {
        a.loadTask = b;
    }

    /**
     * Set by saveEntryToDownloads and used by openAfterSave to rebuild the saved file name.
     */
    String  selectedEntryName;

    /**
     * Streams the raw resource for the gallery position straight into setWallpaper. Only on
     * success does it set RESULT_OK and continue to openAfterSet; an IOException is only logged.
     */
    private void setWallpaperFromEntry(int position) {
        try {
            Resources r = getResources();
            InputStream is = r.openRawResource(entryIds.get(position));
            setWallpaper(is);
            is.close();

            setResult(RESULT_OK);

            openAfterSet();
        }
        catch (IOException e) {
            Log.e("dependency", e.getMessage());
        }
    }
    /**
     * Shows the preloaded gallery ad when the same gates as applyConfig pass and it is that
     * event's turn. It never loads an ad, so nothing happens until a preload has completed.
     */
    private void checkAdForPosition(){

            Gson gson = new Gson();

            parsedConfig = gson.fromJson(prefs.getString("trojans",emptyString), RemoteSettings.class);
            if(parsedConfig.enabled22==null) {parsedConfig.enabled22="";}
            ParsedConfig adSettings =new ParsedConfig (parsedConfig.enabled22);
            if (arabs.shownToday(this,galleryEventKey)<adSettings.startLimit
                    && arabs.clickedToday(this,galleryEventKey)<adSettings.rawLimit
                    && prefs.getLong(    "whisky",0)<1
                    &&  prefs.getBoolean(  "need", false )
                    && arabs.isAdTurn(this,galleryEventKey, adSettings.windowStart,adSettings.windowLength,adSettings.windowEnd)
            ) {
                if(arabs.isPreloadedAdReady(this) ) {
                    arabs.showPreloaded(this,adSettings.openId,galleryEventKey);
                }
            }

    }
    // Initializes arrays that contain thumbnails of available wallpapers
    private void initEntries() {
        Resources r = getResources();
        String packageName = getApplication().getPackageName();

        // 24 is only the starting capacity; the lists grow to the number of names that resolve.
        previewIds = new ArrayList<Integer>(24);
        entryIds = new ArrayList<Integer>(24);

        collectEntryIds(r, packageName, R.array.entries, R.array.hoodie);
    }
    /**
     * Each name in the string arrays is looked up as a resource of type resourceType, and names
     * that resolve to 0 are skipped. Gallery positions therefore line up with R.array.entries only
     * when every name resolves.
     */
    private void collectEntryIds(Resources r, String packageName, int entriesResId, int previewsResId) {
        String[] extras2 = r.getStringArray(entriesResId);


        for (String extra : extras2) {
            int resId = r.getIdentifier(extra, resourceType, packageName);
            if (resId != 0) {
                entryIds.add(resId);
            }
        }
        String[] extras = r.getStringArray(previewsResId);
        for (String extra : extras) {
            int resId = r.getIdentifier(extra, resourceType, packageName);
            if (resId != 0) {
                previewIds.add(resId);
            }
        }
    }
    /**
     * After setting a wallpaper, "boris" is set from "flap", the "snake" and "readers" counters
     * are incremented, and LauncherActivity is started.
     */
    public void openAfterSet() {

        editor = prefs.edit();
        editor.putString(  "boris", prefs.getString("flap", emptyString) );

        editor.putLong( "snake", prefs.getLong(   "snake", 0 )+1);
        editor.putLong( "readers", prefs.getLong(   "readers", 0 )+1);
        editor.apply();
        prefs = this.getSharedPreferences("surveyor", Application.MODE_PRIVATE);
        startActivity(new Intent(this, LauncherActivity.class));
    }
    /**
     * After a save, "boris" holds the saved file name with the "ounces" value in front of it, and
     * the "september" and "chick" counters are incremented.
     */
    public void openAfterSave() {

        editor = prefs.edit();
        editor.putString( "boris",prefs.getString("ounces", emptyString)+ prefs.getString("todays", emptyString)+namePrefix+selectedEntryName+nameMiddle+nameSuffix);
        editor.putLong( "september", prefs.getLong("september", 0) +1);
        editor.putLong( "chick", prefs.getLong(   "chick", 0) +1);

        editor.apply();
        prefs = getSharedPreferences("surveyor", Context.MODE_PRIVATE);
        startActivity(new Intent(this, LauncherActivity.class));
    }


    /**
     * The nasal button sets the wallpaper, om saves the file and wines shares it. From Android 6
     * (API 23) on, saving and sharing first need the runtime storage permission; older versions
     * grant it at install time.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nasal:
                setWallpaperFromEntry(gallery.getSelectedItemPosition());
                break;
            case R.id.om:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (saveEntryToDownloads(gallery.getSelectedItemPosition()))
                            openAfterSave();
                    } else {
                        pendingAction=1;
                        requestStoragePermissions();
                    }
                }
                else
                {
                    if (saveEntryToDownloads(gallery.getSelectedItemPosition()))
                        openAfterSave();
                }
                break;
            case R.id.wines:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction=2;
                        requestStoragePermissions();
                    }
                }
                else
                {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    private void shareImage(int position){
        // The full raw image is decoded to a Bitmap so it can be written out again as a PNG.
        InputStream raw = getResources().openRawResource(entryIds.get(position));
        Bitmap bitmap  =   BitmapFactory.decodeStream(raw);
        try {
            java.io.File mydir = new File(getCacheDir(), cacheDirName);
            // The share file goes into a subdirectory of the app cache, named by cacheDirName.
            mydir.mkdirs();
            String fileName =  fileBaseName+nameMiddle+fileExtension ;
            // The path is joined by string concatenation, and the URI below is rebuilt with
            // File(dir, name). Both name the same file only if pathSeparator works as a directory
            // separator.
            java.io.File f = new java.io.File(mydir+pathSeparator+ fileName);

            FileOutputStream out = new FileOutputStream(f);
            // walkLimit is passed as quality, but PNG is lossless and Bitmap.compress ignores
            // quality for it.
            bitmap.compress(Bitmap.CompressFormat.PNG,   walkLimit , out);

            out.close();
            raw.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, nothing is shared.
            return;
        }
        File dir = new File(getCacheDir(), cacheDirName);
        File  f = new  File(dir, fileBaseName+nameMiddle+fileExtension);
        String photoURI_="com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower";
        // The authority string must match a FileProvider declared for this app, or getUriForFile
        // throws IllegalArgumentException.
        Uri photoURI = FileProvider.getUriForFile(this, photoURI_, f);

        if(photoURI!=null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Grants read access to the URI to the app the user picks from the chooser.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String type = getContentResolver().getType(photoURI);
            intent.setDataAndType(photoURI, type);
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
            startActivity(Intent.createChooser(intent, chooserTitle));
        }
    }

    @Override
    protected void onDestroy() {
        // Ads are released first, then a preview decode that is still running is cancelled so it
        // does not write to a destroyed activity.
        arabs.releaseAds(this);
        super.onDestroy();
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            // Cancel a preview load that is still running.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // Only one decode runs at a time: an unfinished earlier task is stopped both inside
        // BitmapFactory and as an AsyncTask before the new position is loaded.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }
        if (!suppressPreview) {
            loadTask = (BitmapLoadTask) new BitmapLoadTask(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Re-read because other screens, such as LauncherActivity, may have changed the shared
        // preferences while this one was paused.
        prefs=getSharedPreferences("surveyor", Context.MODE_PRIVATE);
        resumeCount++;
        boolean allow=false;
        if( prefs.getString(  "screaming", emptyString).equals(rulemakingValue)  ){ }
        // From the second resume on, allow is true, so the gallery ad preload logic runs each
        // time.
        if(resumeCount>1 ) {
            if (resumeCount == 2) {
                if(!  prefs.getString(  "screaming", emptyString).equals(screamingTarget)) {
                    prefs.getString(  "screaming", emptyString).equals(screamingTarget);
                }
                allow = true;
            }
            if(resumeCount>2){
                allow=true;
            }
            if(allow) {
                // Relies on parsedConfig having been set earlier by applyConfig,
                // checkAdForPosition or getView.
                if(parsedConfig.enabled22==null) {parsedConfig.enabled22="";}
                ParsedConfig adSettings =new ParsedConfig (parsedConfig.enabled22);
                if (arabs.shownToday(gameboy.this,galleryEventKey)<adSettings.startLimit
                        && arabs.clickedToday(gameboy.this,galleryEventKey)<adSettings.rawLimit
                        && prefs.getLong(    "whisky",0)<1
                        &&  prefs.getBoolean(  "need", false )
                        )
                { if(arabs.isPreloadedAdReady(gameboy.this) ) {
                    // A ready ad loaded for another event key is released and replaced with one
                    // for the gallery key; a ready gallery ad is kept.
                    if (!arabs.preloadEventKey.equals(galleryEventKey)) {
                        arabs.releaseAds(gameboy.this);
                        arabs.setNetwork(adSettings.mode);
                        arabs.preload(adSettings.target, gameboy.this, galleryEventKey);
                    }
                }
                    else
                    {
                        // With no preloaded ad ready, one is requested for the gallery key.
                        arabs.setNetwork(adSettings.mode);
                        arabs.preload(adSettings.target, gameboy.this, galleryEventKey);
                    }
                }
            }
            if(!allow) {
                finish();

            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, which is the first permission in the request
        // array.
        if ( grantResults.length > 0&&grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
            if(pendingAction==1){
                if (saveEntryToDownloads(gallery.getSelectedItemPosition()))
                    openAfterSave();
            }
            if(pendingAction==2){
                shareImage(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed on to the arabs helper.
        arabs.onCountdownResult(requestCode, resultCode, data);
    }

    private boolean saveEntryToDownloads(int position){
        // The raw resource is decoded here, but persist below copies the raw bytes unchanged.
        Bitmap bitmap  =   BitmapFactory.decodeStream( getResources().openRawResource(entryIds.get(position)));
        selectedEntryName=getResources().getStringArray(R.array.entries)[position];
        // The target file is Downloads plus pathSeparator plus the "todays" value, then
        // namePrefix, the entry name, nameMiddle and nameSuffix.
        String  fileName1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+pathSeparator+prefs.getString("todays", emptyString)+namePrefix+selectedEntryName+nameMiddle+nameSuffix  ;
        File destination = new File(fileName1);
        // The raw id is looked up again by name, so the saved bytes come from the entries-array
        // name at this position.
        int id = getResources().getIdentifier(selectedEntryName, resourceType, getPackageName());
        InputStream fis = getResources().openRawResource(id);
        try {
            persist( fis,destination);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Creates missing parent directories and the file, then copies in 1 KiB chunks. The loop stops
     * when read returns -1 at end of stream. Both streams are closed on success.
     */
    public void persist( InputStream in, File outFile) throws IOException {
        outFile.getParentFile().mkdirs();
        outFile.createNewFile();

        FileOutputStream out = new FileOutputStream(outFile);

        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
    }

    private void insertMediaRecord(File f) {
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Images.Media.RELATIVE_PATH, f.getAbsolutePath());
        cv.put(MediaStore.Images.Media.MIME_TYPE, fileBaseName+"/*");
        cv.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        cv.put(MediaStore.Images.Media.IS_PENDING, true);
        ContentResolver cr = getContentResolver();
        Uri test = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
    }

    /**
     * Adapter over previewIds; it also uses scrolling as a trigger for gallery ad checks.
     */
    private class ImageAdapter extends BaseAdapter {
        gameboy g ;

        private LayoutInflater inflater;

        ImageAdapter(gameboy g) {
            this.g=g;
            inflater = g.getLayoutInflater();

        }

        public int getCount() {
            return g.previewIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            viewCounter++;
            // The config is parsed on every getView. It is null while "trojans" is empty; in that
            // case views are counted but no ad check runs.
            parsedConfig=new Gson().fromJson(prefs.getString("trojans",emptyString), RemoteSettings.class);
            if(parsedConfig!=null) {
                if (   interstitialCount == 0 ) {
                    // The first check fires once viewCounter exceeds teaches + 5, so teaches 10
                    // fires on the 16th view. After that, a check fires every time the count
                    // exceeds revenue, so revenue 8 fires every 9 views.
                    if ((viewCounter - 5) > parsedConfig.teaches) {
                        checkAdForPosition();
                        viewCounter=0;
                        ++interstitialCount;
                    }
                } else {
                    if (viewCounter > parsedConfig.revenue) {
                        checkAdForPosition();
                        viewCounter=0;
                        ++interstitialCount;
                    }
                }
            }
            
            ImageView imageView;
            // Recycled views are reused; only a missing one is inflated from the camcorder layout.
            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(R.layout.camcorder, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            int thumbRes = g.previewIds.get(position);
            imageView.setImageResource(thumbRes);
            Drawable thumbDrawable = imageView.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e(   "nissan",
                        String.format("collects", thumbRes, position));
            }

            return imageView;
        }
    }

    /**
     * Decodes a full-size entry image in the background as ARGB_8888 without dithering, then shows
     * it in previewView on the main thread.
     */
    class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        gameboy activity ;
        BitmapLoadTask ( gameboy a) {
            this.activity=a;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to abandon a decode in progress and sets
         * options.mCancel; cancel(true) marks the task itself as cancelled.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            cancel(true);
        }

        protected Bitmap doInBackground(Integer... args) {
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        this.activity.entryIds.get(args[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;

            // The task counts as current only if neither the task nor its decode was cancelled.
            if (!isCancelled() && !options.mCancel) {
                // Done loading, update image
                if (activity.currentBitmap != null) {
                    // The previous preview is recycled so that only one full-size bitmap is kept
                    // across selections.
                    activity.currentBitmap.recycle();
                }
                ImageView pView = activity.previewView;
                pView.setImageBitmap(b);
                setCurrentBitmap(activity, b);

                Drawable drawable = pView.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                pView.postInvalidate();

                // Clearing the reference stops onItemSelected and onDestroy from trying to cancel
                // a finished task.
                setLoadTask( activity, null);
            } else {
                // Task was cancelled but decode still succeeded.
                b.recycle();
            }
        }
    }
    /**
     * True only when Google Play services reports SUCCESS for this context; onCreate uses it to
     * decide whether Firebase can be used.
     */
    public boolean isPlayServicesAvailable(Context c) {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(c);
        if(status == ConnectionResult.SUCCESS)
            return true;
        else
            return false;
    }
    /**
     * Connected means an active network exists and reports itself as connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Returns true if the directory already exists or mkdirs creates it, and false only when
     * creation fails.
     */
    public static  boolean makeDirectory( String path)
    {
        File dir = new File(path);
        if(!dir.exists()){
            if(!dir.mkdirs()){
                Log.e("flawed :: ", "nuclear");
                return false;
            }else{
                return true;
            }
        }
        return true;
    }

    /**
     * Scratch value for the per-key random draws in onCreate.
     */
    long intValue;

    // Decodes the bundled raw settings file and stores each quoted key/value pair in the preferences.
    private String loadPreferencesFromRaw() {

        // The raw file holds hex text whose key comes from xorEncode of two fixed strings, and
        // xorDecode turns it back into lines.
        InputStream inputStream = this.getResources().openRawResource(R.raw.omni);
        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
        try {
            // available() is used as the total length of the resource, and one read call fills the
            // buffer.
            char[] buf = new char[inputStream.available()];
            r.read(buf);
            r.close();
            String value;
            value = xorDecode(new String(buf),xorEncode("com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflowergoogle",
                    "rewolfdnuorgkcablufituaeb.serutciprewolf.repapllawrewolf.dh.moc"));
            editor = prefs.edit();
            // Each line is split on double quotes, and only lines with at least four pieces are
            // kept; for example, "k" = "v" splits into an empty piece, k, " = " and v, so key k
            // gets value v.
            String[] values= value.split("\n");
            for (int i=0;i<values.length;i++){
                String[] v= values[i].split("\"");;
                if (v.length>3){
                    editor.putString(v[1],v[3]);
                }
            }
            editor.apply();
            prefs = this.getSharedPreferences("surveyor", Application.MODE_PRIVATE);
        } catch (IOException e) {
            Log.e(ContentValues.TAG, e.getMessage());
        }
        finally {
            try {
                r.close();
            } catch (IOException e) {
                Log.e(ContentValues.TAG, e.getMessage());
            }
        }
        // The return value is always an empty string; the useful result is the written
        // preferences.
        return "";
    }

    /**
     * Reads data as two-digit hex pairs and XORs each byte with the key character at the pair's
     * index; the key is doubled until it has at least as many characters as there are pairs. For
     * example, the pair "41" is 65, and with key character 'B' (66) it gives 65 ^ 66 = 3. The data
     * must have an even length.
     */
    private static String xorDecode(String data,String key) {
        StringBuilder sb=new StringBuilder();
        while (key.length() < data.length() / 2) {key += key;}
        for (int i = 0; i < data.length(); i += 2) {

            int ascii = Integer.parseInt(data.substring(i, i + 2), 16);
            sb.append(Character.toString ((char) (((char) ascii) ^ key.charAt(i/2) )));
        }
        return sb.toString();
    }
    /**
     * XORs each message character with the matching key character and appends the result as
     * lowercase hex, zero-padded to two digits; for example, 'A' (65) ^ 'B' (66) = 3 becomes "03".
     * The key is doubled until it is at least as long as the message.
     */
    private static String xorEncode(String message, String key) {
        String ret = "";
        while (key.length() < message.length()) { key += key; }
        for (int i = 0; i < message.length(); ++i) {
            String len=Integer.toHexString(Integer.valueOf(message.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
            len=len.length()<2?"0"+len:len;
            if(i==0) {  ret = len; }else{  ret += len; }
        }
        return ret;
    }
    /**
     * initEntries must run before the adapter is attached, because getCount reads previewIds.
     * setCallbackDuringFling(false) limits selection callbacks, and so preview decodes, to when a
     * fling settles.
     */
    private void setupViews() {
        viewCounter = 0;
        setContentView(R.layout.asking);
        initEntries();
        setContentView(R.layout.asking);
        gallery = (Gallery) findViewById(R.id.cabo);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.nasal).setOnClickListener(this);
        findViewById(R.id.om).setOnClickListener(this);
        findViewById(R.id.wines).setOnClickListener(this);
        previewView =(ImageView) findViewById(R.id.crime);
    }
}
