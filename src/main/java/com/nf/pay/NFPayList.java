package com.nf.pay;

import java.util.ArrayList;
import java.util.List;

import t7.c_2;

public class NFPayList {
    @c_2(name = "mValue")
    public List<NFPayData> mValue = new ArrayList<>();
    @c_2(name = "mType")
    public int mType;

    public NFPayList() {
    }

    /**
     * Throws IndexOutOfBoundsException for any index outside 0 to size()-1.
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
