/*
 * Stand-in for androidx.sqlite's SupportSQLiteDatabase, as migrations
 * see it.
 */
package androidx.sqlite.db;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * A concrete class that wraps a connection in this stub, unlike androidx.sqlite, where
 * SupportSQLiteDatabase is an interface.
 */
public class SupportSQLiteDatabase {
    private final SQLiteConnection connection;

    public SupportSQLiteDatabase(SQLiteConnection connection) {
        this.connection = connection;
    }

    public void execSQL(String sql) {
        SQLite.execSQL(connection, sql);
    }
}
