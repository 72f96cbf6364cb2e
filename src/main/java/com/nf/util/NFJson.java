/*
 * Holds one org.json JSONObject per instance, private and without accessors.
 */
package com.nf.util;

import base.BaseHolder;

import org.json.JSONObject;

public class NFJson extends BaseHolder {
    private final JSONObject json = new JSONObject();
}
