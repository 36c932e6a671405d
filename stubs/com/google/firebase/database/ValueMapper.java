// Part of the stand-in for Firebase Realtime Database, not the real library: turns objects into the
// tree's plain values (maps, strings, numbers, booleans) and back, by setters, getters or fields.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

final class ValueMapper {

    private ValueMapper() {
    }

    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    map.put(String.valueOf(entry.getKey()), toPlain(entry.getValue()));
                }
            } else {
                // Lists, enums and arrays go through getters like any other object. An ArrayList
                // stores only {empty: true or false}, not the library's index-keyed children. An
                // array has no getters or public fields, so it stores nothing and removes the
                // node, where the library throws.
                for (Method getter : value.getClass().getMethods()) {
                    String name = getter.getName();
                    int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                    if (prefix > 0 && name.length() > prefix && getter.getParameterCount() == 0
                            && !Modifier.isStatic(getter.getModifiers())
                            && getter.getDeclaringClass() != Object.class) {
                        map.put(Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1),
                                toPlain(getter.invoke(value)));
                    }
                }
                for (Field field : value.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        map.put(field.getName(), toPlain(field.get(value)));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to store " + value.getClass().getName() + ": " + e);
        }
        map.values().removeIf(v -> v == null);
        return map.isEmpty() ? null : map;
    }

    static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Integer.class || type == int.class) {
                // This narrows silently: 3000000000 becomes -1294967296. The library throws when a
                // number falls outside the int range.
                return n.intValue();
            } else if (type == Long.class || type == long.class) {
                return n.longValue();
            } else if (type == Double.class || type == double.class) {
                return n.doubleValue();
            } else if (type == Float.class || type == float.class) {
                return n.floatValue();
            }
        }
        if (!(value instanceof Map) || type.isInstance(value)) {
            return value;
        }
        // A map fills a new instance of the class: each key through its setter, else its field.
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String key = (String) entry.getKey();
                String setterName = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                boolean set = false;
                for (Method setter : type.getMethods()) {
                    if (!set && setter.getName().equals(setterName) && setter.getParameterCount() == 1) {
                        setter.invoke(object, convert(entry.getValue(), setter.getParameterTypes()[0]));
                        set = true;
                    }
                }
                // A key with no matching setter or field is skipped without notice, where the
                // library logs a warning for it.
                for (Class<?> c = type; !set && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!set && field.getName().equals(key) && !Modifier.isStatic(field.getModifiers())) {
                            field.setAccessible(true);
                            field.set(object, convert(entry.getValue(), field.getType()));
                            set = true;
                        }
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to map a value onto " + type.getName() + ": " + e);
        }
    }
}
