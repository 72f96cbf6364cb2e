/*
 * Stand-in for androidx.sqlite's SQLiteStatement, over
 * android.database.sqlite. Arguments bind by 1-based index with their types; a query is run on the
 * first step, any other statement is executed by it.
 */
package androidx.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SQLiteStatement implements AutoCloseable {
    private final SQLiteDatabase database;
    private final String sql;
    private final List<Object> args = new ArrayList<>();
    private Cursor cursor;
    private boolean executed;

    SQLiteStatement(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    private void bind(int index, Object value) {
        while (args.size() < index) {
            args.add(null);
        }
        args.set(index - 1, value);
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    public void bindNull(int index) {
        bind(index, null);
    }

    public void bindText(int index, String value) {
        bind(index, value);
    }

    public void bindDouble(int index, double value) {
        bind(index, value);
    }

    private boolean isQuery() {
        String head = sql.trim().toUpperCase(Locale.ROOT);
        return head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH");
    }

    private static void bindTo(android.database.sqlite.SQLiteProgram program, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else if (value instanceof Double) {
                program.bindDouble(i + 1, (Double) value);
            } else {
                program.bindString(i + 1, value.toString());
            }
        }
    }

    private Cursor cursor() {
        if (cursor == null) {
            cursor = database.rawQueryWithFactory((db, driver, table, query) -> {
                bindTo(query, args);
                return new SQLiteCursor(driver, table, query);
            }, sql, null, null);
        }
        return cursor;
    }

    /**
     * Moves to the next row of a query; executes any other statement once and returns false.
     */
    public boolean step() {
        if (isQuery()) {
            return cursor().moveToNext();
        }
        if (!executed) {
            executed = true;
            try (android.database.sqlite.SQLiteStatement statement = database.compileStatement(sql)) {
                bindTo(statement, args);
                statement.execute();
            }
        }
        return false;
    }

    /**
     * For a statement that is not a query this stub still opens a cursor over it, while
     * androidx.sqlite's Android driver reports zero columns for such a statement.
     */
    public int getColumnCount() {
        return cursor().getColumnCount();
    }

    public String getColumnName(int index) {
        return cursor().getColumnName(index);
    }

    public long getLong(int index) {
        return cursor().getLong(index);
    }

    public double getDouble(int index) {
        return cursor().getDouble(index);
    }

    public boolean isNull(int index) {
        return cursor().isNull(index);
    }

    public String getText(int index) {
        return cursor().getString(index);
    }

    /**
     * Close here only drops the cursor, so later calls run the query again, whereas
     * androidx.sqlite's statements throw once they are closed.
     */
    @Override
    public void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }
}
