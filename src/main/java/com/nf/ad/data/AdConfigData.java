package com.nf.ad.data;

import com.nf.model.ModelBase;

import com.alibaba.fastjson2.annotation.JSONField;

/**
 * Per-placement ad configuration. Each field is read from the key named in its JSONField, which
 * matches the field name exactly.
 */
public class AdConfigData extends ModelBase {

    @JSONField(name = "Idx")
    public String Idx;
    @JSONField(name = "CpPlaceId")
    public String CpPlaceId;

    @JSONField(name = "Status")
    public int Status;
    @JSONField(name = "AdIdx")
    public String AdIdx;
    @JSONField(name = "AdType")
    public int AdType;
    @JSONField(name = "Total")
    public int Total;
    @JSONField(name = "ConditionCode")
    public String ConditionCode;
    @JSONField(name = "Evaluator")
    public String Evaluator;
    @JSONField(name = "RefreshTime")
    public int RefreshTime;
    @JSONField(name = "CdTime")
    public int CdTime;
    @JSONField(name = "ProtectionTime")
    public int ProtectionTime;
    @JSONField(name = "Value")
    public String Value;
}
