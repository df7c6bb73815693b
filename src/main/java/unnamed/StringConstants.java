/*
 * Mutable static strings holding ad placement ids and a version code.
 */
package unnamed;

public class StringConstants {
	
public static  String interstitialPlacementId = "";

public static  String nativeAdPlacementId = "";

public static  String latestVersionCode = "";

}
