/*
 * Holds one nf_ad_data row of per-place ad counters and revenue totals; extraCount and extraFlag
 * are not stored by AdDataDaoImpl.
 */
package ad.store;

import com.nf.model.ModelBase;

public class AdData extends ModelBase {
    public int impressionNum;
    public int extraCount;
    public int videoCompleteNum;
    public int clickNum;
    public int extraFlag;
    public int uid;
    public String placeId;
    public int adType;
    public double lastRevenue;
    public double totalRevenue;
    public double total5Revenue;
    public int total5RevenueNum;
}
