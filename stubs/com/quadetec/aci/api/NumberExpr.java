// Stand-in for the loot info host's NumberExpr.
package com.quadetec.aci.api;

public record NumberExpr(double min, double max) {
    public static NumberExpr constant(double value) {
        return new NumberExpr(value, value);
    }

    public static NumberExpr range(double min, double max) {
        return new NumberExpr(min, max);
    }

    public static NumberExpr add(NumberExpr a, NumberExpr b) {
        return new NumberExpr(a.min + b.min, a.max + b.max);
    }

    public static NumberExpr max(NumberExpr a, NumberExpr b) {
        return new NumberExpr(Math.max(a.min, b.min), Math.max(a.max, b.max));
    }

    public String toString() {
        return min == max ? String.valueOf(min) : min + ".." + max;
    }
}
