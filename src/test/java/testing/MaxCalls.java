/*
 * Stands in for MAX when a test drives a custom network adapter. A dynamic proxy implements one
 * listener interface that covers every format and turns each call into its method name, adding the
 * error code or initialization status in parentheses. It appends that name to calls, keeps the
 * arguments in lastArgs and passes the name to a print callback. The static helpers give the
 * adapter fixed parameters with consent granted.
 */
package testing;

import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxAppOpenAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Plays MAX's side of a custom network adapter: the parameters MAX hands over and one listener for
 * every ad format, which records each call the adapter makes (an error with its MAX code).
 */
public final class MaxCalls {
    public final List<String> calls = new ArrayList<>();
    /**
     * Holds the arguments of the latest call only; it is cleared on each call and stays empty for
     * a call without arguments.
     */
    public final List<Object> lastArgs = new ArrayList<>();
    public final Listener listener;

    /**
     * Combines each format's listener with the initialization callback, so the same proxy can be
     * passed to any adapter method.
     */
    public interface Listener extends MaxInterstitialAdapterListener, MaxRewardedAdapterListener, MaxAdViewAdapterListener,
            MaxNativeAdAdapterListener, MaxAppOpenAdapterListener, MaxAdapter.OnCompletionListener {
    }

    public MaxCalls(Consumer<String> print) {
        listener = (Listener) Proxy.newProxyInstance(Listener.class.getClassLoader(), new Class<?>[] {Listener.class},
                (proxy, method, args) -> {
                    String call = method.getName();
                    // Only the first argument is checked: an error adds its MAX code, and an
                    // initialization status adds its string form.
                    if (args != null && args.length > 0 && args[0] instanceof MaxAdapterError) {
                        call += "(" + ((MaxAdapterError) args[0]).getCode() + ")";
                    } else if (args != null && args.length > 0 && args[0] instanceof MaxAdapter.InitializationStatus) {
                        call += "(" + args[0] + ")";
                    }
                    calls.add(call);
                    lastArgs.clear();
                    if (args != null) {
                        lastArgs.addAll(java.util.Arrays.asList(args));
                    }
                    print.accept(call);
                    return null;
                });
    }

    public MaxCalls() {
        // Records calls without printing them.
        this(call -> { });
    }

    public static MaxAdapterResponseParameters placement(String placementId, Bundle serverParameters) {
        return new MaxAdapterResponseParameters() {
            // The placement id and server bundle come from the caller, and consent is always
            // reported as granted.
            @Override public String getThirdPartyAdPlacementId() { return placementId; }
            @Override public Bundle getServerParameters() { return serverParameters; }
            @Override public Boolean hasUserConsent() { return Boolean.TRUE; }
        };
    }

    public static MaxAdapterInitializationParameters init(Bundle serverParameters) {
        return new MaxAdapterInitializationParameters() {
            @Override public Bundle getServerParameters() { return serverParameters; }
            @Override public Boolean hasUserConsent() { return Boolean.TRUE; }
        };
    }
}
