/*
 * Stand-in for fastjson2's JSONObject under its renamed name, with the renamed members the code
 * calls; each hands on to the real fastjson2.
 */
package com.alibaba.fastjson2;

public class f_2 extends JSONObject {
    static {
        RenamedAnnotations.install();
    }

    /**
     * Parses an object; null for empty text.
     */
    public static f_2 A(String text) {
        JSONObject parsed = JSON.parseObject(text);
        if (parsed == null) {
            return null;
        }
        f_2 result = new f_2();
        result.putAll(parsed);
        return result;
    }

    public String y(String key) {
        return getString(key);
    }

    public Boolean p(String key) {
        return getBooleanValue(key);
    }

    public static String D(Object object) {
        return JSON.toJSONString(object);
    }
}
