package com.nf.model;

import java.util.ArrayList;
import java.util.List;

import t7.c_2;

/**
 * mValue starts as an empty list, so size() works before any add.
 */
public class NFList<K> extends ModelBase {
    @c_2(name = "mValue")
    public List<K> mValue = new ArrayList();

    public NFList() {
    }

    public void addData(K data) {
        this.mValue.add(data);
    }

    public int size() {
        return this.mValue.size();
    }
}
