/*
 * Generic JSON wrapper that serializes its items as a list under mValue; addData appends and size
 * counts.
 */
package com.nf.model;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson2.annotation.JSONField;

public class NFList<K> extends ModelBase {
    @JSONField(name = "mValue")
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
