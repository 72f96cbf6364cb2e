/*
 * JSON model pairing an integer type with a string value.
 */
package com.nf.model;

import com.alibaba.fastjson2.annotation.JSONField;

public class NFParamType{
    @JSONField(name = "Type")
    public int Type;
    @JSONField(name = "Value")
    public String Value;
    public NFParamType() {
        super();
    }
}
