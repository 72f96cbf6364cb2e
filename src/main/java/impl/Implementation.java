package impl;

/**
 * The default implementation of platform services.
 */
public class Implementation {
}
