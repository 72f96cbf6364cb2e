/*
 * JSON model of a keyed string value with a source and a data type. Its typed getters parse mValue
 * on first call, store the result in a transient field and are left out of serialization.
 */
package com.nf.model;

import com.alibaba.fastjson2.annotation.JSONField;

public class FBCData extends ModelBase {
    @JSONField(name = "mSource")
    public int mSource = 0;
    @JSONField(name = "mKey")
    public String mKey = "";
    @JSONField(name = "mValue")
    public String mValue = "";
    @JSONField(name = "mDataType")
    public int mDataType;

    private transient boolean mBool;
    private transient double mDouble;
    private transient int mInt = 0;
    private transient long mLong;
    private transient boolean isParse = false;

    public FBCData() {

    }

    /**
     * Boolean.parseBoolean is true only for "true" in any case; "1" or "yes" give false.
     */
    @JSONField(serialize = false)
    public boolean getBool() {
        if (!this.isParse) {
            this.isParse = true;
            this.mBool = Boolean.parseBoolean(this.mValue);
        }
        return this.mBool;
    }

    /**
     * "1e3" gives 1000.0; an empty or non-numeric value throws NumberFormatException.
     */
    @JSONField(serialize = false)
    public double getDouble() {
        if (!this.isParse) {
            this.isParse = true;
            this.mDouble = Double.parseDouble(this.mValue);
        }
        return this.mDouble;
    }

    /**
     * "42" gives 42; "4.2", an empty string or a value past int range throws
     * NumberFormatException.
     */
    @JSONField(serialize = false)
    public int getInt() {
        if (!this.isParse) {
            this.isParse = true;
            this.mInt = Integer.parseInt(this.mValue);
        }
        return this.mInt;
    }

    /**
     * Accepts longs such as "9000000000", which getInt would reject.
     */
    @JSONField(serialize = false)
    public long getLong() {
        if (!this.isParse) {
            this.isParse = true;
            this.mLong = Long.parseLong(this.mValue);
        }
        return this.mLong;
    }
}
