// Stand-in for the host's penetrated values of a public-chat message.
package com.yymobile.core.medal;

import java.util.Map;

public class PenetrateInfoEntry {
    public Map<String, String> values;
}
