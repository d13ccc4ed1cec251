// Minecraft stand-in: a trade and its uses.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public record MerchantOffer(ItemStack getCostA, ItemStack getCostB, ItemStack getResult, int getUses) {
}
