// Stand-in for the ad SDK's Ad type; no ad service is rebuilt here.
package com.facebook.ads;

/**
 * Common type of every ad object, handed back to listeners.
 */
public interface Ad {
}
