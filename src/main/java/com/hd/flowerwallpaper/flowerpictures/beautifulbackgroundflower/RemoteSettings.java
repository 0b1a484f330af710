/*
 * Holds the remote settings JSON stored under "trojans". LauncherActivity reads battles against
 * its expected key, cadet as a lowercased match string, enabled31 and enabled32 as ParsedConfig
 * strings, and inputs as a count threshold. Keys absent from the JSON stay null or 0 after Gson
 * parsing.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

// Field names are the JSON keys read by Gson.
public class RemoteSettings {
	
	     	public String bacterial;
	     	public String battles;
			public long boob;
	     	public String cadet;
	     	public String enabled11;
	     	public String enabled12;
	     	public String enabled21;
	     	public String enabled22;
	     	public String enabled31;
	     	public String enabled32;
	     	public String enabled41;
	     	public String enabled42;
			public long inputs;
	     	public String malicious;
			public long nicaragua;
	     	public long revenue;
	     	public long teaches;
	
}
