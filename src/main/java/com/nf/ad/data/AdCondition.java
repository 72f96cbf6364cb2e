package com.nf.ad.data;

import com.nf.model.ModelBase;

import serial.FieldName;

/**
 * Serialized condition record. Each field uses the key named in its FieldName.
 */
public class AdCondition extends ModelBase {

    @FieldName(name = "key")
    public String key;

    @FieldName(name = "expression")
    public String expression;

    @FieldName(name = "value")
    public int value;

    @FieldName(name = "extra")
    public String extra;
}
