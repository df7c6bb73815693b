// Stand-in for the ad SDK's error type; only the "no fill" answer is ever produced.
package com.facebook.ads;

public class AdError {
    /** What every load answers, since no ad service is reachable. */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
