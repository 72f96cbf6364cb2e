/*
 * Stand-in for a part of the Kotlin standard library or kotlinx.coroutines under its renamed name.
 */
package cl;

/**
 * Kotlin's Result as the compiled code sees it: a success is the value itself, a failure the
 * object r_2.a makes.
 */
public final class q_2 {
    public static final a_2 u = new a_2();

    private q_2() {
    }

    public static Object b(Object value) {
        return value;
    }

    public static final class a_2 {
        private a_2() {
        }
    }
}
