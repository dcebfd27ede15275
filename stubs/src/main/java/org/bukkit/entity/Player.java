// Stand-in for Bukkit's Player; prints what it is sent and given.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final Set<String> permissions = new HashSet<>();
	final String name;
	int foodLevel = 20;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	/**
	 * Takes and prints text, unlike Bukkit, where a PotionEffect object is applied.
	 */
	public void addPotionEffect(String effect) {
		System.out.println(name + " gets " + effect);
	}
}
