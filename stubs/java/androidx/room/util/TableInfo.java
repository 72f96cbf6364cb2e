/*
 * Stand-in for Room's TableInfo: a table's columns, foreign keys and
 * indexes, as an entity declares them or as PRAGMA table_info / foreign_key_list / index_list /
 * index_xinfo read them from a database; equal when the schema matches.
 */
package androidx.room.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public class TableInfo {
    public static final int CREATED_FROM_UNKNOWN = 0;
    public static final int CREATED_FROM_ENTITY = 1;
    public static final int CREATED_FROM_DATABASE = 2;

    public final String name;
    public final Map<String, Column> columns;
    public final Set<?> foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<?> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    public static TableInfo read(SQLiteConnection connection, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        try (SQLiteStatement statement = connection.prepare("PRAGMA table_info(`" + tableName + "`)")) {
            while (statement.step()) {
                String name = statement.getText(1);
                String type = statement.getText(2);
                boolean notNull = statement.getLong(3) != 0;
                String defaultValue = statement.isNull(4) ? null : statement.getText(4);
                int pk = (int) statement.getLong(5);
                columns.put(name, new Column(name, type, notNull, pk, defaultValue, CREATED_FROM_DATABASE));
            }
        }
        Set<String> foreignKeys = new HashSet<>();
        try (SQLiteStatement statement = connection.prepare("PRAGMA foreign_key_list(`" + tableName + "`)")) {
            while (statement.step()) {
                // Each foreign key is stored as a "table:from->to" string, one for each column
                // row. Composite keys are therefore not grouped, and on_update and on_delete are
                // dropped. Room instead builds ForeignKey objects grouped by id and also compares
                // their delete and update actions.
                foreignKeys.add(statement.getText(2) + ":" + statement.getText(3) + "->" + statement.getText(4));
            }
        }
        List<String[]> indexList = new ArrayList<>();
        try (SQLiteStatement statement = connection.prepare("PRAGMA index_list(`" + tableName + "`)")) {
            while (statement.step()) {
                String origin = statement.getText(3);
                if ("c".equals(origin)) {
                    indexList.add(new String[]{statement.getText(1), String.valueOf(statement.getLong(2))});
                }
            }
        }
        Set<Index> indices = new HashSet<>();
        for (String[] index : indexList) {
            TreeMap<Long, String[]> ordered = new TreeMap<>();
            try (SQLiteStatement statement = connection.prepare("PRAGMA index_xinfo(`" + index[0] + "`)")) {
                while (statement.step()) {
                    if (statement.getLong(1) >= 0 && statement.getLong(5) != 0) {
                        ordered.put(statement.getLong(0),
                                new String[]{statement.getText(2), statement.getLong(3) != 0 ? "DESC" : "ASC"});
                    }
                }
            }
            List<String> names = new ArrayList<>();
            List<String> orders = new ArrayList<>();
            for (String[] column : ordered.values()) {
                names.add(column[0]);
                orders.add(column[1]);
            }
            indices.add(new Index(index[0], "1".equals(index[1]), names, orders));
        }
        return new TableInfo(tableName, columns, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TableInfo)) {
            return false;
        }
        TableInfo other = (TableInfo) o;
        if (!name.equals(other.name) || !columns.equals(other.columns) || !foreignKeys.equals(other.foreignKeys)) {
            return false;
        }
        return indices == null || other.indices == null || indices.equals(other.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + "}";
    }

    /**
     * One column; equal when name, primary-key position, not-null, affinity and (where both sides
     * know it) default value agree.
     */
    public static class Column {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;
        public final int createdFrom;
        public final int affinity;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
            this.affinity = affinityOf(type);
        }

        private static int affinityOf(String type) {
            if (type == null) {
                return 5;
            }
            String upper = type.toUpperCase(Locale.ROOT);
            if (upper.contains("INT")) {
                return 3;
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return 2;
            }
            if (upper.contains("BLOB")) {
                return 5;
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return 4;
            }
            return 1;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Column)) {
                return false;
            }
            Column other = (Column) o;
            if (primaryKeyPosition != other.primaryKeyPosition || !name.equals(other.name) || notNull != other.notNull) {
                return false;
            }
            if (createdFrom == CREATED_FROM_ENTITY && other.createdFrom == CREATED_FROM_DATABASE
                    && defaultValue != null && !defaultValue.equals(other.defaultValue)) {
                return false;
            }
            if (createdFrom == CREATED_FROM_DATABASE && other.createdFrom == CREATED_FROM_ENTITY
                    && other.defaultValue != null && !other.defaultValue.equals(defaultValue)) {
                return false;
            }
            if (createdFrom != CREATED_FROM_UNKNOWN && createdFrom == other.createdFrom
                    && !Objects.equals(defaultValue, other.defaultValue)) {
                return false;
            }
            return affinity == other.affinity;
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, affinity, notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    /**
     * One index; names made by Room (index_...) only need to match as such.
     */
    public static class Index {
        public final String name;
        public final boolean unique;
        public final List<String> columns;
        public final List<String> orders;

        public Index(String name, boolean unique, List<String> columns, List<String> orders) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
            this.orders = orders;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Index)) {
                return false;
            }
            Index other = (Index) o;
            if (unique != other.unique || !columns.equals(other.columns) || !orders.equals(other.orders)) {
                return false;
            }
            return name.startsWith("index_") ? other.name.startsWith("index_") : name.equals(other.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(unique, columns, orders);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + ", orders=" + orders + "}";
        }
    }
}
