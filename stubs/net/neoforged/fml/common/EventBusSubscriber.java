// NeoForge stand-in: marks a class of listeners for a mod.
package net.neoforged.fml.common;

public @interface EventBusSubscriber {
	String modid();
}
