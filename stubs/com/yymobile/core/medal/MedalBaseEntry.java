// Stand-in for the host's public-chat medal entry; note is the text its model draws over.
package com.yymobile.core.medal;

public class MedalBaseEntry {
    protected int parserType;
    public String note = "";

    public boolean canUse() {
        return false;
    }

    public boolean isTail() {
        return false;
    }

    public int getParserType() {
        return parserType;
    }

    public void setParserType(int parserType) {
        this.parserType = parserType;
    }
}
