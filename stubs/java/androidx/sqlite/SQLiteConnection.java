/*
 * Stand-in for androidx.sqlite's SQLiteConnection: one connection to an android.database.sqlite database.
 */
package androidx.sqlite;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteConnection {
    final SQLiteDatabase database;

    public SQLiteConnection(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Prepares one statement.
     */
    public SQLiteStatement prepare(String sql) {
        return new SQLiteStatement(database, sql);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
