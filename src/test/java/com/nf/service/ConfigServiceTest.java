/*
 * Checks the ConfigService held by ServiceHub, which is expected to have loaded its asset when the
 * application started, along with its fallbacks for missing keys and the asset and Base64 helpers.
 * All the tests read the same shared instance. One of them calls onCreate with a missing asset,
 * and it expects the values loaded earlier to stay in place.
 */
package com.nf.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util3.AssetUtils;
import app.util3.Base64Util;
import hub.ServiceHub;

@RunWith(RobolectricTestRunner.class)
public class ConfigServiceTest {

    @Test
    public void applicationStartLoadsTheConfigAsset() {
        ConfigService config = ServiceHub.getConfig();
        // findConfig reports that the asset was read; the values below come from the asset's keys,
        // one of them nested under MiMaxTopon.
        assertTrue(config.findConfig);
        assertEquals("crush_saga_settings", config.getOtherString("lib_save_file_name"));
        assertEquals(60, config.getOtherInteger("lib_firebase_timeout"));
        assertTrue(config.getOtherBool("lib_ad_open_splash"));
        assertTrue(config.isConsentCheckEnabled());
        assertEquals("Crush Saga", config.getParam("game_name"));
        assertEquals("crush-saga-max-sdk-key", config.getConfig().getJSONObject("MiMaxTopon").getString("lib_applovin_sdk_key_here"));
    }

    @Test
    public void missingKeysFallBackAsDocumented() {
        ConfigService config = ServiceHub.getConfig();
        // Each getter falls back in its own way: getParam returns the key itself, the string
        // getter null, the integer getter 0 and the bool getter false. A new ConfigService that
        // never ran onCreate returns 0 from getOtherStrToInt.
        assertEquals("no_such_param", config.getParam("no_such_param"));
        assertNull(config.getOtherString("no_such_key"));
        assertEquals(0, config.getOtherInteger("no_such_key"));
        assertFalse(config.getOtherBool("no_such_key"));
        assertEquals("a config that did not load", 0, new ConfigService().getOtherStrToInt("lib_firebase_timeout"));
    }

    @Test
    public void anUnreadableAssetKeepsTheEarlierConfig() {
        ConfigService config = ServiceHub.getConfig();
        // Loading a missing asset clears findConfig but keeps the values read before it.
        config.onCreate(RuntimeEnvironment.getApplication(), "no_such_asset.json");
        assertFalse(config.findConfig);
        assertEquals("crush_saga_settings", config.getOtherString("lib_save_file_name"));
    }

    @Test
    public void assetReadingAndBase64Decoding() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String text = AssetUtils.readAsset(context, "block_puzzle_guardian_mi_ga_assets.json");
        // readAsset is expected to return the text without newline characters.
        assertFalse(text.contains("\n"));
        // decodeString returns null for input that is not Base64 instead of throwing.
        assertNull(Base64Util.decodeString("%%% not base64 %%%"));
        assertEquals("crush saga", Base64Util.decodeString("Y3J1c2ggc2FnYQ=="));
        // A missing asset must throw a RuntimeException whose message starts with the
        // readAssetConfigJson prefix. The test passes through the return in the catch, and
        // reaching the throw below fails it.
        try {
            AssetUtils.readAsset(context, "no_such_asset.json");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("readAssetConfigJson error:"));
            return;
        }
        throw new AssertionError("a missing asset must throw");
    }
}
