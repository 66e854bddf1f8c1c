// Stand-in for NeoForge's LivingDeathEvent (the loader), not the real class.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.player.Player;

public class LivingDeathEvent extends LivingEvent {
    public LivingDeathEvent(Player entity) {
        super(entity);
    }
}
