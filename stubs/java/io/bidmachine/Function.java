/*
 * Stand-in for a part of the BidMachine ads SDK (not served here): value conversions, done for
 * real.
 */
package io.bidmachine;

/**
 * Maps a value to another; may fail.
 */
public interface Function {
    Object apply(Object value) throws Exception;
}
