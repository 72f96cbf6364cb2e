/*
 * Stand-in for fastjson2's JSON entry points under their renamed name; each hands on to the real
 * fastjson2.
 */
package com.alibaba.fastjson2;

import java.util.List;

public final class a_2 {
    static {
        RenamedAnnotations.install();
    }

    private a_2() {
    }

    public static <T> T d(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static <T> List<T> b(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }
}
