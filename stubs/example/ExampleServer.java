// Example server: loads the mod as NeoForge does, then plays a right-click and its ticks.
package example;

import java.util.Map;

import com.caldedex.tradecycler.TradeCycler;
import com.caldedex.tradecycler.TradeRerollEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class ExampleServer {
	private static final IEventBus BUS = BusBuilder.builder().build();

	static {
		new TradeCycler();
		BUS.register(TradeRerollEvents.class);
	}

	public static ItemStack book(int count, String enchantment, int level) {
		return new ItemStack(Items.ENCHANTED_BOOK, count, Map.of(enchantment, level));
	}

	public static void rightClick(ServerPlayer player, InteractionHand hand, Object target) {
		BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target));
		// Any villager target gets a new trade screen here, whatever the listeners did; in
		// NeoForge, canceling the interact event stops the villager's own interaction, which is
		// what opens trading.
		if (target instanceof Villager) {
			player.containerMenu = new MerchantMenu();
		}
	}

	public static boolean tick(ServerPlayer player) {
		player.shownOffers = null;
		BUS.post(new PlayerTickEvent.Post(player));
		return player.shownOffers != null;
	}

	public static void main(String[] args) {
		ServerPlayer player = new ServerPlayer();
		player.offhand = new ItemStack(Items.EMERALD, 7);
		player.mainHand = book(1, "unbreaking", 1);
		rightClick(player, InteractionHand.MAIN_HAND, new Villager());
		for (int ticks = 1; tick(player); ticks++) {
			System.out.println("tick " + ticks + ": " + player.shownOffers);
		}
	}
}
