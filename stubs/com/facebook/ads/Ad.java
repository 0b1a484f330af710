// Plain stand-in for the Facebook Audience Network: an ad handed to listener callbacks.
package com.facebook.ads;

public interface Ad {
}
