// Stand-in for Bukkit's PotionEffectType.
package org.bukkit.potion;

public enum PotionEffectType {
	SLOW_DIGGING;

	/**
	 * Returns text, unlike Bukkit, which returns a PotionEffect.
	 */
	public String createEffect(int duration, int amplifier) {
		return this + " " + duration + " ticks, amplifier " + amplifier;
	}
}
