/*
 * Lists the three ad formats as plain constants with no fields.
 */
package app.ads;

public enum AdType {
    INTERSTITIAL, REWARDED, BANNER
}
