/*
 * Runs a prompt screen whose behaviour is driven by strings and counters in the "surveyor"
 * preferences and by a RemoteSettings JSON stored under "trojans". onCreate reads those values and
 * parses the enabled31 and enabled32 strings into ParsedConfig limits. It then decides whether
 * arabs loads and shows an ad for primaryEventKey, and which prompt text, rating bar and button
 * layout appear. It also preloads an ad for secondaryEventKey. The primary, secondary and tertiary
 * buttons go to LinkListener, OptionsListener and FinishListener. The "screaming" preference is
 * shared state: it is reset to homeTag on create, resume and destroy, and set to fallbackTag
 * before an outside URL opens, so later resumes can tell where the user came back from.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class LauncherActivity extends Activity {
	
	/**
	 * Counts onResume calls for this instance only; it is not persisted, so the first resume after
	 * onCreate can be told apart from later returns.
	 */
	long resumeCount;
	long setCount;
	long saveCount;
	long totalSetCount;
	long totalSaveCount;
	/**
	 * The counters below mirror longs stored in "surveyor"; whiskyCount and promptCount are
	 * updated in memory alongside their stored values so later checks in this instance see the new
	 * numbers.
	 */
	long launchCount;
	long whiskyCount;
	long promptCount;
	RemoteSettings settings;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.resumeCount = 0;
		settings = new RemoteSettings ();
		
		prefs = getSharedPreferences("surveyor", Context.MODE_PRIVATE);
		
		homeTag = prefs.getString("peoples", ""); 
		
		primaryEventKey = prefs.getString("arrests", ""); 
		
		secondaryEventKey = prefs.getString("slot", ""); 
		
		primaryTag = prefs.getString("oscommerce", "");
		secondaryTag = prefs.getString("coin", "");
		fallbackTag = prefs.getString("abdulghafoor", "");
		sharedEventKey = prefs.getString("narayan", "");
		matchA = prefs.getString("jaswant", "");
		matchB = prefs.getString("gajendra", "");
		targetPackage = prefs.getString("calf", "");
		pendingTag = "";
		trusteeTag = prefs.getString("building", "");
		leedsTag = prefs.getString("trustpass", "");
		instructedTag = prefs.getString("virtues", "");
		tacklesTag = prefs.getString("nationwide", "");
		exerciseTag = prefs.getString("wealth", "");
		sanyogTag = prefs.getString("babes", "");
		organismsTag = prefs.getString("deependu", "");
		
		marketPrefix = prefs.getString("pollutants","");
		fallbackPrefix = prefs.getString("swap","");
		
		webPrefix = prefs.getString("wizards","");
		homeUrl = prefs.getString("tourists","");
		defaultSimilarity = prefs.getString("alison", "");
		expectedKey = prefs.getString("patch","");			
	
	    // The stored "similarity" string, or the "alison" default, must parse as an int, otherwise
	    // parseInt throws NumberFormatException out of onCreate; the result is later added as
	    // Intent flags in LinkListener.
	    this.launchFlags = Integer.parseInt(prefs.getString("similarity",defaultSimilarity));
	    
	    // Starts each launch from homeTag so onResume treats a return from the ad as the home
	    // case.
	    getSharedPreferences("surveyor", Context.MODE_PRIVATE).edit().putString("screaming", homeTag).apply();
	    
			Gson gson = new Gson();
			// This single parse feeds both the enabled31 and enabled32 configs used later in
			// onCreate.
			RemoteSettings temporary = gson.fromJson(prefs.getString("trojans", ""), RemoteSettings.class);
	    
		setCount = prefs.getLong("snake", 0);
		saveCount = prefs.getLong("september", 0);
		totalSetCount = prefs.getLong("readers", 0);
		totalSaveCount = prefs.getLong("chick", 0);
		launchCount = prefs.getLong("endorsed", 0);
		whiskyCount = prefs.getLong("whisky", 0);
		promptCount = prefs.getLong("induced", 0);		
		
		// === UI ===
		setContentView(R.layout.embryo);

        primaryButton = (Button)this.findViewById(R.id.aditya);
        primaryButton.setText(prefs.getString("donation", ""));
        
        secondaryButton = (Button)this.findViewById(R.id.dialysis);
        secondaryButton.setText(prefs.getString("minnie", ""));
        
        primaryButton.setOnClickListener(new LinkListener(LauncherActivity.this));
        secondaryButton.setOnClickListener(new OptionsListener(LauncherActivity.this));
        
        Button tertiaryButton = (Button)this.findViewById(R.id.entrance);
        RatingBar starRating = (RatingBar)this.findViewById(R.id.stirring);
        
        starRating.setVisibility(View.GONE);
        
        tertiaryButton.setOnClickListener(new FinishListener(LauncherActivity.this));
      
	    
      	// ParsedConfig calls split on its argument, so a null string is replaced with an empty
      	// one; an empty string yields one piece, fails the more-than-seven check and gives an
      	// all-zero config.
      	String innerSecondaryConfig = temporary.enabled31;
      	if (innerSecondaryConfig == null) {
      		temporary.enabled31 = "";
      	}
        
        arabs.loadSettings(this);
      	ParsedConfig nuevo = new ParsedConfig(temporary.enabled31);
      	
      	// Each flag includes the one before it, so a5 alone equals the whole chain: under daily
      	// show and click limits, "whisky" still below 1, "need" set, and arabs reporting it is
      	// this key's turn in the window. With an all-zero config, a1 needs a count below 0.
      	boolean a1 = arabs.shownToday(this, primaryEventKey) < nuevo.startLimit;
      	boolean a2 = a1 && arabs.clickedToday(this, this.primaryEventKey) < nuevo.rawLimit;
      	boolean a3 = a2 && prefs.getLong("whisky", 0) < 1;
      	boolean a4 = a3 && prefs.getBoolean("need", false);
      	boolean a5 = a4 && arabs.isAdTurn(this, primaryEventKey, nuevo.windowStart, nuevo.windowLength, nuevo.windowEnd);
      	
	    if (a1 && a2 && a3 && a4 && a5) {
	    	this.offerToShowPrimaryUrl = true;
	    }
	    else {
	    	this.offerToShowPrimaryUrl = false;
	    }
	    
	    // Counts shown today under sharedEventKey, which is not the primary or secondary key used
	    // for loading.
	    boolean noAdShownToday = (arabs.shownToday(this, sharedEventKey) == 0);
	    
	    // The "jerseys" text is used when a primary ad is offered, any shared-key ad was shown
	    // today, the market was already opened, or the prompt was counted more than four times;
	    // only the other branch shows the rating bar.
	    if (this.offerToShowPrimaryUrl || !noAdShownToday || whiskyCount > 0 || this.promptCount > 4) {

			TextView promptViewA = (TextView)this.findViewById(R.id.rosenberg);
        	promptViewA.setText(prefs.getString("jerseys", ""));
        	
	    } else {

        	TextView promptViewB = (TextView)this.findViewById(R.id.rosenberg);
        	promptViewB.setText(prefs.getString("stare", ""));
			
    	    RatingBar ratingBar = (RatingBar)this.findViewById(R.id.stirring);
    	    ratingBar.setVisibility(View.VISIBLE);
	    	
	  		Gson newGson = new Gson();
			RemoteSettings newSettings = newGson.fromJson(prefs.getString("trojans", ""), RemoteSettings.class);
			
			String innerIntermediateConfig = newSettings.enabled32;
        	if (innerIntermediateConfig == null) {
        		newSettings.enabled32 = "";
        	}
			
	    	ParsedConfig intermediate = new ParsedConfig(newSettings.enabled32);
	    	
	      	// x1 holds when "need" is off or nothing was shown today for the shared key.
	      	boolean x1 = (!prefs.getBoolean("need", false) || arabs.shownToday(this, sharedEventKey)==0);
	      	// Example: setCount 1 and saveCount 1 give 2, which beats an inputs value of 1.
	      	boolean x2 = (setCount+saveCount) > newSettings.inputs;
	      	// The remote battles string must also match the locally stored expectedKey.
	      	boolean x3 = x1 && x2 && newSettings.battles.equals(expectedKey);
	      	// Second path: lifetime totals over 15 and at least 2 current counts, e.g. 10+6=16 and
	      	// 1+1=2.
	      	boolean x4 = (totalSetCount+totalSaveCount) > 15;
	      	boolean x5 = (setCount+saveCount) > 1;
	      	
		    // When either path holds, only the primary button remains on screen.
		    if (x3 || (x4 && x5))
		    {
		    	Button buttonSymbol = (Button)this.findViewById(R.id.dialysis);
		    	buttonSymbol.setVisibility(View.GONE);
		    	
		    	Button newButton = (Button)findViewById(R.id.aditya);
		    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)newButton.getLayoutParams();
		    	// Passing 0 clears ALIGN_PARENT_RIGHT so CENTER_IN_PARENT can place the remaining
		    	// button in the middle.
		    	params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		    	params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		    	newButton.setLayoutParams(params);
		    	
		    	editor = prefs.edit();
		    	editor.putLong("induced", 1 + prefs.getLong("induced", 0));
		    	editor.apply();
		    	prefs = getSharedPreferences("surveyor", Context.MODE_PRIVATE);
		    	promptCount =  promptCount + 1;
		    }
	    	
	    	}
        
        TextView awareView = (TextView)this.findViewById(R.id.cement);
        awareView.setText(prefs.getString("harith", ""));
        
        TextView promptView = (TextView)this.findViewById(R.id.expandable);
        promptView.setText(prefs.getString("boris", ""));
        
	    if (this.offerToShowPrimaryUrl) {
	    	
	        // The network mode must be set before loadAndShow, since both values come from the
	        // same parsed config.
	        arabs.setNetwork(nuevo.mode);
	        arabs.loadAndShow(nuevo.target, this, nuevo.openId, primaryEventKey);
			
	        }
	        
	    String innerCall = temporary.enabled32;
	    if (innerCall == null) {
	    	temporary.enabled32 = "";
	    }
	    
	    // Reuses the earlier parse; this preload check has no isAdTurn step, unlike the show check
	    // above.
	    ParsedConfig later = new ParsedConfig(temporary.enabled32);
	    
	    boolean y1 = arabs.shownToday(this, secondaryEventKey)<later.startLimit;
	    boolean y2 = y1 && (arabs.clickedToday(this, secondaryEventKey) < later.rawLimit);
	    boolean y3 = y2 && (prefs.getLong("whisky", 0) < 1);
	    boolean y4 = y3 && prefs.getBoolean("need", false);
	    
	    if (y1 && y2 && y3 && y4) {
	    	arabs.setNetwork(later.mode);
	    	// Only preloads; OptionsListener and onResume later check whether the preloaded ad is
	    	// ready.
	    	arabs.preload(later.target, this, secondaryEventKey);
	    }
	    
	}
	
	
	@Override
	protected void onDestroy() {
        // Leaves "screaming" at homeTag so no leftover tag affects the next instance.
        SharedPreferences prefs = getSharedPreferences("surveyor", Context.MODE_PRIVATE); prefs.edit().putString("screaming", homeTag).apply();


        
        super.onDestroy();
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
        this.resumeCount = this.resumeCount + 1;
        
        // The first resume follows onCreate directly and is skipped; only returns to the screen
        // are checked.
        if (this.resumeCount > 1) {
        	
    	boolean a2 = (this.resumeCount > 1);
    	
    	boolean a3 = false;
    	
    	if (a2) {
    	// Reads the tag written before leaving: primaryTag and homeTag keep the screen, and
    	// secondaryTag keeps it only when arabs last showed the primary key. Any other value, such
    	// as fallbackTag set by LinkListener, leaves a3 false and the activity finishes.
    	String curTag = getSharedPreferences("surveyor", Context.MODE_PRIVATE).getString("screaming", "");
    	if (curTag.equals(primaryTag)) {
    		a3 = true;
    	}
    	else if (curTag.equals(secondaryTag)) {
    		
    		if (arabs.shownEventKey.equals(primaryEventKey)) {
    			a3 = true;
    		}
    		else if (arabs.shownEventKey.equals(secondaryEventKey)) {
    			a3 = false;
    		}
    		
    	}
    	else if (curTag.equals(homeTag)) {
    		a3 = true;}
    	
    	}
    	
        
        if (a3) {
        	
    		Gson futureGson = new Gson();
			RemoteSettings futureSettings = futureGson.fromJson(prefs.getString("trojans", ""), RemoteSettings.class);
	    	
			String innerCall = futureSettings.enabled32;
        	if (innerCall == null) {
        		futureSettings.enabled32 = "";
        	}
			
	    	ParsedConfig later = new ParsedConfig(futureSettings.enabled32);
		    
	    	boolean y1 = arabs.shownToday(this, secondaryEventKey)<later.startLimit;
	    	boolean y2 = y1 && (arabs.clickedToday(this, secondaryEventKey) < later.rawLimit);
	    	boolean y3 = y2 && (prefs.getLong("whisky", 0) < 1);
	    	boolean y4 = y3 && prefs.getBoolean("need", false);
	    			    	
	    	if (y1 && y2 && y3 && y4) {
	    		boolean adReady = arabs.isPreloadedAdReady(this);
	    		
	    		
	    		// A ready ad for another key is released and replaced with one for
	    		// secondaryEventKey; a ready ad already for that key is kept as is.
	    		if (adReady) {
	        		if(!arabs.preloadEventKey.equals(secondaryEventKey)) {
	        			
	            		arabs.releaseAds(this);
	        	    	arabs.setNetwork(later.mode);
	        	    	arabs.preload(later.target, this, secondaryEventKey);
	        		}
	    		}
	    		
	    		else {
	    	    	arabs.setNetwork(later.mode);
	    	    	arabs.preload(later.target, this, secondaryEventKey);
	    			
	    		}
	    	}
        }

        if (a3 == false) {

    		// Both branches reset the tag to homeTag so the next resume is judged afresh.
    		SharedPreferences prefs = getSharedPreferences("surveyor", Context.MODE_PRIVATE); prefs.edit().putString("screaming", homeTag).apply();


			finish();
        }
        else {
    		
    		SharedPreferences prefs = getSharedPreferences("surveyor", Context.MODE_PRIVATE); prefs.edit().putString("screaming", homeTag).apply();


        }
		
	}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ad results are passed on to arabs without calling super.
		arabs.onCountdownResult(requestCode, resultCode, data);
	}

	
	String homeTag;
	String defaultSimilarity;
	String primaryTag;
	String secondaryTag;
	String sharedEventKey;
	String homeUrl;
	String organismsTag;
	String marketPrefix;
	String fallbackPrefix;
	String webPrefix;
	String fallbackTag;
	String expectedKey;
	String primaryEventKey;
	String secondaryEventKey;
	String pendingTag;
	String trusteeTag;
	String leedsTag;
	String instructedTag;
	String tacklesTag;
	String exerciseTag;
	String matchA;
	String matchB;
	String sanyogTag;
	
	String targetPackage;
	int launchFlags;
	
	boolean offerToShowPrimaryUrl;
	
	Button primaryButton;
	Button secondaryButton;
	
	/**
	 * Opens marketPrefix plus the package name. It prefers an activity from targetPackage, which
	 * gets an explicit component and task flags; NEW_TASK lets a non-Activity context start it.
	 * Otherwise it opens fallbackPrefix plus the name with default resolution, which throws
	 * ActivityNotFoundException if nothing handles it; LinkListener catches that.
	 */
	public void openMarket(Context context, String packageName) {
		
			Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(marketPrefix + packageName));
        	 
        	PackageManager pm = context.getPackageManager();
        	List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        	 
        	boolean foundGoogleMarket = false;
        	// Stops at the first match, so only one activity is started.
        	for (ResolveInfo resolveInfo : list) {
        		if (resolveInfo.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
        	 
        			ActivityInfo info = resolveInfo.activityInfo;
        			ComponentName component = new ComponentName(info.applicationInfo.packageName,
        					info.name);
        			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        			          

        			intent.setComponent(component);
        			context.startActivity(intent);
        			foundGoogleMarket = true;
        			break;
        		}
        	}
        	if (!foundGoogleMarket) {
        		context.startActivity(new Intent(Intent.ACTION_VIEW,
        				Uri.parse(fallbackPrefix + packageName)));
        	}
		
	}
	

	/**
	 * Handles the primary button. The settings are read once, when onCreate builds the listener,
	 * so later changes under "trojans" are not seen.
	 */
	class LinkListener implements View.OnClickListener {
		
	    final LauncherActivity activity;
	    RemoteSettings cadetSettings;
	    
	    LinkListener (LauncherActivity activity1) {
	    	Gson Gson = new Gson();
			cadetSettings = Gson.fromJson(prefs.getString("trojans", ""), RemoteSettings.class);
			this.activity = activity1;
	    }

		@Override
		public void onClick(View arg0) {
			
		    boolean noAdShownToday = (arabs.shownToday(activity, sharedEventKey) == 0);
		    
		    boolean proceedToLegal = true;
		    // Once a shared-key ad was shown today, the market was opened, or the prompt passed 4,
		    // the remote cadet rule decides the target; otherwise the app's own market page opens.
		    if (!noAdShownToday || activity.whiskyCount > 0 || activity.promptCount > 4) {
		    	proceedToLegal = true;
		    }
		    else {
		    	proceedToLegal = false;
		    }
			
			  if (proceedToLegal) {
				  
	        	  String typeCriteria = cadetSettings.cadet.toLowerCase();	        	  
	        	  // matchA applies only on an even count sum. Example: 1+1=2 allows it, 1+2=3
	        	  // leaves only matchB.
	        	  boolean matchA1 = (activity.setCount + activity.saveCount) % 2 == 0 && typeCriteria.equals(matchA);
	        	  boolean matchB1 = typeCriteria.equals(matchB);
	        	  
	        	  if (matchA1 || matchB1) {
	                  
	              	final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder()
	              		.append(webPrefix)
	              		.append(activity.prefs.getString("luton", ""))
	              		.toString()));
	              		
	              		// launchFlags comes from the "similarity" value parsed in onCreate.
	              		intent.addFlags(launchFlags);
	              		
	              		// Setting fallbackTag makes onResume finish this activity when the user
	              		// returns from the URL.
	              		SharedPreferences prefs = getSharedPreferences("surveyor", Context.MODE_PRIVATE); prefs.edit().putString("screaming", fallbackTag).apply();


	              		
	              	    
	          	         try {
	          	        	
	          	        	activity.startActivity(intent);
	          	        } catch (ActivityNotFoundException e1) {

	                  		activity.finish();


	          	        }
	                  
	        	  }
	        	  
	        	  
	        	  else {
	              	
	              	// With no cadet match, an in-app activity opens and "screaming" is not
	              	// changed.
	              	activity.startActivity(new Intent(activity, trilok.class));

		                  
	        	  }
        	  }
	          else {
		              if (whiskyCount < 1 && promptCount < 5) {
				          try {
			        		  
			  				openMarket(activity, activity.getPackageName());

			              	editor = activity.prefs.edit();
			              	// Once "whisky" reaches 1, the "whisky" below 1 checks in onCreate,
			              	// onResume and OptionsListener fail, so no more ads are loaded or
			              	// shown on those paths.
			              	editor.putLong("whisky", 1 + activity.prefs.getLong("whisky", 0));
			              	editor.apply();
			              	prefs = getSharedPreferences("surveyor", Context.MODE_PRIVATE);
			              	activity.whiskyCount = activity.whiskyCount + 1;
			
	          			} catch (ActivityNotFoundException e) {

	                  		activity.finish();


	          			}
		              }
	        	  
	          }
			
		}
	}

	/**
	 * Closes the screen directly from the tertiary button.
	 */
	class FinishListener implements View.OnClickListener {

	    final LauncherActivity activity;

	    FinishListener ( LauncherActivity activity1) {
	    this.activity = activity1;
	    }

		@Override
		public void onClick(View arg0) {
			activity.finish();
		}
	}
	
	/**
	 * Handles the secondary button. It applies the same gates as the primary show check, including
	 * isAdTurn, but uses the secondary key and the enabled32 config read fresh on each click.
	 */
	class OptionsListener implements View.OnClickListener {

	    final LauncherActivity activity;

	    OptionsListener (LauncherActivity activity1) {
	    this.activity = activity1;
	    }

		@Override
		public void onClick(View arg0) {
				
			Gson futureGson = new Gson();
			RemoteSettings futureSettings = futureGson.fromJson(prefs.getString("trojans", ""), RemoteSettings.class);
	    	
			String innerCall = futureSettings.enabled32;
        	if (innerCall == null) {
        		futureSettings.enabled32 = "";
        	}
			
	    	ParsedConfig future = new ParsedConfig(futureSettings.enabled32);
		    
	    	boolean a1 = arabs.shownToday(activity, secondaryEventKey)<future.startLimit;
	    	boolean a2 = a1 && (arabs.clickedToday(activity, secondaryEventKey) < future.rawLimit);
	    	boolean a3 = a2 && (prefs.getLong("whisky", 0) < 1);
	    	boolean a4 = a3 && prefs.getBoolean("need", false);
	    	boolean a5 = a4 && (arabs.isAdTurn(activity, secondaryEventKey, future.windowStart, future.windowLength, future.windowEnd));
	    			    	
	    	if (a1 && a2 && a3 && a4 && a5) {
	    		
		    	boolean adReady = arabs.isPreloadedAdReady(activity);	    		
	    		
		    	if (adReady) {
		    		// The activity stays open while the preloaded ad shows; every other outcome
		    		// finishes it.
		    		arabs.showPreloaded(activity, future.openId, secondaryEventKey);
		    	}
		    	else {

			    	activity.finish();
		    	}
		    	
	    	}
	    		
	    	else {
	    		
				activity.finish();
	    	}

		}
	}
	
}
