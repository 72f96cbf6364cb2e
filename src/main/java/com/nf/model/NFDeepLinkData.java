/*
 * JSON model of a deep link, its passthrough data and a deferred flag; ModelBase supplies its JSON
 * string forms.
 */
package com.nf.model;

import com.alibaba.fastjson2.annotation.JSONField;

public class NFDeepLinkData extends ModelBase {
    @JSONField(name = "mPassthrough")
    public String mPassthrough;
    @JSONField(name = "mIsDeferred")
    public boolean mIsDeferred;
    @JSONField(name = "mDeeplink")
    public String mDeeplink;

    public NFDeepLinkData() {
    }
}
