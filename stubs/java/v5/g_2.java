/*
 * Stand-in for Room's EntityDeleteOrUpdateAdapter under its renamed name.
 */
package v5;

import k6.b_2;
import k6.e_2;

public abstract class g_2 {
    protected abstract void a(e_2 statement, Object entity);

    protected abstract String b();

    public void c(b_2 connection, Object entity) {
        try (e_2 statement = connection.x(b())) {
            a(statement, entity);
            statement.E();
        }
    }
}
