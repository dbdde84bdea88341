// Stand-in for the host's wire library (yyprotocol): an unsigned 32-bit value.
package com.yy.mobile.yyprotocol.core;

public class Uint32 {
    private final int value;

    public Uint32(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }

    public long toLong() {
        return value & 0xFFFFFFFFL;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Uint32 && ((Uint32) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(toLong());
    }
}
