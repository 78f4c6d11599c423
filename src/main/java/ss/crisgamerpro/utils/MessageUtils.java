/*
 * Turns text using legacy '&' colour and format codes into an Adventure Component by rewriting
 * each code as its MiniMessage tag and parsing the result.
 */
package ss.crisgamerpro.utils;

import java.util.HashMap;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

public class MessageUtils {

    // Legacy '&' colour/format codes mapped to their MiniMessage tags
    private static final Map<String, String> LEGACY_TO_MINI = new HashMap<>();

    static {
        LEGACY_TO_MINI.put("0", "<black>");
        LEGACY_TO_MINI.put("1", "<dark_blue>");
        LEGACY_TO_MINI.put("2", "<dark_green>");
        LEGACY_TO_MINI.put("3", "<dark_aqua>");
        LEGACY_TO_MINI.put("4", "<dark_red>");
        LEGACY_TO_MINI.put("5", "<dark_purple>");
        LEGACY_TO_MINI.put("6", "<gold>");
        LEGACY_TO_MINI.put("7", "<gray>");
        LEGACY_TO_MINI.put("8", "<dark_gray>");
        LEGACY_TO_MINI.put("9", "<blue>");
        LEGACY_TO_MINI.put("a", "<green>");
        LEGACY_TO_MINI.put("b", "<aqua>");
        LEGACY_TO_MINI.put("c", "<red>");
        LEGACY_TO_MINI.put("d", "<light_purple>");
        LEGACY_TO_MINI.put("e", "<yellow>");
        LEGACY_TO_MINI.put("f", "<white>");
        LEGACY_TO_MINI.put("k", "<obfuscated>");
        LEGACY_TO_MINI.put("l", "<bold>");
        LEGACY_TO_MINI.put("m", "<strikethrough>");
        LEGACY_TO_MINI.put("n", "<underlined>");
        LEGACY_TO_MINI.put("o", "<italic>");
        LEGACY_TO_MINI.put("r", "<reset>");
    }

    public static Component getColoredMessage(String input) {
        // Null and empty input both yield an empty component without reaching the parser.
        if (input == null || input.isEmpty()) {
            return Component.empty();
        }

        String processedString = input;
        // HashMap order does not change the result: no inserted tag contains '&', so one
        // replacement cannot form another code. Only lowercase keys exist, so "&A" stays literal.
        for (Map.Entry<String, String> entry : LEGACY_TO_MINI.entrySet()) {
            processedString = processedString.replace("&" + entry.getKey(), entry.getValue());
        }

        // For example "&aHi &lthere" becomes "<green>Hi <bold>there" before parsing; MiniMessage
        // tags already in the input are parsed as well.
        return MiniMessage.miniMessage().deserialize(processedString);
    }
}
