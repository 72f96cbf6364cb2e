package extrastore;

import java.util.Collections;
import java.util.List;

public final class ExtraDaoImpl {
    /**
     * The DAO's type converters: none.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
