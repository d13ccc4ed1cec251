package com.caldedex.tradecycler;

import net.neoforged.fml.common.Mod;

/**
 * Serverside-only trade reroll mod. Right-click a villager with the trade's cost
 * in your offhand and the wanted result in your mainhand to reroll its trades
 * until the villager offers exactly that trade.
 */
@Mod(TradeCycler.MOD_ID)
public final class TradeCycler {
	/**
	 * Shared with the event subscriber so it registers on this mod's bus.
	 */
	public static final String MOD_ID = "tradecycler";
}
