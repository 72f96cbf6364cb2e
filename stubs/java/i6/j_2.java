/*
 * Stand-in for Room's statement helpers under their renamed name.
 */
package i6;

import k6.e_2;

public final class j_2 {
    private j_2() {
    }

    /**
     * Index of the named result column; throws when the result has none.
     */
    public static int c(e_2 statement, String name) {
        for (int i = 0; i < statement.getColumnCount(); i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist");
    }
}
