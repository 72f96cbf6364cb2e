/*
 * Stand-in for androidx.sqlite's SQLiteConnection under its renamed name (the renamed Room
 * runtime is served nowhere): one connection to an android.database.sqlite database.
 */
package k6;

import android.database.sqlite.SQLiteDatabase;

public class b_2 {
    final SQLiteDatabase database;

    public b_2(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Prepares one statement.
     */
    public e_2 x(String sql) {
        return new e_2(database, sql);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
