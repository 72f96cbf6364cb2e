/*
 * Stand-in for androidx.sqlite's execSQL helper under its renamed name.
 */
package k6;

public final class a_2 {
    private a_2() {
    }

    public static void a(b_2 connection, String sql) {
        try (e_2 statement = connection.x(sql)) {
            statement.E();
        }
    }
}
