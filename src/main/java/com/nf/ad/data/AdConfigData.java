package com.nf.ad.data;

import com.nf.model.ModelBase;

import serial.FieldName;

/**
 * Per-placement ad configuration. Each field is read from the key named in its FieldName, which
 * matches the field name exactly.
 */
public class AdConfigData extends ModelBase {

    @FieldName(name = "Idx")
    public String Idx;
    @FieldName(name = "CpPlaceId")
    public String CpPlaceId;

    @FieldName(name = "Status")
    public int Status;
    @FieldName(name = "AdIdx")
    public String AdIdx;
    @FieldName(name = "AdType")
    public int AdType;
    @FieldName(name = "Total")
    public int Total;
    @FieldName(name = "ConditionCode")
    public String ConditionCode;
    @FieldName(name = "Evaluator")
    public String Evaluator;
    @FieldName(name = "RefreshTime")
    public int RefreshTime;
    @FieldName(name = "CdTime")
    public int CdTime;
    @FieldName(name = "ProtectionTime")
    public int ProtectionTime;
    @FieldName(name = "Value")
    public String Value;
}
