/*
 * Stand-in for com.netmera.internal.Optional (push and engagement service; no registry serves
 * it): a value that may be absent, used by the app's custom user fields.
 */
package com.netmera.internal;

public class Optional<T> {

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    public static <T> Optional<T> fromNullable(T value) {
        return new Optional<>(value);
    }
}
