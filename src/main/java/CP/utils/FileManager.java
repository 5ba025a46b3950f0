/*
 * Creates the plugin's config and language files when absent, fills empty ones with default keys,
 * and then reads the configured language to set main's prefix, permission and argument messages.
 * It works on the static File and YamlConfiguration fields of main, so checkFiles must run after
 * main has created the folders and before setVariables, which only reads the in-memory objects.
 */
package CP.utils;

import CP.main.main;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

    /**
     * The first missing file triggers setStandard, which fills every missing or empty file, so any
     * later missing file already exists once its check runs and is skipped.
     */
    public static void checkFiles() {
        File config = main.config_file;
        File lang_e = main.lang_e_file;
        File lang_g = main.lang_g_file;
        File lang_y = main.lang_y_file;

        if(!config.exists()) {
            try {
                // Creating an empty file is what lets setStandard's length check pick it out; this
                // throws if the Language folder is missing, which is why onEnable makes it first.
                config.createNewFile();
                // setStandard leaves every file that holds anything as it is.
                FileManager.setStandard();
            } catch (IOException e) {
                // A failure is only printed; later checks still run, and the in-memory object for
                // this file keeps whatever it was loaded with.
                e.printStackTrace();
            }
        }
        if(!lang_e.exists()) {
            try {
                lang_e.createNewFile();
                FileManager.setStandard();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(!lang_g.exists()) {
            try {
                lang_g.createNewFile();
                FileManager.setStandard();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(!lang_y.exists()) {
            try {
                lang_y.createNewFile();
                FileManager.setStandard();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes defaults into the in-memory object of each missing or empty file and saves it; the
     * other files and their loaded values are left as they are.
     */
    public static void setStandard() {
        File config_f = main.config_file;
        File lang_e_f = main.lang_e_file;
        File lang_g_f = main.lang_g_file;
        File lang_y_f = main.lang_y_file;
        YamlConfiguration config = main.config_cfg;
        YamlConfiguration lang_e = main.lang_e_cfg;
        YamlConfiguration lang_g = main.lang_g_cfg;
        YamlConfiguration lang_y = main.lang_y_cfg;

        // Config File
        if (config_f.length() == 0) {
            // The slash is not Bukkit's path separator, so this is one top-level key named
            // Language/Sprache rather than a nested section.
            config.set("Language/Sprache","e");
            try {
                // save writes the whole object; having been loaded from an empty file, it holds
                // only what was just set.
                config.save(config_f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // English File
        if (lang_e_f.length() == 0) {
            // Values use & colour codes that setVariables turns into section-sign codes; of these
            // keys, setVariables reads only Prefix, No_Permissions and Too_Many_Arguments.
            lang_e.set("Message.Prefix", "&8[&6&lChat&8]");
            lang_e.set("Message.No_Permissions", "&cYou don't have enough Permissions");
            lang_e.set("Message.Too_Many_Arguments", "&cToo many Arguments");
            lang_e.set("Message.mute_global", "&e%player% &8muted &c%target%");
            lang_e.set("Message.already_muted", "&c%target% &8is already muted");
            lang_e.set("Message.unmute_is_not_muted", "&c%target% &8is not muted");
            lang_e.set("Message.unmute", "&e%player% &8unmuted &c%target%");

            lang_e.set("ActionBar.mute", "&8You are &6&lMuted");
            try {
                lang_e.save(lang_e_f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // German File
        if (lang_g_f.length() == 0) {
            lang_g.set("Message.Prefix", "&8[&6&lChat&8]");
            lang_g.set("Message.No_Permissions", "&cDu hast nicht genug Rechte dafür");
            lang_g.set("Message.Too_Many_Arguments", "&cZu viele Argumente");
            lang_g.set("Message.mute_global", "&e%player% &8hat &c%target% &8gemuted");
            lang_g.set("Message.already_muted", "&c%target% &8ist schon gemuted");
            lang_g.set("Message.unmute_is_not_muted", "&c%target% &8ist nicht gemuted");
            lang_g.set("Message.unmute", "&e%player% &8unmutede &c%target%");

            lang_g.set("ActionBar.mute", "&8Du bist &6&lMuted");
            try {
                lang_g.save(lang_g_f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Your own File
        if (lang_y_f.length() == 0) {
            // Dashes keep each key and its colour code so a user can write their own text after
            // the code; this file is used when the language is set to y or your-own.
            lang_y.set("Message.Prefix", "&8-----");
            lang_y.set("Message.No_Permissions", "&c-----");
            lang_y.set("Message.Too_Many_Arguments", "&c-----");
            lang_y.set("Message.mute_global", "&8-----");
            lang_y.set("Message.already_muted", "&c-----");
            lang_y.set("Message.unmute_is_not_muted", "&c-----");
            lang_y.set("Message.unmute", "&e-----");

            lang_y.set("ActionBar.mute", "&8-----");
            try {
                lang_y.save(lang_y_f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Picks the language file from the config value and copies three translated messages into
     * main. The three checks are separate ifs, but each value fits at most one, so only one block
     * runs; a value such as fr matches none and leaves main's fields as onEnable reset them.
     */
    public static void setVariables() {

        YamlConfiguration config = main.config_cfg;
        YamlConfiguration lang_e = main.lang_e_cfg;
        YamlConfiguration lang_g = main.lang_g_cfg;
        YamlConfiguration lang_y = main.lang_y_cfg;

        // Check Language
        // A config without the key reads as e, the value setStandard writes.
        if(config.getString("Language/Sprache", "e").equalsIgnoreCase("e") || config.getString("Language/Sprache", "e").equalsIgnoreCase("english")) {
            String prefix = lang_e.getString("Message.Prefix");
            String no_perms = lang_e.getString("Message.No_Permissions");
            String too_many_args = lang_e.getString("Message.Too_Many_Arguments");

            // For example &8[&6&lChat&8] becomes §8[§6§lChat§8], the section-sign form the game
            // renders as colours.
            main.prefix = ChatColor.translateAlternateColorCodes('&', prefix);
            main.no_perms = ChatColor.translateAlternateColorCodes('&', no_perms);
            main.too_many_args = ChatColor.translateAlternateColorCodes('&', too_many_args);
            // Records the short code of the chosen language, whichever of its two spellings was
            // configured.
            main.l = "e";
        }

        // Case is ignored, so G, g, German and german all select the German file.
        if(config.getString("Language/Sprache", "e").equalsIgnoreCase("g") || config.getString("Language/Sprache", "e").equalsIgnoreCase("german")) {
            String prefix = lang_g.getString("Message.Prefix");
            String no_perms = lang_g.getString("Message.No_Permissions");
            String too_many_args = lang_g.getString("Message.Too_Many_Arguments");

            main.prefix = ChatColor.translateAlternateColorCodes('&', prefix);
            main.no_perms = ChatColor.translateAlternateColorCodes('&', no_perms);
            main.too_many_args = ChatColor.translateAlternateColorCodes('&', too_many_args);
            main.l = "g";
        }

        if(config.getString("Language/Sprache", "e").equalsIgnoreCase("y") || config.getString("Language/Sprache", "e").equalsIgnoreCase("your-own")) {
            String prefix = lang_y.getString("Message.Prefix");
            String no_perms = lang_y.getString("Message.No_Permissions");
            String too_many_args = lang_y.getString("Message.Too_Many_Arguments");

            main.prefix = ChatColor.translateAlternateColorCodes('&', prefix);
            main.no_perms = ChatColor.translateAlternateColorCodes('&', no_perms);
            main.too_many_args = ChatColor.translateAlternateColorCodes('&', too_many_args);
            main.l = "y";
        }

    }

}
