// Stand-in for the host's wire library (yyprotocol): an unsigned 64-bit value.
package com.yy.mobile.yyprotocol.core;

public class Uint64 {
    private final long value;

    public Uint64(long value) {
        this.value = value;
    }

    public long toLong() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint64 && ((Uint64) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }
}
