/*
 * String helpers: suffix-based type codes, null-safe emptiness checks, a digits-only test,
 * splitting on comparison and logical operators, and one shared StringBuilder.
 */
package app.util3;

import java.util.regex.Pattern;

public abstract class StringUtils {

    static StringBuilder builder = new StringBuilder();

    private static final Pattern numberPattern = Pattern.compile("[0-9]*"); // 判断输入的是否为数字
    /**
     假设 key = "test_int"，则类型码为 1 表示整数。
     假设 key = "test_long"，则类型码为 2 表示长整数。
     假设 key = "test_double"，则类型码为 3 表示浮点数。
     假设 key = "test_bool"，则类型码为 4 表示布尔值。
     假设 key = "test_json"，则类型码为 5 表示 JSON 字符串。
     假设 key = "otherkey"，则类型码为 6 表示未定义的类型。
     */
    public static int getTypeCode(String key) {
        // Only the suffix counts and the checks run in order, so "a_int" gives 1 and a key named
        // just "int" gives 6; a null key throws NullPointerException.
        int typeCode = 6;
        if (key.endsWith("_int")) {
            typeCode = 1;
        } else if (key.endsWith("_long")) {
            typeCode = 2;
        } else if (key.endsWith("_double")) {
            typeCode = 3;
        } else {
            if (key.endsWith("_bool")) {
                typeCode = 4;
            } else if (key.endsWith("_json")) {
                typeCode = 5;
            }
        }
        return typeCode;
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return equalsWithCase(a, b, true);
    }

    public static boolean equalsWithCase(String a, String b, boolean ignoreCase) {
        if (ignoreCase) {
            return a.equalsIgnoreCase(b);
        } else {
            return a.equals(b);
        }
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNullOrEmpty(String str) {
        if (isEmpty(str)) {
            return true;
        }

        return str.contains("NullOrEmpty");
    }

    public static boolean isEmptyOrBrackets(String str) {
        return isEmpty(str) || str.equals("[]");
    }

    public static boolean isNumeric(String str) {
        // The * quantifier also matches the empty string, so "" counts as numeric while "-1" and
        // "1.5" do not; a null argument throws.
        return numberPattern.matcher(str).matches();
    }

    public static String[] splitOperators(String str) {
        // <= and >= come before < and > in the alternation, so "x>=3&&y<2" splits into x, 3, y, 2
        // instead of leaving an = behind.
        String regex = "(<=)|(>=)|(>)|(<)|(==)|(&&)|(\\|\\|)";
        return str.split(regex);
    }

    public static StringBuilder getBuilder() {
        // Returns the same static instance on every call, so callers share its contents until one
        // of them clears it.
        return builder;
    }
}
