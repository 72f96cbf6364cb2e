package payment;

/**
 * A payment module ("nf_google_pay", "nf_amazon_appstrore").
 */
public interface PaymentAdapter {
    void checkOrder();

    void checkSubs();
}
