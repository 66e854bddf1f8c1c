// Stand-in for NeoForge's LivingDropsEvent (the loader), not the real class: the drops are stacks, not item entities.
package net.neoforged.neoforge.event.entity.living;

import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingDropsEvent extends LivingEvent implements ICancellableEvent {
    private final List<ItemStack> drops;

    public LivingDropsEvent(Player entity, List<ItemStack> drops) {
        super(entity);
        this.drops = drops;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }
}
