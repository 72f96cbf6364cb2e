/*
 * Stand-in for androidx.sqlite's SupportSQLiteDatabase under its renamed name, as migrations
 * see it.
 */
package l6;

import k6.b_2;

public class d_2 {
    private final b_2 connection;

    public d_2(b_2 connection) {
        this.connection = connection;
    }

    public void G(String sql) {
        k6.a_2.a(connection, sql);
    }
}
