/*
 * Records a library's name and its reflectively read version, but only while logging is enabled;
 * when it is disabled the call returns early and leaves both values unset.
 */
package com.nf.adapter;

import app.util3.ReflectUtils;

import app.util.Logger;

public abstract class LibraryInfo {

    private String mLibName;
    private String libVersionCode;

    public void logVersionName(String libName, String className) {
        if (!Logger.isEnabled())
            return;
        mLibName = libName;
        libVersionCode = ReflectUtils.getVersionInfo(libName, className);
    }

    public String getLibName() {
        return mLibName;
    }

    public String getLibVersionCode() {
        return libVersionCode;
    }
}
