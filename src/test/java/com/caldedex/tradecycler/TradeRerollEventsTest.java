/*
 * Drives the trade-reroll listeners through the example server's event bus. A main-hand
 * right-click with an enchanted book, and emeralds in the offhand, picks the wanted trade. After
 * that, tick returns true only when the listeners sent offers to the player. The tests cover
 * rerolling until the trade matches, what stops or refuses rerolling, and which single differences
 * still force a reroll.
 */
package com.caldedex.tradecycler;

import static example.ExampleServer.book;
import static example.ExampleServer.rightClick;
import static example.ExampleServer.tick;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import org.junit.Test;

public final class TradeRerollEventsTest {
	private static final ItemStack BOOK = new ItemStack(Items.BOOK, 1);
	private final ServerPlayer player = new ServerPlayer();
	private final Villager villager = new Villager();

	private void pick(int level) {
		player.offhand = new ItemStack(Items.EMERALD, 5);
		player.mainHand = book(1, "unbreaking", level);
		rightClick(player, InteractionHand.MAIN_HAND, villager);
	}

	/**
	 * Sets one offer, ticks once, and reports whether the villager's list was replaced. The check
	 * compares by identity, because the list stays the same object unless it is rerolled.
	 */
	private boolean rerolls(int cost, ItemStack costB, ItemStack result) {
		MerchantOffers offers = new MerchantOffers();
		offers.add(new MerchantOffer(new ItemStack(Items.EMERALD, cost), costB, result, 0));
		villager.setOffers(offers);
		tick(player);
		return villager.getOffers() != offers;
	}

	@Test
	public void rerollsUntilTheHeldTradeIsOffered() {
		pick(1);
		// The loop ends on the first tick that sends nothing, and the 10000-tick bound fails a run
		// that never matches.
		for (int ticks = 0; tick(player); ticks++) {
			assertTrue(ticks < 10000);
			assertSame(villager.getOffers(), player.shownOffers);
		}
		assertTrue(villager.getOffers().stream().anyMatch(offer -> offer.getCostA().equals(player.offhand) && offer.getResult().equals(player.mainHand)));
	}

	@Test
	public void picksCancelsAndStops() {
		pick(1);
		player.containerMenu = null;
		assertFalse(tick(player));
		rightClick(player, InteractionHand.OFF_HAND, villager);
		assertFalse(tick(player));

		pick(1);
		player.mainHand = ItemStack.EMPTY;
		rightClick(player, InteractionHand.MAIN_HAND, villager);
		assertFalse(tick(player));

		// With xp at 1 during the pick, the pick is refused, even though xp is back to 0 by the
		// tick.
		villager.villagerXp = 1;
		pick(1);
		villager.villagerXp = 0;
		assertFalse(tick(player));

		pick(1);
		villager.getOffers().set(0, new MerchantOffer(BOOK, BOOK, BOOK, 1));
		assertFalse(tick(player));
	}

	@Test
	public void rerollsAwayAllButTheExactOffer() {
		// No random offer costs 5 for level 2.
		pick(2);
		// Level 2 random offers cost 2 + 3*2 + 0..4, which is 8 to 12 emeralds.
		assertTrue(rerolls(6, BOOK, player.mainHand));
		assertTrue(rerolls(5, BOOK, book(2, "unbreaking", 2)));
		assertTrue(rerolls(5, BOOK, book(1, "fortune", 2)));
		assertTrue(rerolls(5, BOOK, book(1, "unbreaking", 3)));
		assertTrue(rerolls(5, new ItemStack(Items.BOOK, 2), player.mainHand));
		assertFalse(rerolls(5, BOOK, player.mainHand));
	}
}
