package com.nf.model;

import t7.c_2;

/**
 * mValue keeps the raw text, and the typed getters parse it lazily.
 */
public class FBCData extends ModelBase {
    @c_2(name = "mSource")
    public int mSource = 0;
    @c_2(name = "mKey")
    public String mKey = "";
    @c_2(name = "mValue")
    public String mValue = "";
    @c_2(name = "mDataType")
    public int mDataType;

    private transient boolean mBool;
    private transient double mDouble;
    private transient int mInt = 0;
    private transient long mLong;
    private transient boolean isParse = false;

    public FBCData() {

    }

    /**
     * Parses mValue on the first call only. Malformed text makes the numeric getters throw
     * NumberFormatException, but parseBoolean never throws and returns false.
     */
    @c_2(serialize = false)
    public boolean getBool() {
        if (!this.isParse) {
            this.isParse = true;
            this.mBool = Boolean.parseBoolean(this.mValue);
        }
        return this.mBool;
    }

    @c_2(serialize = false)
    public double getDouble() {
        if (!this.isParse) {
            this.isParse = true;
            this.mDouble = Double.parseDouble(this.mValue);
        }
        return this.mDouble;
    }

    @c_2(serialize = false)
    public int getInt() {
        if (!this.isParse) {
            this.isParse = true;
            this.mInt = Integer.parseInt(this.mValue);
        }
        return this.mInt;
    }

    @c_2(serialize = false)
    public long getLong() {
        if (!this.isParse) {
            this.isParse = true;
            this.mLong = Long.parseLong(this.mValue);
        }
        return this.mLong;
    }
}
