/*
 * JSON model pairing an integer index with a string value.
 */
package com.nf.model;

import com.alibaba.fastjson2.annotation.JSONField;

public class NFParamIdx{
    @JSONField(name = "Idx")
    public int Idx;
    @JSONField(name = "Value")
    public String Value;
    public NFParamIdx() {
        super();
    }
}
