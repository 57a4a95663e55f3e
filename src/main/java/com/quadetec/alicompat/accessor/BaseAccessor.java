package com.quadetec.alicompat.accessor;

/**
 * Base of the accessors that read the fields of a {@code T}.
 */
public abstract class BaseAccessor<T> {
}
