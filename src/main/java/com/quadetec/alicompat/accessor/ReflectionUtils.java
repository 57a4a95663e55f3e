package com.quadetec.alicompat.accessor;

import java.lang.reflect.Field;

public class ReflectionUtils {
    /**
     * Throws when the target lacks a field of the accessor under the same name.
     */
    public static void validate(Class<?> accessor, Class<?> target) throws NoSuchFieldException {
        for (Field field : accessor.getDeclaredFields()) {
            target.getDeclaredField(field.getName());
        }
    }

    /**
     * Makes a new accessor and copies into it the source's fields of the same names.
     */
    public static <T> T copyClassData(Class<T> accessor, Object source) {
        try {
            T data = accessor.getDeclaredConstructor().newInstance();

            for (Field field : accessor.getDeclaredFields()) {
                Field sourceField = source.getClass().getDeclaredField(field.getName());

                sourceField.setAccessible(true);
                field.setAccessible(true);
                field.set(data, sourceField.get(source));
            }

            return data;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
