// Stand-in for the host's wire library (yyprotocol). Its own format: little-endian integers,
// a boolean as one byte, a string as a 16-bit byte count and its UTF-8 bytes.
package com.yy.mobile.yyprotocol.core;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class Pack {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Pack pushLittleEndian(long value, int size) {
        for (int i = 0; i < size; i++) {
            out.write((int) (value >>> (8 * i)));
        }
        return this;
    }

    public Pack push(Uint32 value) {
        return pushLittleEndian(value.toInt(), 4);
    }

    public Pack push(Uint64 value) {
        return pushLittleEndian(value.toLong(), 8);
    }

    public Pack push(boolean value) {
        return pushLittleEndian(value ? 1 : 0, 1);
    }

    public Pack push(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        pushLittleEndian(bytes.length, 2);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }
}
