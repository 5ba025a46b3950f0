package CP.utils;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * Shows a text in one player's action bar, the line above the hotbar.
 */
public class ActionBar {

    public static void sendActionBar(Player player, String text) {
        // § colour codes in the text are parsed into coloured components.
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
    }

}
