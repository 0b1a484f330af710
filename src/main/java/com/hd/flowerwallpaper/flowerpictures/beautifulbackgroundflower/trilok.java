/*
 * An Activity screen that reads every label, link fragment and setting from the private "surveyor"
 * preferences rather than from resources. It shows eight entries, each with a description and the
 * shared "markers" text, and a tap on an entry's image opens a link through openStoreLink. That
 * method first tries an activity from the stored target package, then falls back to a plain link.
 * The share menu item sends linkPrefix plus the package name. At the end of onCreate, a JSON
 * setting and several stored counters decide whether arabs is asked to load and show something.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class trilok extends Activity {
    /**
     * Read from the "maternal" key in onCreate and copied straight back under "screaming"; it is
     * not used elsewhere in this class.
     */
    String maternal;
    /**
     * Passed as the same key argument to every arabs call in onCreate, so counts and turns are
     * looked up under this one value.
     */
    String whites;
    /**
     * Stored under "pollutants"; openStoreLink puts it in front of the entry suffix to build the
     * URI it tries first.
     */
    String marketPrefix;
    /**
     * Stored under "swap"; it serves as the fallback link prefix in openStoreLink and as the start
     * of the shared text.
     */
    String linkPrefix;
    String wizards;
    String tourists;
    /**
     * Stored under "calf"; openStoreLink hands the first URI only to an activity from the app with
     * exactly this package name.
     */
    String targetPackage;
    String knowingly;
    /**
     * Stored under "join" and used as the MIME type of the share intent.
     */
    String mimeType;
    /**
     * Default for every preference lookup, so any missing key reads as an empty string rather than
     * null.
     */
    String emptyString;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    /**
     * Public and taking a View, so it has the signature of a click handler; it closes the screen
     * the same way the back button does.
     */
    public void exits(View v) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.sizing);
        Button btnback = (Button) findViewById(R.id.noble);
        btnback.setOnClickListener(new View.OnClickListener()  {
            // adds listener to back button

            @Override
            public void onClick(View v) {
                finish();
            }

        });

        prefs = getSharedPreferences("surveyor", MODE_PRIVATE);
        emptyString = "";
        maternal = prefs.getString("maternal", emptyString);
        whites = prefs.getString("whites", emptyString);
        marketPrefix = prefs.getString("pollutants", emptyString);
        linkPrefix = prefs.getString("swap", emptyString);
        wizards = prefs.getString("wizards", emptyString);
        tourists = prefs.getString("tourists", emptyString);
        targetPackage = prefs.getString("calf", emptyString);
        mimeType = prefs.getString("join", emptyString);
        knowingly = prefs.getString("knowingly", emptyString);
        // Opens the same preference file again and writes asynchronously with apply, so the copy
        // of maternal may not be on disk yet when onCreate continues.
        getSharedPreferences("surveyor", MODE_PRIVATE).edit().putString("screaming", maternal)
                .apply();

        TextView tvdes = (TextView) findViewById(R.id.brown);
        // The eight entries follow one pattern: a description key, the same "markers" text and an
        // image whose click passes its own key's value to openStoreLink.
        tvdes.setText(prefs.getString("exceeds", emptyString));

        final TextView tvsam = (TextView) findViewById(R.id.hdtv);
        tvsam.setText(prefs.getString("volcanic", emptyString));

        ImageView code = (ImageView) findViewById(R.id.tens);

        TextView tvTime = (TextView) findViewById(R.id.guarantee);
        tvTime.setText(prefs.getString("markers", emptyString));

        code.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The suffix is read when the image is tapped, not when it is created, so a value
                // stored later is still picked up.
                openStoreLink(trilok.this, prefs.getString("vale", emptyString));
            }
        });

        TextView tvdec = (TextView) findViewById(R.id.suicide);
        tvdec.setText(prefs.getString("sound", emptyString));

        ImageView image1 = (ImageView) findViewById(R.id.passport);
        TextView tvTime1 = (TextView) findViewById(R.id.payouts);
        tvTime1.setText(prefs.getString("markers", emptyString));

        image1.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                openStoreLink(trilok.this, prefs.getString("dartmouth", emptyString));

            }
        });

        TextView tvdes1 = (TextView) findViewById(R.id.jets);
        tvdes1.setText(prefs.getString("sanjiv", emptyString));

        ImageView image2 = (ImageView) findViewById(R.id.thats);
        TextView tvTime2 = (TextView) findViewById(R.id.crowds);
        tvTime2.setText(prefs.getString("markers", emptyString));

        image2.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {

                openStoreLink(trilok.this, prefs.getString("satin", emptyString));

            }
        });

        TextView tvdes2 = (TextView) findViewById(R.id.arte);
        tvdes2.setText(prefs.getString("weird", emptyString));

        ImageView image3 = (ImageView) findViewById(R.id.hugo);
        TextView tvTime3 = (TextView) findViewById(R.id.arcade);
        tvTime3.setText(prefs.getString("markers", emptyString));

        image3.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {

                openStoreLink(trilok.this, prefs.getString("fanindra", emptyString));

            }
        });

        TextView tvdes3 = (TextView) findViewById(R.id.compilers);
        tvdes3.setText(prefs.getString("collectors", emptyString));

        ImageView image4 = (ImageView) findViewById(R.id.powers);
        TextView tvTime4 = (TextView) findViewById(R.id.owner);
        tvTime4.setText(prefs.getString("markers", emptyString));

        image4.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {

                openStoreLink(trilok.this, prefs.getString("supreme", emptyString));

            }
        });

        TextView tvdes4 = (TextView) findViewById(R.id.seeks);
        tvdes4.setText(prefs.getString("brendan", emptyString));

        ImageView image5 = (ImageView) findViewById(R.id.tyson);
        TextView tvTime5 = (TextView) findViewById(R.id.continual);
        tvTime5.setText(prefs.getString("markers", emptyString));

        image5.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {

                openStoreLink(trilok.this, prefs.getString("ceiling", emptyString));

            }
        });

        TextView tvdes5 = (TextView) findViewById(R.id.haamid);
        tvdes5.setText(prefs.getString("fernandez", emptyString));

        ImageView image6 = (ImageView) findViewById(R.id.lodged);
        TextView tvTime6 = (TextView) findViewById(R.id.bhavesh);
        tvTime6.setText(prefs.getString("markers", emptyString));

        image6.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {

                openStoreLink(trilok.this, prefs.getString("airplane", emptyString));

            }
        });

        TextView tvdes6 = (TextView) findViewById(R.id.exit);
        tvdes6.setText(prefs.getString("nigerian", emptyString));

        ImageView image7 = (ImageView) findViewById(R.id.ambient);
        TextView tvTime7 = (TextView) findViewById(R.id.historian);
        tvTime7.setText(prefs.getString("markers", emptyString));

        image7.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {

                openStoreLink(trilok.this, prefs.getString("examiner", emptyString));

            }
        });

        RelativeLayout mainLL = (RelativeLayout) findViewById(R.id.mainLL);
        // All three channels are 0, so the root layout is painted solid black.
        mainLL.setBackgroundColor(Color.rgb(0, 0, 0));

        // The "trojans" string is Gson JSON that is mapped onto RemoteSettings; only its enabled41
        // field is used here.
        final String s = prefs.getString("trojans", emptyString);
        final Gson g = new Gson();
        RemoteSettings i = g.fromJson(s, RemoteSettings.class);
       // A missing enabled41 becomes "", so ParsedConfig always gets a non-null string.
       if(i.enabled41 == null){
            i.enabled41 = "";
        }

        // Called before any of the counting calls below, in the order shown.
        arabs.loadSettings(trilok.this);

        // The raw enabled41 string is turned into the limits, window values, mode, target and
        // openId that the check and the calls below read.
        ParsedConfig adset = new ParsedConfig(i.enabled41);
        // All five checks must pass, and && stops at the first false one, so arabs.isAdTurn runs
        // only after the two count limits, the "whisky" value below 1 and the "need" flag have all
        // passed.
        if (arabs.shownToday(trilok.this, whites) < adset.startLimit && arabs.clickedToday(trilok.this, whites) < adset.rawLimit && prefs.getLong("whisky",0) < 1 && prefs.getBoolean("need",false) && arabs.isAdTurn(trilok.this, whites, adset.windowStart, adset.windowLength, adset.windowEnd)){
           // setNetwork runs before loadAndShow. For example, if startLimit is 3 and shownToday
           // returns 3, the first test fails, and neither line runs.
           arabs.setNetwork(adset.mode);
           arabs.loadAndShow(adset.target,trilok.this,adset.openId, whites);

       }



    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.elements, menu);
        // Returns the superclass result after inflating, so the menu is shown as usual.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_share:
                // Built without a target component, so the system picks which app receives the
                // send.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                // The text is linkPrefix with the package name appended directly; no separator is
                // added.
                i.putExtra(Intent.EXTRA_TEXT, linkPrefix + getPackageName());
                i.setType(mimeType);
                startActivity(i);
                return true;
        }

        // Any item other than share is passed to the default handling.
        return super.onOptionsItemSelected(item);

    }


    /**
     * Only calls super; no extra state is saved or restored on pause or resume.
     */
    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }


    public void openStoreLink(Context context, String str) {
        // The URI is plain concatenation; for example, a prefix "p:" and str "abc" give "p:abc".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + str));

        boolean found = false;
        PackageManager pm = context.getPackageManager();

        // Flags 0 lists every activity that can handle the VIEW intent, and the loop searches only
        // this list.
        final List<ResolveInfo> List = pm.queryIntentActivities(intent, 0);

        for (ResolveInfo info2 : List) {
            // Only the first matching activity from the target package is used, because the loop
            // breaks after starting it.
            if (info2.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                final ActivityInfo activity = info2.activityInfo;

                final ComponentName name = new ComponentName(info2.activityInfo.applicationInfo.packageName, activity.name);

                // NEW_TASK is needed when the given context is not an Activity, and CLEAR_TOP with
                // RESET_TASK_IF_NEEDED brings an existing task of the target to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // The explicit component sends the intent straight to the matched activity, so no
                // app chooser is shown.
                intent.setComponent(name);

                context.startActivity(intent);
                found = true;
                break;
            }

        }

        // fall back to the plain link when the target app does not handle it
        if (!found)
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkPrefix + str)));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every activity result is handed to arabs with its request code, result code and data
        // unchanged.
        arabs.onCountdownResult(requestCode, resultCode, data);
    }




}
