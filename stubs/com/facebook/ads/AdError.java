// Plain stand-in for the Facebook Audience Network: a load error. The stand-in never fails a
// load, so nothing creates one here.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
