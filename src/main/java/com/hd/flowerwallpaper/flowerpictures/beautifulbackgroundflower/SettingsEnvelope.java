/*
 * Pairs a RemoteSettings object with a numeric version, with fields named for Gson in the same
 * way.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

public class SettingsEnvelope {
	
			public RemoteSettings settings;
			public long version;
	
}
