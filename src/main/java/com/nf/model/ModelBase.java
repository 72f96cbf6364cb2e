package com.nf.model;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.f_2;

import json.JsonBase;

import t7.c_2;

public class ModelBase extends JsonBase {
    public ModelBase() {
    }

    @c_2(serialize = false)
    @NonNull
    public String toJSString() {
        // Escapes apostrophes in the values, turns double quotes into single quotes, then unquotes
        // nested arrays and objects so they stay literal.
        return this.toString().replace("'", "\\'").replace("\"", "'").replace("'[", "[").replace("]'", "]").replace("'{", "{").replace("}'", "}");
    }

    @Override
    @c_2(serialize = false)
    @NonNull
    public String toString() {
        return f_2.D(this);
    }
}
