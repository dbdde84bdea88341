// Stand-in for the host's public-chat medal center: plug-ins register how their entries are made from
// a message's values, and the model that draws them.
package com.yymobile.core.medal;

import com.yy.mobile.ui.publicchat.model.medal.BasePublicChatMedalModel;
import com.yymobile.core.channel.ChannelMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MedalCenter {
    public interface EntryParser {
        /** The entry these values carry, or null. */
        MedalBaseEntry parse(Map<String, String> values);
    }

    private static final MedalCenter INSTANCE = new MedalCenter();
    private final Map<Integer, EntryParser> parsers = new ConcurrentHashMap<>();
    private final Map<Integer, BasePublicChatMedalModel> models = new ConcurrentHashMap<>();

    public static MedalCenter getInstance() {
        return INSTANCE;
    }

    /** model may be null for an entry that draws nothing. */
    public void registerMedal(int parserType, EntryParser parser, BasePublicChatMedalModel model) {
        parsers.put(parserType, parser);
        if (model != null) {
            models.put(parserType, model);
        }
    }

    public BasePublicChatMedalModel getModel(int parserType) {
        return models.get(parserType);
    }

    public void createMedalEntry(ChannelMessage message, PenetrateInfoEntry info) {
        if (info == null || info.values == null) {
            return;
        }
        for (Map.Entry<Integer, EntryParser> parser : parsers.entrySet()) {
            MedalBaseEntry entry = parser.getValue().parse(info.values);
            if (entry != null && entry.canUse()) {
                entry.setParserType(parser.getKey());
                if (models.containsKey(parser.getKey())) {
                    entry.note = "[" + parser.getKey() + "]";
                }
                message.medalEntries.add(entry);
            }
        }
    }
}
