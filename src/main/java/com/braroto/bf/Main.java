/*
 * Enforces mining fatigue through Bukkit events, driven by settings in the plugin config. Each
 * player's broken-block counter is stored in that same config under the player's name, next to the
 * setting keys, and is saved back to disk whenever it changes. Block breaks raise the counter
 * until it reaches the threshold, then apply the effect and reset it. A low food level triggers
 * the effect on movement and drains more food on chat. The /bf command shows help or reloads the
 * config.
 */
package com.braroto.bf;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener{
	/**
	 * Counters and settings share this one object, so a player name equal to a setting key would
	 * overwrite that setting.
	 */
	FileConfiguration config;
	@Override
    public void onEnable(){
		config = this.getConfig();
    	getServer().getPluginManager().registerEvents(this, this);
        // Copies default values into the loaded config so the save below writes every missing key
        // to the file.
        this.config.options().copyDefaults(true);
        this.saveConfig();
    	this.saveDefaultConfig();
        getLogger().info("BlockFatigue is on! Powered by ExampleDev");
    }
	 
	@Override
    public void onDisable(){
	    getLogger().info("BlockFatigue is off! Powered by ExampleDev");
    }
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) { 
		 Player p = event.getPlayer();
		 // Fetched again so it matches whatever getConfig currently returns, for example after a
		 // reload.
		 config = this.getConfig();
		// Reset the player's block counter when it is out of range
		if(config.getInt(p.getName()) > config.getInt("buildBlock") || config.getInt(p.getName()) < 0) {
			 config.set(p.getName(), 0);
			 this.saveConfig();
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		Player p = event.getPlayer();
		if(this.getConfig().getBoolean("Event.BreakBlock") == true) {
			if(!p.hasPermission("bf.break.no")) {
				config = this.getConfig();
				// A missing entry reads as 0, so a player's first break stores 1.
				config.set(p.getName(), config.getInt(p.getName())+1);
				this.saveConfig();
				// The effect fires only when the counter equals "Block" exactly, and then the
				// counter restarts at 0.
				if(config.getInt(p.getName())==config.getInt("Block") && config.getInt(p.getName()) >= 0) {
					int time = this.getConfig().getInt("Block_effectTime");
					int amplifier = this.getConfig().getInt("Block_effectMultiple")-1;
					// The duration is in ticks: an effect time of 5 gives 200 ticks. The amplifier
					// is one less than the configured multiple, so a multiple of 1 gives level I.
					p.addPotionEffect(PotionEffectType.SLOW_DIGGING.createEffect(time*40, amplifier));
					config.set(p.getName(), 0);
					this.saveConfig();
					p.sendMessage(this.getConfig().getString("GetEffectMessage").replace("&", "§").
							replace("{amount}", Integer.toString(
									this.getConfig().getInt("Block"))).replace("{times}", 
							Integer.toString(this.getConfig().getInt("Block_effectTime"))).replace("{multiple}",
									Integer.toString(this.getConfig().getInt("Block_effectMultiple"))));
				}
			}
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("bf")) {
			if(args.length == 0) {
				// Returning false makes Bukkit show the command's usage text.
				return false;
			}
			if(args[0].equalsIgnoreCase("help")) {
				sender.sendMessage("§7§l§m----------------------------------------");
				sender.sendMessage(" ");
				sender.sendMessage("§a§lBlock§c§lFatigue");
				sender.sendMessage(" ");
				sender.sendMessage("§e§l/bf reload §7-> Reload the config file.");
				sender.sendMessage("§7§l§m----------------------------------------");
				return true;
			}
			if(args[0].equalsIgnoreCase("reload")) { 
				if(!sender.hasPermission("bf.reload")) {
					sender.sendMessage("§cInsufficient permissions §7bf.reload");
					return true;
				}
				sender.sendMessage("§c§lReloading...");
		        this.reloadConfig();
		        sender.sendMessage("§e§lReloaded.");
			    return true; 
		    } 
		}
		return false; 
	}
	
	
	@EventHandler
	public void onPlayerMoveEvent(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Runs on every movement, so the effect and message repeat for each move while food stays
		// at or below the threshold.
		if(this.getConfig().getBoolean("Event.FoodLevel")==true) {
			if(p.getFoodLevel()<=this.getConfig().getInt("FoodLevel")) {
				if(p.hasPermission("bf.foodlevel.no")) {
					return;
				}
				int time = this.getConfig().getInt("FoodLevel_effectTime");
				int amplifier = this.getConfig().getInt("FoodLevel_effectMultiple")-1;
				p.addPotionEffect(PotionEffectType.SLOW_DIGGING.createEffect(time*40, amplifier));
				p.sendMessage(this.getConfig().getString("FoodLevel_GetEffectMessage").replace("&", "§").
						replace("{foodlevel}", Integer.toString(p.getFoodLevel())).replace("{multiple}", 
								Integer.toString(this.getConfig().getInt("FoodLevel_effectMultiple"))).replace("{times}",
										Integer.toString(this.getConfig().getInt("FoodLevel_effectTime"))));
			}

		}
	}
	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(p.getFoodLevel()<=this.getConfig().getInt("FoodLevel")) {
			if(p.hasPermission("bf.chat.no")) {
				return;
			}
			if(this.getConfig().getBoolean("Event.Chat")==true) {
				// Clamped at zero: with food 5, Chat 3 leaves 2, and Chat 8 leaves 0.
				p.setFoodLevel(Math.max(0, p.getFoodLevel()-this.getConfig().getInt("Chat")));
				p.sendMessage(this.getConfig().getString("Chat_ReduceFoodLevelMessage").replace("&", "§").
						replace("{foodlevel}", Integer.toString(p.getFoodLevel())).replace("{reduce}", 
								Integer.toString(this.getConfig().getInt("Chat"))));
			}
		}
	}
	
	
}
