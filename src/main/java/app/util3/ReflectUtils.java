/*
 * Reflection helpers that create objects, parse JSON into a class with fastjson2, and look up
 * classes by name to call a static accessor, find a public static method or read version
 * constants. Lookup failures are logged as warnings with the method name and turn into null or an
 * empty string, so callers must check the result.
 */
package app.util3;

import app.util.Logger;

import com.alibaba.fastjson2.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectUtils {

    /**
     * Needs an accessible no-argument constructor; instantiation and access failures give null.
     */
    public static Object newInstance(Class<?> cls) {
        Object obj = null;
        try {
            obj = cls.newInstance();
        } catch (InstantiationException ignored) {
        } catch (IllegalAccessException ignored) {
        }
        return obj;
    }

    public static Object parseObject(String text, Class<?> clazz) {
        return JSONObject.parseObject(text, clazz);
    }

    public static com.nf.adapter.BaseAdapter2 getInstance(String classPath, String methodName) {
        return getInstanceWithInit(classPath, methodName, true);
    }

    /**
     * Calls the static no-argument method methodName on classPath, casts its result to
     * BaseAdapter2 and, when that is non-null, calls initInternalLibraryHasExecution on it. A null
     * return skips the init, and a result of another type throws ClassCastException, which is not
     * caught.
     */
    public static com.nf.adapter.BaseAdapter2 getInstanceWithInit(String classPath, String methodName, boolean skipABTest) {
        com.nf.adapter.BaseAdapter2 adapter = null;
        try {
            Class<?> componentClass = Class.forName(classPath);
            Method method = componentClass.getMethod(methodName);
            Object behavior = method.invoke(null);

            adapter = (com.nf.adapter.BaseAdapter2) behavior;
            if (adapter != null) {
                if (!skipABTest) {
                    adapter.initInternalLibraryHasExecution();
                } else {
                    adapter.initInternalLibraryHasExecution();
                }
            }
        } catch (ClassNotFoundException e) {
            Logger.warnFive("nf_common", "GetInstanceMethod()=> ClassNotFoundException error", e.getMessage(), " -> ",  methodName);
        } catch (NoSuchMethodException e) {
            Logger.warnFive("nf_common", "GetInstanceMethod()=> NoSuchMethodException error", e.getMessage(), " -> ",  methodName);
        } catch (IllegalAccessException e) {
            Logger.warnFive("nf_common", "GetInstanceMethod()=> IllegalAccessException error", e.getMessage(), " -> ",  methodName);
        } catch (InvocationTargetException e) {
            Logger.warnFive("nf_common", "GetInstanceMethod()=> InvocationTargetException error", e.getMessage(), " -> ",  methodName);
        }
        return adapter;
    }

    /**
     * getMethod finds only public methods, inherited ones included, and parameterTypes must match
     * the declared parameter types exactly.
     */
    public static Method getStaticMethod(String classPath, String methodName, Class<?>... parameterTypes) {
        String none = methodName;
        Method method = null;
        try {
            Class<?> pushClass = Class.forName(classPath);
            method = pushClass.getMethod(none, parameterTypes);
        } catch (ClassNotFoundException e) {
            Logger.warnSix("nf_common", "GetStaticMethod()=>", "ClassNotFoundException error", e.getMessage(), " -> ",  none);
        } catch (NoSuchMethodException e) {
            Logger.warnSix("nf_common", "GetStaticMethod()=>", "NoSuchMethodException error", e.getMessage(), " -> ", none);
        }
        return method;
    }

    /**
     * Reads the public static VERSION_NAME and VERSION_CODE fields of className, so "2.1.0" and 21
     * give " v:2.1.0 c:21", which is logged after the label. A missing class or field, or a field
     * of the wrong type, gives "".
     */
    public static String getVersionInfo(final String label, String className) {
        String info = "";
        try {
            Class<?> cls = Class.forName(className);
            String versionName = (String) cls.getField("VERSION_NAME").get(null);
            int versionCode = cls.getField("VERSION_CODE").getInt(null);

            info = " v:" + versionName + " c:" + versionCode;
            Logger.infoTagged(label, label + info);
        } catch (Exception exception) {
            info = "";
            Logger.warnTagged(label, "get versionName error " + exception.getMessage());
        }

        return info;
    }
}
