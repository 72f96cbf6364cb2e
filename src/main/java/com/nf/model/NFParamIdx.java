package com.nf.model;

import t7.c_2;

/**
 * Pairs a value with an index, serialized as Idx and Value.
 */
public class NFParamIdx{
    @c_2(name = "Idx")
    public int Idx;
    @c_2(name = "Value")
    public String Value;
    public NFParamIdx() {
        super();
    }
}
