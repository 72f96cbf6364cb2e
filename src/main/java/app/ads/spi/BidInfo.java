package app.ads.spi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import mediation.Adapter;

public interface BidInfo {

    Double getPrice();

    Boolean isValid();

    Adapter getAdapter();

    Object create(Continuation completion);

    abstract class Defaults {

        /**
         * Returns Unit whatever bid and completion are; both arguments go unused.
         */
        public static Object fallback(BidInfo bid, Continuation completion) {
            return Unit.INSTANCE;
        }
    }
}
