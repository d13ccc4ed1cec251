// Minecraft stand-in: a villager's trade screen.
package net.minecraft.world.inventory;

public final class MerchantMenu {
	public final int containerId = 1;

	public boolean showProgressBar() {
		return true;
	}

	public boolean canRestock() {
		return true;
	}
}
