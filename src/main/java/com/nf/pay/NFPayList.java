/*
 * JSON list of purchase records under mValue, with one type for the whole list; addData appends
 * and Get reads by position.
 */
package com.nf.pay;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson2.annotation.JSONField;

public class NFPayList {
    @JSONField(name = "mValue")
    public List<NFPayData> mValue = new ArrayList<>();
    @JSONField(name = "mType")
    public int mType;

    public NFPayList() {
    }

    /**
     * Throws IndexOutOfBoundsException when index is below 0 or at least size().
     */
    public NFPayData Get(int index)
    {
        return mValue.get(index);
    }

    public void addData(NFPayData data) {
        this.mValue.add(data);
    }

    public int size() {
        return this.mValue.size();
    }
}
