/*
 * Serves as the Bukkit entry point: onEnable registers the listener and the command executor,
 * writes defaults into config.yml and copies its values into public static fields. The listener
 * and command read those statics directly. onReload, called from the command, rereads the file
 * into the same fields, so the statics are the state shared by the classes.
 */
package io.github.beltenix.bindwithvanish;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BindWithVanishPlugin extends JavaPlugin {

	public static int NUM_LEATHER = 64;
	/**
	 * These starting values serve as config defaults: onEnable passes them to addDefault before
	 * loadConfig overwrites them with the file's values.
	 */
	public static String PREFIX = "[BindWithVanish] : ";
	public static String RECOVERD = "";
	public static String BINDING  = "Curse of Binding";
	public static String VANISHING ="Curse of Vanishing";
	public static boolean FORCE_VANISHING = true;
	
    private BindWithVanishListener elistener;
    private BindWithVanishCommand ecommandexec;
    public FileConfiguration config;
    public static ArrayList<UUID> bannedSummoner = new ArrayList<UUID>(); 

    public void onDisable() {
        this.getLogger().info(String.format("[%s] Disabled Version %s", this.getDescription().getName(), this.getDescription().getVersion()));
    }
    
    /**
     * reloadConfig must run before getConfig so the fresh file contents are read; the command
     * executor is set again each time, while the listener stays registered from onEnable.
     */
    public void onReload() {
        this.ecommandexec = new BindWithVanishCommand(this);
        this.getCommand("bindwithvanish").setExecutor(this.ecommandexec);

        this.reloadConfig();
        this.config = this.getConfig();
        this.loadConfig();
    }

    public void onEnable() {
        this.elistener = new BindWithVanishListener(this);
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(this.elistener, this);
        this.ecommandexec = new BindWithVanishCommand(this);
        this.getCommand("bindwithvanish").setExecutor(this.ecommandexec);

        config = this.getConfig();
        // Defaults are registered before copyDefaults and saveConfig, which write any missing keys
        // into config.yml, so a fresh install gets every key listed here.
        config.addDefault("FORCE_VANISHING", FORCE_VANISHING);
        config.addDefault("PREFIX", PREFIX);
        config.addDefault("RECOVERD", RECOVERD);
        config.addDefault("BINDING", BINDING);
        config.addDefault("VANISHING", VANISHING);

        config.options().copyDefaults(true);
        saveConfig();
        this.loadConfig();
        
        PluginDescriptionFile pdfFile = this.getDescription();
        this.getLogger().info(pdfFile.getName()+" version "+pdfFile.getVersion()+" is enabled!");
        
    }

    /**
     * Needs config to be assigned first, which both callers do; it overwrites each static setting
     * in one pass.
     */
    private void loadConfig() {

        FORCE_VANISHING = config.getBoolean("FORCE_VANISHING");
        PREFIX = config.getString("PREFIX");
        RECOVERD = config.getString("RECOVERD");
        BINDING = config.getString("BINDING");
        VANISHING = config.getString("VANISHING");
        
    }
}
