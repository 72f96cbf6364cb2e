package com.nf.model;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSON;

import json.JsonBase;

import com.alibaba.fastjson2.annotation.JSONField;

public class ModelBase extends JsonBase {
    public ModelBase() {
    }

    @JSONField(serialize = false)
    @NonNull
    public String toJSString() {
        // Escapes apostrophes in the values, turns double quotes into single quotes, then unquotes
        // nested arrays and objects so they stay literal.
        return this.toString().replace("'", "\\'").replace("\"", "'").replace("'[", "[").replace("]'", "]").replace("'{", "{").replace("}'", "}");
    }

    @Override
    @JSONField(serialize = false)
    @NonNull
    public String toString() {
        return JSON.toJSONString(this);
    }
}
