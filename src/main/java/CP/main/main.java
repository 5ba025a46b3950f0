/*
 * Starts the plugin: it loads the config and three language YAML files into static fields and
 * wires the mute and unmute commands and the chat, join and quit listeners. It then has
 * FileManager create and fill missing files and copy the chosen language's messages into the
 * static strings that the startup banner and other classes read. The YAML objects are filled once,
 * when the class loads, and FileManager writes its defaults into these same objects, so a first
 * start reads its defaults without reloading from disk.
 */
package CP.main;

import CP.commands.mute_cmd;
import CP.commands.unmute_cmd;
import CP.listeners.Chat_listener;
import CP.listeners.Join_listener;
import CP.listeners.Quit_listener;
import CP.utils.FileManager;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

    // Variables

    public static String prefix;
    public static String no_perms;
    public static String too_many_args;
    public static String l;

    // Config

    public static File config_file = new File("plugins//Chat-Plugin//config.yml");
    /**
     * Loaded when the class is initialised, before onEnable creates any folder or file, so on a
     * first start each object begins empty.
     */
    public static YamlConfiguration config_cfg = YamlConfiguration.loadConfiguration(config_file);

    public static File lang_e_file = new File("plugins//Chat-Plugin//Language//english.yml");
    public static YamlConfiguration lang_e_cfg = YamlConfiguration.loadConfiguration(lang_e_file);

    public static File lang_g_file = new File("plugins//Chat-Plugin//Language//german.yml");
    public static YamlConfiguration lang_g_cfg = YamlConfiguration.loadConfiguration(lang_g_file);

    public static File lang_y_file = new File("plugins//Chat-Plugin//Language//your-own.yml");
    public static YamlConfiguration lang_y_cfg = YamlConfiguration.loadConfiguration(lang_y_file);

    public void onEnable() {

        loadCommandsAndListeners();

        // Reset Variables
        prefix = " ";
        // Clears values from an earlier enable; if the configured language matches none that
        // setVariables knows, these single spaces stay in place.
        no_perms = " ";
        too_many_args = " ";
        l = " ";

        // Create Plugin Folder if Needed
        File PLfolder = new File("plugins//Chat-Plugin");
        File Langfolder = new File("plugins//Chat-Plugin//Language");
        if(!PLfolder.exists()) {
            // mkdir makes one level only, so the plugin folder must exist before the Language
            // folder below it.
            PLfolder.mkdir();
        }
        if(!Langfolder.exists()) {
            Langfolder.mkdir();
        }

        // Check Files
        FileManager.checkFiles();

        // Set Variables
        FileManager.setVariables();

        // Message
        String version = this.getDescription().getVersion();
        List<String> author = this.getDescription().getAuthors();
        // Runs after setVariables so the banner shows the translated prefix; the author list
        // prints in List form, inside square brackets.
        Bukkit.getConsoleSender().sendMessage("§8[]---------"+prefix+"§8---------[]");
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("§c§lVersion: §e"+version);
        Bukkit.getConsoleSender().sendMessage("§c§lCoder: §e"+author);
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("§8[]---------"+prefix+"§8---------[]");

    }

    private void loadCommandsAndListeners(){

        // Commands
        mute_cmd mute_cmd_c = new mute_cmd(this);
        this.getCommand("mute").setExecutor(mute_cmd_c);

        unmute_cmd unmute_cmd_c = new unmute_cmd(this);
        this.getCommand("unmute").setExecutor(unmute_cmd_c);

        // Events
        Bukkit.getPluginManager().registerEvents(new Chat_listener(this), this);
        Bukkit.getPluginManager().registerEvents(new Join_listener(this), this);
        Bukkit.getPluginManager().registerEvents(new Quit_listener(this), this);

    }

}
