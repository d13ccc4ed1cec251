// Minecraft stand-in: enchantments by name, each with its level.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.Set;

public record ItemEnchantments(Map<String, Integer> levels) {
	public Set<String> keySet() {
		return levels.keySet();
	}

	public int getLevel(String enchantment) {
		return levels.get(enchantment);
	}
}
