/*
 * Reads a field while access checks are temporarily lifted, and looks up public methods by name,
 * memoising the results in a static map keyed by class and method name.
 */
package com.letv.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ReflectionCache {
    private static final Map<String, Set<Method>> methodCache = new HashMap<>();

    private ReflectionCache() { }

    /*
     * Allows access to fields that are supposed to be inaccessible
     */
    public static Object readField(Field field, Object target) throws IllegalAccessException {
        // The previous accessibility flag is put back after the read.
        boolean isAccessible = field.isAccessible();
        field.setAccessible(true);
        Object value = field.get(target);
        field.setAccessible(isAccessible);
        return value;
    }

    /**
     * Returns all the public methods from a class with the given name.
     * The reflection result is cached to optimize repeating lookup.
     */
    public static Set<Method> getCachedMethods(final Class<?> cls, final String methodName) {
        // The key is the class name, "::" and the method name. A name with no public method is
        // cached as an empty set, and cached sets are unmodifiable.
        final String qualifiedMethodName = cls.getName() + "::" + methodName;
        final Set<Method> cachedSet;
        if (methodCache.containsKey(qualifiedMethodName)) {
            cachedSet = methodCache.get(qualifiedMethodName);
        } else {
            final Set<Method> methodSet = new HashSet<>();
            // getMethods includes inherited public methods, so every overload with this name lands
            // in the same set.
            for (final Method method : cls.getMethods()) {
                if (method.getName().equals(methodName)) {
                    methodSet.add(method);
                }
            }
            cachedSet = Collections.unmodifiableSet(methodSet);
            methodCache.put(qualifiedMethodName, cachedSet);
        }
        return cachedSet;
    }

    /**
     * 反射对应函数
     */
    public static Method getUniqueMethod(final Class<?> cls, final String methodName) throws NoSuchMethodException {
        final Set<Method> methods = getCachedMethods(cls, methodName);
        // Overloads make this fail: a name with two public signatures gives size 2 and throws,
        // just like a missing name.
        if (methods.size() != 1) {
            throw new NoSuchMethodException(methodName + " zero or not exactly one");
        }
        return methods.iterator().next();
    }
}
