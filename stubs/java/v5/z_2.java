/*
 * Stand-in for Room's RoomDatabase under its renamed name, over android.database.sqlite. Opening
 * creates a new file through the open delegate, migrates an older one step by step with the
 * builder's migrations, and checks the identity hash and the schema of an existing one. One
 * connection serves the database for its lifetime.
 */
package v5;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.InvalidationTracker;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k6.b_2;
import k6.e_2;

public abstract class z_2 {
    private b_2 connection;
    private InvalidationTracker invalidationTracker;

    protected abstract e0_2 q();

    protected abstract InvalidationTracker p();

    public abstract List u(Map specs);

    public abstract Set B();

    protected abstract Map<Class<?>, List<Class<?>>> E();

    public b_2 getConnection() {
        return connection;
    }

    /**
     * Called by the open delegate once the database is open.
     */
    protected void O(b_2 connection) {
    }

    void open(Context context, String name, List<f6.b_2> migrations) {
        File file = context.getDatabasePath(name);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
        connection = new b_2(database);
        invalidationTracker = p();
        e0_2 delegate = q();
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
        delegate.g(connection);
    }

    private void prepare(e0_2 delegate, int version, List<f6.b_2> migrations) {
        if (version == 0) {
            delegate.a(connection);
            delegate.f(connection);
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

    private void migrate(e0_2 delegate, int from, List<f6.b_2> migrations) {
        delegate.i(connection);
        int current = from;
        while (current < delegate.version) {
            f6.b_2 step = null;
            for (f6.b_2 migration : migrations) {
                if (migration.startVersion == current && migration.endVersion <= delegate.version
                        && (step == null || migration.endVersion > step.endVersion)) {
                    step = migration;
                }
            }
            if (step == null) {
                throw new IllegalStateException("A migration from " + current + " to " + delegate.version
                        + " was required but not found");
            }
            step.b(new l6.d_2(connection));
            current = step.endVersion;
        }
        validate(delegate, "Migration didn't properly handle: ");
        delegate.h(connection);
        k6.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        k6.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + delegate.identityHash + "')");
    }

    private void checkIdentity(e0_2 delegate) {
        String stored = null;
        try (e_2 statement = connection.x("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
            if (statement.E()) {
                stored = statement.K0(0);
            }
        } catch (RuntimeException noMasterTable) {
            stored = null;
        }
        if (stored != null && !stored.equals(delegate.identityHash) && !stored.equals(delegate.legacyIdentityHash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema"
                    + " but forgot to update the version number. Expected identity hash: " + delegate.identityHash
                    + ", found: " + stored);
        }
        validate(delegate, "The database schema does not match: ");
    }

    private void validate(e0_2 delegate, String message) {
        e0_2.a_2 result = delegate.j(connection);
        if (!result.isValid) {
            throw new IllegalStateException(message + result.expectedFoundMsg);
        }
    }
}
