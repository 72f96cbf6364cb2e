/*
 * Stand-in for Room's DBUtil under its renamed name: runs a block on the database's connection,
 * inside a transaction when asked, and drops FTS sync triggers before a migration.
 */
package i6;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import k6.e_2;
import v5.z_2;

public final class b_2 {
    private b_2() {
    }

    public static Object d(z_2 database, boolean readOnly, boolean inTransaction, Function<Object, Object> block) {
        k6.b_2 connection = database.getConnection();
        if (!inTransaction) {
            return block.apply(connection);
        }
        connection.getDatabase().beginTransaction();
        try {
            Object result = block.apply(connection);
            connection.getDatabase().setTransactionSuccessful();
            return result;
        } finally {
            connection.getDatabase().endTransaction();
        }
    }

    public static void a(k6.b_2 connection) {
        List<String> triggers = new ArrayList<>();
        try (e_2 statement = connection.x("SELECT name FROM sqlite_master WHERE type = 'trigger'")) {
            while (statement.E()) {
                String name = statement.K0(0);
                if (name.startsWith("room_fts_content_sync_")) {
                    triggers.add(name);
                }
            }
        }
        for (String trigger : triggers) {
            k6.a_2.a(connection, "DROP TRIGGER IF EXISTS " + trigger);
        }
    }
}
