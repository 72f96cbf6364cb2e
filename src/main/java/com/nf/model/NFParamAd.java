package com.nf.model;

import t7.c_2;

/**
 * A plain holder with no ModelBase toString or toJSString.
 */
public class NFParamAd {
    @c_2(name = "Value")
    public String Value;
    @c_2(name = "OtherValue")
    public String OtherValue ;
    @c_2(name = "Requests")
    public int Requests ;
    @c_2(name = "TestValue")
    public String TestValue;
    @c_2(name = "Delay")
    public double Delay ;
    public NFParamAd() {
        super();
    }
}
