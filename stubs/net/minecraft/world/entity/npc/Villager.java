// Minecraft stand-in: a librarian drawing a random offer when it has none.
package net.minecraft.world.entity.npc;

import java.util.Map;
import java.util.Random;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public final class Villager {
	private final Random random = new Random();
	private MerchantOffers offers;
	public int villagerXp;

	public MerchantOffers getOffers() {
		if (offers == null) {
			int level = 1 + random.nextInt(3);
			offers = new MerchantOffers();
			offers.add(new MerchantOffer(new ItemStack(Items.EMERALD, 2 + 3 * level + random.nextInt(5)), new ItemStack(Items.BOOK, 1), new ItemStack(Items.ENCHANTED_BOOK, 1, Map.of(random.nextBoolean() ? "unbreaking" : "fortune", level)), 0));
		}
		return offers;
	}

	public void setOffers(MerchantOffers offers) {
		this.offers = offers;
	}

	public int getVillagerXp() {
		return villagerXp;
	}

	/**
	 * Fixed at level 1 here; Minecraft returns the villager's actual profession level.
	 */
	public VillagerData getVillagerData() {
		return new VillagerData(1);
	}

	public record VillagerData(int getLevel) {
	}
}
