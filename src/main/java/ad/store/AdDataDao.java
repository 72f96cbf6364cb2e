/*
 * Declares a lookup by ad type and place id, plus update and insert.
 */
package ad.store;

public interface AdDataDao {
    AdData findAdData(int adType, String placeId);

    void updateAdData(AdData data);

    void insertAdData(AdData data);
}
