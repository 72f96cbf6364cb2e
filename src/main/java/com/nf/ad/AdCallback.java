package com.nf.ad;

/**
 * Callback handed to an ad unit or adapter by a caller that loads ads itself.
 */
public interface AdCallback {
}
