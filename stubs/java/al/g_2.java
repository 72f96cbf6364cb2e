/*
 * Stand-in for ktor's object pool interface under its renamed name: borrow an object, give it
 * back when done.
 */
package al;

public interface g_2<T> {
    T borrow();

    void recycle(T instance);
}
