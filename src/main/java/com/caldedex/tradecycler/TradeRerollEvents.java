/*
 * Lets a player pick one exact trade and keeps rerolling an untraded villager's offers until that
 * trade appears. A right-click stores the wanted trade in a per-player map. On each server tick
 * after that, while the player has a merchant screen open, the villager's offers are regenerated
 * when none match and sent to that screen. Both handlers share the map, and an entry is removed
 * once the trade is found, the villager has traded, the screen closes or a hand is empty.
 */
package com.caldedex.tradecycler;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = TradeCycler.MOD_ID)
public final class TradeRerollEvents {
	/**
	 * Each player holds at most one target, and a new right-click replaces it. Weak keys mean an
	 * entry alone never keeps a player object reachable.
	 */
	private static final Map<ServerPlayer, RefreshTarget> TARGETS = new WeakHashMap<>();

	@SubscribeEvent
	public static void onVillagerInteract(PlayerInteractEvent.EntityInteract interact) {
		// The interact event fires once per hand, so only the main-hand call is handled, and only
		// for server-side players.
		if (interact.getHand() != InteractionHand.MAIN_HAND || !(interact.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		if (!(interact.getTarget() instanceof Villager villager)) {
			return;
		}

		// A villager with any XP or any used offer is never rerolled, and any pending target for
		// this player is dropped.
		if (hasCompletedTransactions(villager)) {
			TARGETS.remove(player);
			return;
		}

		ItemStack purchaseItem = player.getOffhandItem();
		ItemStack result = player.getMainHandItem();
		if (purchaseItem.isEmpty() || result.isEmpty()) {
			TARGETS.remove(player);
			return;
		}

		// The counts and enchantments come from the held stacks. For example, 24 emeralds in the
		// offhand and a Sharpness V book in the mainhand ask for exactly 24 emeralds, plus a book,
		// for that book.
		TARGETS.put(
			player,
			new RefreshTarget(
				villager,
				purchaseItem.getItem(),
				purchaseItem.getCount(),
				result.getItem(),
				result.getCount(),
				EnchantmentHelper.getEnchantmentsForCrafting(result)
			)
		);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		RefreshTarget target = TARGETS.get(player);
		if (target == null) {
			return;
		}

		// This is checked again every tick because the player may trade while the reroll is
		// running.
		if (hasCompletedTransactions(target.villager)) {
			TARGETS.remove(player);
			return;
		}

		// Closing the trading screen cancels the reroll.
		if (!(player.containerMenu instanceof MerchantMenu menu)) {
			TARGETS.remove(player);
			return;
		}

		MerchantOffers offers = target.villager.getOffers();
		// Offers are regenerated at most once per tick.
		if (!hasMatchingOffer(target, offers)) {
			// Clearing the offers makes the villager generate a fresh set
			target.villager.setOffers(null);
			offers = target.villager.getOffers();
		}

		boolean completed = hasMatchingOffer(target, offers);
		// The offers are sent every tick, changed or not, so the open screen shows the current
		// list.
		player.sendMerchantOffers(
			menu.containerId,
			offers,
			target.villager.getVillagerData().getLevel(),
			target.villager.getVillagerXp(),
			menu.showProgressBar(),
			menu.canRestock()
		);

		if (completed) {
			TARGETS.remove(player);
		}
	}

	private static boolean hasMatchingOffer(RefreshTarget target, MerchantOffers offers) {
		for (MerchantOffer offer : offers) {
			ItemStack result = offer.getResult();
			ItemEnchantments actualEnchantments = EnchantmentHelper.getEnchantmentsForCrafting(result);
			ItemStack cost = offer.getCostA();
			ItemStack secondaryCost = offer.getCostB();

			if (!cost.is(target.purchaseItem)
				|| cost.getCount() != target.purchaseCount
				|| !result.is(target.resultItem)
				|| result.getCount() != target.resultCount) {
				continue;
			}

			// Enchanted-book offers must also take exactly one plain book as their second cost.
			if (target.resultItem == Items.ENCHANTED_BOOK && (!secondaryCost.is(Items.BOOK) || secondaryCost.getCount() != 1)) {
				continue;
			}

			if (hasExactEnchantments(target.enchantments, actualEnchantments)) {
				return true;
			}
		}

		return false;
	}

	private static boolean hasExactEnchantments(ItemEnchantments expected, ItemEnchantments actual) {
		// Both key sets must be equal and every level must match, so Sharpness IV does not count
		// as Sharpness V. Items with no enchantments match because both sets are empty.
		return expected.keySet().equals(actual.keySet())
			&& expected.keySet().stream().allMatch(enchantment -> expected.getLevel(enchantment) == actual.getLevel(enchantment));
	}

	private static boolean hasCompletedTransactions(Villager villager) {
		// Any XP or a used offer means the villager has traded and its offers are locked.
		return villager.getVillagerXp() > 0 || villager.getOffers().stream().anyMatch(offer -> offer.getUses() > 0);
	}

	private static final class RefreshTarget {
		private final Villager villager;
		private final Item purchaseItem;
		private final int purchaseCount;
		private final Item resultItem;
		private final int resultCount;
		private final ItemEnchantments enchantments;

		private RefreshTarget(
			Villager villager,
			Item purchaseItem,
			int purchaseCount,
			Item resultItem,
			int resultCount,
			ItemEnchantments enchantments
		) {
			this.villager = villager;
			this.purchaseItem = purchaseItem;
			this.purchaseCount = purchaseCount;
			this.resultItem = resultItem;
			this.resultCount = resultCount;
			this.enchantments = enchantments;
		}
	}
}
