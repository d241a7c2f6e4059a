/*
 * Reflection helpers: load a class by its full name, test whether it loads, and read a type
 * argument that a subclass passes to its generic superclass.
 */
package com.dorvezo.dyw.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class LshClassUtils {

    /**
     * 获取反射的类型
     * @return Class<?>
     */
    public static Class<?> getReflectedClass(String fullClassName) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(fullClassName);
        } catch (ClassNotFoundException e) {
            // A missing class is only logged here; the caller gets null back.
            e.printStackTrace();
        }
        return clazz;
    }
    /**
     * 判断类是否存在
     * @return boolean
     */
    public static boolean isClassExist(String fullClassName) {
        boolean isExsit = true;
        try {
            Class.forName(fullClassName);
        } catch (ClassNotFoundException e) {
            isExsit = false;
        }
        return isExsit;
    }
    /**
     * 获取范型类型
     * @param type
     * @return
     */
    public static Type getGenericType(Class<?> type){
        return getGenericType(type,0);
    }

    /**
     * 获取范型类型
     * @param type
     * @param position
     * @return
     */
    public static Type getGenericType(Class<?> type, int position) {
        Type genericSuperclass = type.getGenericSuperclass();
        // Throws ClassCastException when the superclass is not parameterized, and the array index
        // throws when position is out of range; for Foo extends Base<String, Integer>, position 1
        // yields Integer.
        ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
        return parameterizedType.getActualTypeArguments()[position];
    }

}
