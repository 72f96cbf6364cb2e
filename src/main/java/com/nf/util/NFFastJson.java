/*
 * Holds one fastjson2 JSONObject per instance, private and without accessors.
 */
package com.nf.util;

import com.alibaba.fastjson2.JSONObject;

import base.BaseHolder;

public class NFFastJson extends BaseHolder {
    private final JSONObject json = new JSONObject();
}
