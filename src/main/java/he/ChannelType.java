/*
 * Two channel constants, each holding the same string as its constant name, which getValue
 * returns.
 */
package he;

/**
 * Store channels named in UMENG_CHANNEL.
 */
public enum ChannelType {
    MiGP("MiGP"),
    GP("GP");

    private final String value;

    ChannelType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
