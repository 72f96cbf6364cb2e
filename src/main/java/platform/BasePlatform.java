package platform;

import impl.Implementation;

/**
 * Picks the implementation of platform services for the running API level; this base gives the
 * default one.
 */
public class BasePlatform {
    public Implementation createImplementation() {
        return new Implementation();
    }
}
