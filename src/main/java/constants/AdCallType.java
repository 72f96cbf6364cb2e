package constants;

/**
 * Ad callback statuses carried in AdInfo.mStatus. getValue and getStatus give the same number.
 */
public enum AdCallType {
    CALL_SUCCESS(1),
    CALL_FAILED(2),
    CALL_CLOSE(3),
    CALL_START(4),
    CALL_AD_LOADED(5),
    CALL_AD_SHOW(6),
    CALL_AD_IMPRESSION(7),
    CALL_AD_CLICK(8),
    CALL_AD_COMPLETED(9),
    CALL_AD_DISPLAY_FAILED(10),
    CALL_AD_SHOWED(11),
    CALL_Revenue(12);

    private final int value;

    AdCallType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getStatus() {
        return value;
    }
}
