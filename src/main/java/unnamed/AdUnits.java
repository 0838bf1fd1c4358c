/*
 * The interstitial unit name that the tests pass to InterstitialHelper.
 */
package unnamed;

/** Ad unit ids (placeholders: the real ids are not in the sources). */
public class AdUnits {
    public static final String interstitial = "photo_interstitial";
}
