package com.nf.model;

import t7.c_2;

/**
 * The serialized names are the same as the Java field names.
 */
public class NFDeepLinkData extends ModelBase {
    @c_2(name = "mPassthrough")
    public String mPassthrough;
    @c_2(name = "mIsDeferred")
    public boolean mIsDeferred;
    @c_2(name = "mDeeplink")
    public String mDeeplink;

    public NFDeepLinkData() {
    }
}
