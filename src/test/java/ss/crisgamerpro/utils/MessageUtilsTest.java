/*
 * Checks that MessageUtils.getColoredMessage turns lowercase & codes into MiniMessage styles,
 * leaves uppercase &A as text, passes MiniMessage tags through, and gives an empty component for
 * null or empty input.
 */
package ss.crisgamerpro.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import org.junit.jupiter.api.Test;

class MessageUtilsTest {

    @Test
    void lowercaseCodesAndTagsBecomeColoursAndNothingIsEmpty() {
        assertEquals(MiniMessage.miniMessage().deserialize("<green>Hi <bold>all &A <red>red"), MessageUtils.getColoredMessage("&aHi &lall &A <red>red"));
        assertEquals(Component.empty(), MessageUtils.getColoredMessage(null));
        assertEquals(Component.empty(), MessageUtils.getColoredMessage(""));
    }
}
