// Minecraft stand-in: some of one item, with its enchantment levels.
package net.minecraft.world.item;

import java.util.Map;

public record ItemStack(Item getItem, int getCount, Map<String, Integer> enchantments) {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	public ItemStack(Item item, int count) {
		this(item, count, Map.of());
	}

	public boolean isEmpty() {
		return getCount <= 0;
	}

	public boolean is(Item item) {
		return getItem == item;
	}
}
