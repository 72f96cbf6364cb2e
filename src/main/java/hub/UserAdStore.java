package hub;

import ad.store.AdData;
import ad.store.AdDataDao;

import com.nf.ad.AdManager;
import com.nf.room.AppDatabase;

/**
 * The player's own statistics per ad type, one nf_ad_data row each, keyed by the type and its
 * name.
 */
public class UserAdStore {

    private static AdDataDao dao() {
        return AppDatabase.getDatabase(ServiceHub.getAppHost().getApplication()).getAdDao();
    }

    /**
     * The stored row of the type, or a new one that is not stored yet.
     */
    public AdData getUserAd(int type) {
        String placeId = AdManager.getAdTypeName(type);
        AdData data = dao().findAdData(type, placeId);
        if (data == null) {
            data = new AdData();
            data.adType = type;
            data.placeId = placeId;
        }
        return data;
    }

    /**
     * Inserts a new row and takes its uid, or updates the stored one.
     */
    public void saveUserAd(AdData data) {
        AdDataDao dao = dao();
        if (data.uid == 0) {
            dao.insertAdData(data);
            AdData stored = dao.findAdData(data.adType, data.placeId);
            if (stored != null) {
                data.uid = stored.uid;
            }
        } else {
            dao.updateAdData(data);
        }
    }
}
