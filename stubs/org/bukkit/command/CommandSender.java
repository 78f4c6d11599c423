// Stand-in for the Paper server API (org.bukkit.command.CommandSender): an Adventure Audience whose
// messages the stand-in server prints as "[NAME] text", Components written out with MiniMessage.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.title.Title;
import org.bukkit.Bukkit;

public interface CommandSender extends Audience {

    String getName();

    boolean hasPermission(String name);

    default void sendMessage(String message) { Bukkit.getServer().print("[" + getName() + "] " + message); }

    @Override
    default void sendMessage(Component message) { sendMessage(MiniMessage.miniMessage().serialize(message)); }

    /**
     * Titles print as one chat line here, where Paper shows them on screen.
     */
    @Override
    default void showTitle(Title title) {
        sendMessage("title: " + MiniMessage.miniMessage().serialize(title.title()) + " | subtitle: " + MiniMessage.miniMessage().serialize(title.subtitle()));
    }
}
