/*
 * Stand-in for Room's InvalidationTracker, kept to the constructor the generated code calls: the
 * real one needs the real RoomDatabase, which this database is not.
 */
package androidx.room;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InvalidationTracker {
    private final List<String> tableNames;

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        this.tableNames = Arrays.asList(tableNames);
    }
}
