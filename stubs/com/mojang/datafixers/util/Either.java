// Stand-in for DataFixerUpper's Either.
package com.mojang.datafixers.util;

/**
 * left() returns the value itself here, unlike DataFixerUpper's Either, whose left() returns an
 * Optional.
 */
public record Either<L, R>(L left, R right) {
    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(value, null);
    }
}
