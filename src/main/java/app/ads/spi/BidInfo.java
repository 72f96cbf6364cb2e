package app.ads.spi;

import cl.f0_2;

import mediation.Adapter;

public interface BidInfo {

    Double getPrice();

    Boolean isValid();

    Adapter getAdapter();

    Object create(hl.e_2 completion);

    abstract class Defaults {

        /**
         * Returns f0_2.a whatever bid and completion are; both arguments go unused.
         */
        public static Object fallback(BidInfo bid, hl.e_2 completion) {
            return f0_2.a;
        }
    }
}
