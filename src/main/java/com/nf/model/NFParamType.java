package com.nf.model;

import t7.c_2;

/**
 * Pairs a value with a type code, serialized as Type and Value.
 */
public class NFParamType{
    @c_2(name = "Type")
    public int Type;
    @c_2(name = "Value")
    public String Value;
    public NFParamType() {
        super();
    }
}
