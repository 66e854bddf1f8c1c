// Stand-in for Minecraft's Attributes (the host), not the real class.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final String MAX_HEALTH = "generic.max_health";
}
