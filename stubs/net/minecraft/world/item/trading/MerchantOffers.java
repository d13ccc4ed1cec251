// Minecraft stand-in: a merchant's list of offers.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public final class MerchantOffers extends ArrayList<MerchantOffer> {
}
