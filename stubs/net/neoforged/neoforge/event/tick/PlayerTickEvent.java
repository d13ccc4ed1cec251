// NeoForge stand-in: a player's tick events.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

public abstract class PlayerTickEvent extends Event {
	public static final class Post extends PlayerTickEvent {
		private final Object entity;

		/**
		 * Takes any object; NeoForge's takes Player.
		 */
		public Post(Object entity) {
			this.entity = entity;
		}

		public Object getEntity() {
			return entity;
		}
	}
}
