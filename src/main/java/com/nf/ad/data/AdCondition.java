package com.nf.ad.data;

import com.nf.model.ModelBase;

import com.alibaba.fastjson2.annotation.JSONField;

/**
 * Serialized condition record. Each field uses the key named in its JSONField.
 */
public class AdCondition extends ModelBase {

    @JSONField(name = "key")
    public String key;

    @JSONField(name = "expression")
    public String expression;

    @JSONField(name = "value")
    public int value;

    @JSONField(name = "extra")
    public String extra;
}
