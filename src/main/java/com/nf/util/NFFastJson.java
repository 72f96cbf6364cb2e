package com.nf.util;

import com.alibaba.fastjson2.f_2;

import base.BaseHolder;

/**
 * Each instance creates its own json object, and the final field never replaces it.
 */
public class NFFastJson extends BaseHolder {
    private final com.alibaba.fastjson2.f_2 json = new f_2();
}
