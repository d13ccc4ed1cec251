// NeoForge stand-in: a player's right-click events.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.Event;

public abstract class PlayerInteractEvent extends Event {
	public static final class EntityInteract extends PlayerInteractEvent {
		private final Object entity;
		private final InteractionHand hand;
		private final Object target;

		/**
		 * Takes any objects; NeoForge's version requires a Player and an Entity.
		 */
		public EntityInteract(Object entity, InteractionHand hand, Object target) {
			this.entity = entity;
			this.hand = hand;
			this.target = target;
		}

		public Object getEntity() {
			return entity;
		}

		public InteractionHand getHand() {
			return hand;
		}

		public Object getTarget() {
			return target;
		}
	}
}
