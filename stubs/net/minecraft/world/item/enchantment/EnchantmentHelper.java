// Minecraft stand-in: reads a stack's enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
	public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
		return new ItemEnchantments(stack.enchantments());
	}
}
