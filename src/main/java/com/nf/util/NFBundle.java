/*
 * Wraps an Android Bundle with a label, a pool flag and a put path that turns strings into typed
 * values. obtainPooled either reuses an instance from the registry or builds one, then empties or
 * creates its Bundle, so an instance handed out never carries old entries. recycle resets the
 * label, the flag and json, then returns the instance to the registry. putString and putValue send
 * text through putTyped, where a type code read from the key picks the Bundle type and cuts a
 * suffix off the key.
 */
package com.nf.util;

import android.os.Bundle;

import java.util.HashMap;

import base.BaseHolder;

import org.json.JSONObject;

import app.pool.ObjectPoolRegistry;

import app.util3.StringUtils;

public class NFBundle extends BaseHolder {

    private Bundle bundle;

    public int index;

    /**
     * Set by createWith and reset to false by recycle; obtainPooled never writes it.
     */
    public boolean pooled = false;

    public String label = "";

    private StringBuilder builder = null;

    HashMap map = null;

    JSONObject json = null;


    public static NFBundle obtain() {
        return obtainPooled(false);
    }

    public static NFBundle create(String key, String value) {
        return createWith(key, value, false);
    }

    /**
     * Always draws through obtain, so the registry is asked whatever pooled is; the flag is only
     * recorded on the instance afterwards. The value goes in with a direct Bundle putString, which
     * bypasses the key-suffix parsing of putTyped.
     */
    public static NFBundle createWith(String key, String value, boolean pooled) {
        NFBundle nfBundle = NFBundle.obtain();
        nfBundle.pooled = pooled;
        nfBundle.bundle.putString(key, value);
        return nfBundle;
    }

    /**
     * Passing true skips the registry and always builds a new instance; false asks the registry
     * first and falls back to construction when it yields null.
     */
    public static NFBundle obtainPooled(boolean pooled) {
        NFBundle nfBundle = null;
        if (!pooled) {
            nfBundle = (NFBundle) ObjectPoolRegistry.acquire(NFBundle.class);
        }
        if (null == nfBundle) {
            nfBundle = new NFBundle();
        }
        // A reused instance keeps its Bundle across recycle, so the Bundle is cleared here rather
        // than replaced.
        if (nfBundle.bundle != null) {
            nfBundle.bundle.clear();
        } else {
            nfBundle.bundle = new Bundle();
        }
        return nfBundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Bundle.clone copies the mapping but not the values themselves, so mutable values stay shared
     * with this wrapper.
     */
    public Bundle cloneBundle() {
        return (Bundle) bundle.clone();
    }

    public void putDouble(String key, double value) {
        bundle.putDouble(key, value);
    }

    public void putInt(String key, int value) {
        bundle.putInt(key, value);
    }

    public void putLong(String key, long value) {
        bundle.putLong(key, value);
    }

    /**
     * Goes through putTyped, so a key with a type suffix is stored shortened and its value parsed;
     * text that does not parse as a number throws NumberFormatException.
     */
    public void putString(String key, String value) {
        putTyped(key, value, bundle);
    }

    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    public void putValue(String key, Object value) {
        // Null is stored as an empty string under the key.
        if (null == value) {
            putString(key, "");
            return;
        }
        // Only Boolean, Integer, Long, Double and String values are stored; any other type, such
        // as Float, is silently skipped.
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Double) {
            putDouble(key, ((Double) value));
        } else if (value instanceof String) {
            putString(key, (String) value);
        }
    }

    /**
     * The Bundle is not cleared here; its contents survive until the next obtainPooled clears it.
     */
    public void recycle() {
        this.pooled = false;
        this.label = "";
        this.json = null;
        ObjectPoolRegistry.release(this);
    }

    @Override
    public String toString() {
        return label + ";bundle=" + bundle.toString();
    }

    // The key's type suffix selects the value type; the suffix is cut from the stored key.
    public static void putTyped(String key, String value, Bundle bundle) {
        // A null bundle makes the call a no-op.
        if (null != bundle) {
            int length = key.length();
            int typeCode = StringUtils.getTypeCode(key);
            // Each branch cuts a fixed count of characters from the end of the key: for example,
            // code 1 on a 10-character key stores an int under its first 6 characters.
            if (typeCode == 1) {
                key = key.substring(0, length - 4);
                bundle.putInt(key, Integer.parseInt(value));
            } else if (typeCode == 2) {
                key = key.substring(0, length - 5);
                bundle.putLong(key, Long.parseLong(value));

            } else if (typeCode == 3) {
                key = key.substring(0, length - 7);
                bundle.putDouble(key, Double.parseDouble(value));

            } else if (typeCode == 4) {
                key = key.substring(0, length - 5);
                // Boolean.parseBoolean yields true only for "true" in any letter case; any other
                // text, including an empty string, becomes false.
                bundle.putBoolean(key, Boolean.parseBoolean(value));

            } else {
                bundle.putString(key, value);
            }

        }

    }
}
