/*
 * Plain JUnit tests, with no Android runtime, of how ParsedConfig reads a comma-separated ad rule
 * into eight fields.
 */
package com.hd.flowerwallpaper.flowerpictures.beautifulbackgroundflower;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ParsedConfigTest {

    private static String fields(ParsedConfig c) {
        return c.startLimit + "," + c.openId + "," + c.rawLimit + "," + c.windowStart + "," + c.windowLength + ","
                + c.windowEnd + "," + c.mode + "," + c.target;
    }

    @Test
    public void eightFieldsAreReadInOrderWithoutSpaces() {
        // Spaces around fields are dropped and the mode is lowercased, so " AdMob " becomes admob.
        assertEquals("3,2000,4,1,2,50,admob,unit#1", fields(new ParsedConfig(" 3, 2000,4,1,2,50, AdMob ,unit#1")));
    }

    @Test
    public void windowLengthBelowOneBecomesOne() {
        assertEquals("3,0,4,1,1,50,unity,g#p", fields(new ParsedConfig("3,0,4,1,-5,50,unity,g#p")));
    }

    @Test
    public void anIncompleteOrNonNumericRuleAllowsNothing() {
        // A missing eighth field, a non-numeric or empty number, or an empty string each give zero
        // numbers and empty strings.
        String none = "0,0,0,0,0,0,,";
        assertEquals(none, fields(new ParsedConfig("")));
        assertEquals(none, fields(new ParsedConfig("3,0,4,1,2,50,admob")));
        assertEquals(none, fields(new ParsedConfig("3,x,4,1,2,50,admob,unit")));
        assertEquals(none, fields(new ParsedConfig("3,0,4,1,,50,admob,unit")));
    }
}
