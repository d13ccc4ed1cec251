// Minecraft stand-in: a player.
package net.minecraft.server.level;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffers;

public final class ServerPlayer {
	public ItemStack mainHand = ItemStack.EMPTY;
	public ItemStack offhand = ItemStack.EMPTY;
	public Object containerMenu;
	public MerchantOffers shownOffers;

	public ItemStack getMainHandItem() {
		return mainHand;
	}

	public ItemStack getOffhandItem() {
		return offhand;
	}

	/**
	 * Only stores offers; Minecraft sends them to the client.
	 */
	public void sendMerchantOffers(int containerId, MerchantOffers offers, int level, int xp, boolean showProgress, boolean canRestock) {
		shownOffers = offers;
	}
}
