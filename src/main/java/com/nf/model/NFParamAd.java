/*
 * Plain JSON model of ad parameters: value strings, a request count and a delay, mapped by their
 * own names.
 */
package com.nf.model;

import com.alibaba.fastjson2.annotation.JSONField;

public class NFParamAd {
    @JSONField(name = "Value")
    public String Value;
    @JSONField(name = "OtherValue")
    public String OtherValue ;
    @JSONField(name = "Requests")
    public int Requests ;
    @JSONField(name = "TestValue")
    public String TestValue;
    @JSONField(name = "Delay")
    public double Delay ;
    public NFParamAd() {
        super();
    }
}
