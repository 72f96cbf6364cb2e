/*
 * Stand-in for Room's EntityDeleteOrUpdateAdapter.
 */
package androidx.room;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public abstract class EntityDeleteOrUpdateAdapter {
    protected abstract void bind(SQLiteStatement statement, Object entity);

    protected abstract String createQuery();

    /**
     * Returns nothing, unlike Room's handle, which returns the number of changed rows.
     */
    public void handle(SQLiteConnection connection, Object entity) {
        try (SQLiteStatement statement = connection.prepare(createQuery())) {
            bind(statement, entity);
            statement.step();
        }
    }
}
