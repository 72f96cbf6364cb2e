package com.nf.pay;

import t7.c_2;

public class NFPayData {
    @c_2(name = "mProductId")
    public String mProductId;
    @c_2(name = "mPrice")
    public String mPrice;
    @c_2(name = "mStatus")
    public int mStatus;
    @c_2(name = "mQuantity")
    public int mQuantity;
    @c_2(name = "mPriceCurrencyCode")
    public String mPriceCurrencyCode;
    /**
     * The price in micros is a long, kept beside the display string mPrice.
     */
    @c_2(name = "mPriceAmountMicros")
    public long mPriceAmountMicros;
    @c_2(name = "mOrderId")
    public String mOrderId;
    @c_2(name = "mPayId")
    public int mPayId;
    @c_2(name = "mPayType")
    public int mPayType;
    @c_2(name = "mType")
    public int mType;
    /**
     * Both purchase times default to 0 when absent.
     */
    @c_2(name = "mPurchaseTime")
    public long mPurchaseTime = 0l;
    @c_2(name = "mPurchaseDateTo")
    public long mPurchaseDateTo = 0l;

    public NFPayData() {
        super();
    }
}
