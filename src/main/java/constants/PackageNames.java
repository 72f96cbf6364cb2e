package constants;

/**
 * Channel names compared with the UMENG_CHANNEL meta-data.
 */
public enum PackageNames {
    WhitePackage("WhitePackage");

    private final String value;

    PackageNames(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
