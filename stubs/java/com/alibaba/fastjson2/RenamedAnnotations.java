/*
 * Part of the fastjson2 stand-ins: teaches the real fastjson2 the field annotations that the code
 * uses under other names (t7.c_2 and serial.FieldName), for both writing and reading.
 */
package com.alibaba.fastjson2;

import com.alibaba.fastjson2.codec.BeanInfo;
import com.alibaba.fastjson2.codec.FieldInfo;
import com.alibaba.fastjson2.modules.ObjectReaderAnnotationProcessor;
import com.alibaba.fastjson2.modules.ObjectReaderModule;
import com.alibaba.fastjson2.modules.ObjectWriterAnnotationProcessor;
import com.alibaba.fastjson2.modules.ObjectWriterModule;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class RenamedAnnotations {
    private static boolean installed;

    private RenamedAnnotations() {
    }

    static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        ObjectWriterAnnotationProcessor writer = new ObjectWriterAnnotationProcessor() {
            @Override
            public void getFieldInfo(BeanInfo beanInfo, FieldInfo fieldInfo, Class objectType, Field field) {
                apply(fieldInfo, field.getAnnotations());
            }

            @Override
            public void getFieldInfo(BeanInfo beanInfo, FieldInfo fieldInfo, Class objectType, Method method) {
                apply(fieldInfo, method.getAnnotations());
            }
        };
        ObjectReaderAnnotationProcessor reader = new ObjectReaderAnnotationProcessor() {
            @Override
            public void getFieldInfo(FieldInfo fieldInfo, Class objectClass, Field field) {
                apply(fieldInfo, field.getAnnotations());
            }

            @Override
            public void getFieldInfo(FieldInfo fieldInfo, Class objectClass, Method method) {
                apply(fieldInfo, method.getAnnotations());
            }
        };
        JSON.register(new ObjectWriterModule() {
            @Override
            public ObjectWriterAnnotationProcessor getAnnotationProcessor() {
                return writer;
            }
        });
        JSON.register(new ObjectReaderModule() {
            @Override
            public ObjectReaderAnnotationProcessor getAnnotationProcessor() {
                return reader;
            }
        });
    }

    private static void apply(FieldInfo fieldInfo, Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            String name = null;
            boolean serialize = true;
            if (annotation instanceof t7.c_2) {
                name = ((t7.c_2) annotation).name();
                serialize = ((t7.c_2) annotation).serialize();
            } else if (annotation instanceof serial.FieldName) {
                name = ((serial.FieldName) annotation).name();
            } else {
                continue;
            }
            if (!name.isEmpty()) {
                fieldInfo.fieldName = name;
            }
            if (!serialize) {
                fieldInfo.ignore = true;
            }
        }
    }
}
