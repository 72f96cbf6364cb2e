/*
 * Stand-in for Room's DBUtil: runs a block on the database's connection,
 * inside a transaction when asked, and drops FTS sync triggers before a migration.
 */
package androidx.room.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;

public final class DBUtil {
    private DBUtil() {
    }

    /**
     * readOnly is ignored and the database's single connection is always used, unlike Room, which
     * uses it to pick a reader or a writer connection.
     */
    public static Object performBlocking(RoomDatabase database, boolean readOnly, boolean inTransaction, Function<Object, Object> block) {
        SQLiteConnection connection = database.getConnection();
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

    public static void dropFtsSyncTriggers(SQLiteConnection connection) {
        List<String> triggers = new ArrayList<>();
        try (SQLiteStatement statement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'")) {
            while (statement.step()) {
                String name = statement.getText(0);
                if (name.startsWith("room_fts_content_sync_")) {
                    triggers.add(name);
                }
            }
        }
        for (String trigger : triggers) {
            SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS " + trigger);
        }
    }
}
