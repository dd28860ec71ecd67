// Stand-in for Google Mobile Ads' AdError.
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    // The stand-in has no ad server, so every load fails with "no fill" (code 3).
    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
