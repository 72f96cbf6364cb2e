/*
 * Stand-in for a part of Unity Ads' SCAR adapter library (Unity Ads creates and drives the adapter;
 * its formats wrap Google's ad SDK, which is not here). No network.
 */
package delegate;

/**
 * Receives the signals a request collected, or why it could not.
 */
public interface DelegateListener {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String error);
}
