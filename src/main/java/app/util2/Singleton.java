/*
 * Holds one eagerly created instance; the private constructor blocks others.
 */
package app.util2;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();

    private Singleton() {};
}
