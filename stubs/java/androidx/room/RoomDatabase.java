/*
 * Stand-in for Room's RoomDatabase, over android.database.sqlite. Opening
 * creates a new file through the open delegate, migrates an older one step by step with the
 * builder's migrations, and checks the identity hash and the schema of an existing one. One
 * connection serves the database for its lifetime.
 */
package androidx.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class RoomDatabase {
    private SQLiteConnection connection;
    private InvalidationTracker invalidationTracker;

    protected abstract RoomOpenDelegate createOpenDelegate();

    protected abstract InvalidationTracker createInvalidationTracker();

    /**
     * Auto-migrations are never requested or run here, unlike Room, which adds them to the
     * builder's migrations.
     */
    public abstract List getAutoMigrations(Map specs);

    public abstract Set getRequiredAutoMigrationSpecs();

    protected abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    public SQLiteConnection getConnection() {
        return connection;
    }

    /**
     * Called by the open delegate once the database is open.
     */
    protected void internalInitInvalidationTracker(SQLiteConnection connection) {
    }

    void open(Context context, String name, List<Migration> migrations) {
        File file = context.getDatabasePath(name);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
        connection = new SQLiteConnection(database);
        // The tracker is only stored; unlike Room's tracker, this stub tracks no table changes.
        invalidationTracker = createInvalidationTracker();
        RoomOpenDelegate delegate = createOpenDelegate();
        int version = database.getVersion();
        database.beginTransaction();
        try {
            prepare(delegate, version, migrations);
            database.setTransactionSuccessful();
        } catch (RuntimeException e) {
            database.endTransaction();
            database.close();
            throw e;
        }
        database.endTransaction();
        delegate.onOpen(connection);
    }

    private void prepare(RoomOpenDelegate delegate, int version, List<Migration> migrations) {
        if (version == 0) {
            delegate.createAllTables(connection);
            delegate.onCreate(connection);
        } else {
            if (version < delegate.version) {
                migrate(delegate, version, migrations);
            } else if (version > delegate.version) {
                throw new IllegalStateException("A migration from " + version + " to " + delegate.version
                        + " was required but not found (downgrade)");
            }
            checkIdentity(delegate);
        }
        connection.getDatabase().setVersion(delegate.version);
    }

    private void migrate(RoomOpenDelegate delegate, int from, List<Migration> migrations) {
        delegate.onPreMigrate(connection);
        int current = from;
        while (current < delegate.version) {
            Migration step = null;
            for (Migration migration : migrations) {
                if (migration.startVersion == current && migration.endVersion <= delegate.version
                        && (step == null || migration.endVersion > step.endVersion)) {
                    step = migration;
                }
            }
            if (step == null) {
                throw new IllegalStateException("A migration from " + current + " to " + delegate.version
                        + " was required but not found");
            }
            step.migrate(new SupportSQLiteDatabase(connection));
            current = step.endVersion;
        }
        validate(delegate, "Migration didn't properly handle: ");
        delegate.onPostMigrate(connection);
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + delegate.identityHash + "')");
    }

    private void checkIdentity(RoomOpenDelegate delegate) {
        String stored = null;
        try (SQLiteStatement statement = connection.prepare("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
            if (statement.step()) {
                stored = statement.getText(0);
            }
        } catch (RuntimeException noMasterTable) {
            stored = null;
        }
        // Unlike Room, this stub validates the schema even when the stored hash matches, and
        // writes no hash when the master table is missing. Room validates and records the hash
        // only in that missing-table case.
        if (stored != null && !stored.equals(delegate.identityHash) && !stored.equals(delegate.legacyIdentityHash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema"
                    + " but forgot to update the version number. Expected identity hash: " + delegate.identityHash
                    + ", found: " + stored);
        }
        validate(delegate, "The database schema does not match: ");
    }

    private void validate(RoomOpenDelegate delegate, String message) {
        RoomOpenDelegate.ValidationResult result = delegate.onValidateSchema(connection);
        if (!result.isValid) {
            throw new IllegalStateException(message + result.expectedFoundMsg);
        }
    }

    /**
     * Builds the generated <Database>_Impl class and opens it.
     */
    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<Migration> migrations = new ArrayList<>();

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> addMigrations(Migration... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
            return this;
        }

        @SuppressWarnings("unchecked")
        public T build() {
            T database;
            try {
                database = (T) Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + klass.getName() + "_Impl", e);
            }
            // Opens the database at build time, whereas Room opens it on first use.
            database.open(context, name, migrations);
            return database;
        }
    }
}
