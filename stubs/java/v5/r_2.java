/*
 * Stand-in for Room's Room.databaseBuilder under its renamed name: builds the generated
 * <Database>_Impl class and opens it.
 */
package v5;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class r_2 {
    private r_2() {
    }

    public static <T extends z_2> a_2<T> a(Context context, Class<T> klass, String name) {
        return new a_2<>(context, klass, name);
    }

    public static class a_2<T extends z_2> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<f6.b_2> migrations = new ArrayList<>();

        a_2(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public a_2<T> b(f6.b_2... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
            return this;
        }

        @SuppressWarnings("unchecked")
        public T d() {
            T database;
            try {
                database = (T) Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + klass.getName() + "_Impl", e);
            }
            database.open(context, name, migrations);
            return database;
        }
    }
}
