/*
 * Checks three object pools and one parse cache. AdParam, NFBundle and AdInfo instances given back
 * by recycling are reset and handed out again by the next create or obtain call.
 * KeyedCacheRegistry returns one parsed object per JSON text and key. Robolectric runs the tests
 * because NFBundle wraps an Android Bundle.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nf.ad.data.AdInfo;
import com.nf.ad.data.AdParam;
import com.nf.util.NFBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    @Test
    public void releasedObjectsAreClearedAndHandedOutAgain() {
        AdParam param = AdParam.Create();
        param.mType = 3;
        param.mCpPlaceId = "int_main";
        // Recycling puts the object back into the pool. The next Create is then expected to return
        // this same instance, with mType reset to 0 and mCpPlaceId reset to null.
        param.Recycle();
        AdParam again = AdParam.Create();
        assertSame(param, again);
        assertEquals(0, again.mType);
        assertNull(again.mCpPlaceId);
        // The pool is now empty, so a further Create must build a new instance.
        assertNotSame(again, AdParam.Create());
    }

    @Test
    public void keyedCacheParsesOnceAndReturnsTheSameObject() {
        String json = "{\"mType\":4,\"mCpPlaceId\":\"reward_coins\"}";
        // The cast is needed because get returns a general type; the number 7 is part of the cache
        // key together with the text.
        AdParam first = (AdParam) KeyedCacheRegistry.get(json, 7, AdParam.class);
        assertEquals(4, first.mType);
        assertEquals("reward_coins", first.mCpPlaceId);
        // A repeat lookup with the same text and key returns the cached instance instead of a new
        // parse.
        assertSame(first, KeyedCacheRegistry.get(json, 7, AdParam.class));
        // A different text under key 1 yields null rather than a parsed object.
        assertNull(KeyedCacheRegistry.get("{\"mType\":5}", 1, AdParam.class));
    }

    @Test
    public void bundlesTypeTheirValuesByKeySuffixAndComeBackEmpty() {
        NFBundle bundle = NFBundle.create("type", "reward_coins");
        // Keys ending in _int, _double or _bool have their string value converted and stored under
        // the key without the suffix. For example, "level_int" with "12" becomes int 12 under
        // "level", and "TRUE" becomes boolean true under "win".
        bundle.putString("level_int", "12");
        bundle.putString("score_double", "1.5");
        bundle.putString("win_bool", "TRUE");
        // putValue stores the Long as given, under the key unchanged.
        bundle.putValue("coins", 40L);
        assertEquals(12, bundle.getBundle().getInt("level"));
        assertEquals(1.5, bundle.getBundle().getDouble("score"), 0);
        assertTrue(bundle.getBundle().getBoolean("win"));
        assertEquals(40L, bundle.getBundle().getLong("coins"));
        assertEquals("reward_coins", bundle.getBundle().getString("type"));
        // After recycle, obtain hands back the same wrapper with an emptied Bundle, so keys from
        // this event do not carry into the next one.
        bundle.recycle();

        NFBundle next = NFBundle.obtain();
        assertSame(bundle, next);
        assertTrue(next.getBundle().isEmpty());
    }

    @Test
    public void adInfoFromThePoolGetsFreshStrings() {
        AdInfo info = AdInfo.Create(4, 9, "reward_coins");
        info.ecpm = "12";
        AdInfo.Recycle(info);
        AdInfo again = AdInfo.Create();
        assertSame(info, again);
        // The pooled AdInfo comes back with ecpm reset to "0". mType, mStatus and mPlaceId keep
        // the values passed to Create(4, 9, ...), as the toString JSON below shows. That JSON
        // leaves every other string field empty and lists its keys in alphabetical order.
        assertEquals("0", again.ecpm);
        assertEquals("{\"adSourceId\":\"\",\"adSourceName\":\"\",\"adUnitId\":\"\",\"ecpm\":\"0\",\"mErrorCode\":\"\",\"mErrorMessage\":\"\",\"mNetWorkId\":\"\",\"mPlaceId\":\"reward_coins\",\"mStatus\":9,\"mType\":4}",
                again.toString());
    }
}
