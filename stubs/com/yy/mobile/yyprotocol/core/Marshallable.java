// Stand-in for the host's wire library (yyprotocol): a value that packs and unpacks itself.
package com.yy.mobile.yyprotocol.core;

public interface Marshallable {
    void marshall(Pack pack);

    void unmarshall(Unpack unpack);
}
