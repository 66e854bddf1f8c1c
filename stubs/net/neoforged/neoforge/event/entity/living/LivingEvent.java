// Stand-in for NeoForge's LivingEvent (the loader), not the real class: only players live here.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class LivingEvent extends Event {
    private final Player entity;

    protected LivingEvent(Player entity) {
        this.entity = entity;
    }

    public Player getEntity() {
        return entity;
    }
}
