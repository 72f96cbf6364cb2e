package typestore;

import java.util.Collections;
import java.util.List;

public final class TypeDaoImpl {
    /**
     * The DAO's type converters: none.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
