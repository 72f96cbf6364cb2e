/*
 * JSON model of one purchase record: product, price and currency, quantity, order and payment
 * identifiers, type, status and purchase times, each mapped under its field name.
 */
package com.nf.pay;

import com.alibaba.fastjson2.annotation.JSONField;

public class NFPayData {
    @JSONField(name = "mProductId")
    public String mProductId;
    @JSONField(name = "mPrice")
    public String mPrice;
    @JSONField(name = "mStatus")
    public int mStatus;
    @JSONField(name = "mQuantity")
    public int mQuantity;
    @JSONField(name = "mPriceCurrencyCode")
    public String mPriceCurrencyCode;
    /**
     * Kept as a long, apart from the display string in mPrice.
     */
    @JSONField(name = "mPriceAmountMicros")
    public long mPriceAmountMicros;
    @JSONField(name = "mOrderId")
    public String mOrderId;
    @JSONField(name = "mPayId")
    public int mPayId;
    @JSONField(name = "mPayType")
    public int mPayType;
    @JSONField(name = "mType")
    public int mType;
    /**
     * Both times stay 0 unless JSON or a caller sets them.
     */
    @JSONField(name = "mPurchaseTime")
    public long mPurchaseTime = 0l;
    @JSONField(name = "mPurchaseDateTo")
    public long mPurchaseDateTo = 0l;

    public NFPayData() {
        super();
    }
}
