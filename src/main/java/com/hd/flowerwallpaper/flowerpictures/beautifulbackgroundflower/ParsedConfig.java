/*
 * Parses one comma-separated remote string into daily limits, an id, a window, a network mode and
 * a target. Missing or malformed input gives all zeros and empty strings instead of throwing from
 * the early checks.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

public class ParsedConfig {
	long startLimit;
	long openId;
	long rawLimit;
	long windowStart;
	long windowLength;
	long windowEnd;
	String mode;
	String target;
	
       /**
        * Needs at least 8 pieces. Pieces 0 to 2 must parse as longs after spaces are removed, and
        * pieces 3 and 4 must be non-empty; then pieces 0 to 7 are read in order and extra pieces
        * are ignored. Example: "2,5,3,1,0,4,Net,xyz" gives startLimit 2, openId 5, rawLimit 3,
        * windowStart 1, windowLength 0 raised to 1, windowEnd 4, mode "net", target "xyz". split
        * drops trailing empty pieces, so "1,2,3,4,5,6,7," has only 7 pieces and yields zeros.
        */
       public ParsedConfig (String raw) {
   	    String input = raw;
   		String[] separated = input.split(","); 
   		
   		if (separated.length > 7){
   			if(isNumeric(separated[0].replace(" ", ""))) {
   				if(isNumeric(separated[1].replace(" ", ""))){if(isNumeric(separated[2].replace(" ", ""))) {if(!separated[3].replace(" ", "").equals("")) {if(!separated[4].replace(" ", "").equals("")) {
   				this.startLimit = Long.parseLong(separated[0].replace(" ", ""));this.openId = Long.parseLong(separated[1].replace(" ", ""));this.rawLimit = Long.parseLong(separated[2].replace(" ", ""));this.windowStart = Long.parseLong(separated[3].replace(" ", ""));
   				this.windowLength = Long.parseLong(separated[4].replace(" ", ""));
   				// windowLength is kept at 1 or more.
   				if (this.windowLength < 1) {
   					this.windowLength = 1; 
   				}
   				this.windowEnd = Long.parseLong(separated[5].replace(" ", ""));this.mode = separated[6].replace(" ", "").toLowerCase();this.target = separated[7].replace(" ", "");}else{this.startLimit = 0;this.openId = 0;this.rawLimit = 0;this.windowStart = 0;this.windowLength = 0;this.windowEnd = 0;this.mode = "";this.target = "";}}
   				else
   				{this.startLimit = 0;this.openId = 0;this.rawLimit = 0;this.windowStart = 0;this.windowLength = 0;this.windowEnd = 0;this.mode = "";this.target = "";}}
   				else
   				{this.startLimit = 0;this.openId = 0;this.rawLimit = 0;this.windowStart = 0;this.windowLength = 0;this.windowEnd = 0;this.mode = "";this.target = "";}}
   				else
   				{this.startLimit = 0;this.openId = 0;this.rawLimit = 0;this.windowStart = 0;this.windowLength = 0;this.windowEnd = 0;this.mode = "";this.target = "";}}
   			else
   			{this.startLimit = 0;this.openId = 0;this.rawLimit = 0;this.windowStart = 0;this.windowLength = 0;this.windowEnd = 0;this.mode = "";this.target = "";}}
   		else
   		{this.startLimit = 0;this.openId = 0;this.rawLimit = 0;this.windowStart = 0;this.windowLength = 0;this.windowEnd = 0;this.mode = "";this.target = "";}
   	    
   }
       /**
        * True only when parseLong accepts the text, so an empty string, a decimal or a value
        * beyond the long range returns false.
        */
       public boolean isNumeric(String str)
       {
           try
           {
             Long.parseLong(str);
           }
           catch(NumberFormatException nfe)
           {
             return false;
           }
           return true;
       }
}
