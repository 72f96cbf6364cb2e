/*
 * Declares an empty abstract class with no members or behavior.
 */
package nativeloader;

public abstract class NativeLoaderBase {
}
