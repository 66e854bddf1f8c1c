/*
 * On the server only, this keeps a negative max-health modifier on each player, sized by their
 * debt penalty. The modifier is reapplied on respawn and every 100 ticks. Each time, any earlier
 * modifier with the same id is removed and a new one is added, capped so the base max health minus
 * the penalty never falls below the configured minimum.
 */
package com.nornetor.souldebt.event;

import com.nornetor.souldebt.SoulDebt;
import com.nornetor.souldebt.config.SoulDebtConfig;
import com.nornetor.souldebt.util.PlayerDebtHelper;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class RespawnEvents {

    /**
     * A fixed id lets each pass find and replace its own modifier instead of stacking another.
     */
    private static final ResourceLocation HEALTH_MODIFIER_ID =
            ResourceLocation.fromNamespaceAndPath(SoulDebt.MODID, "soul_debt_health_penalty");

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();

        // Client-side copies are skipped, so only the server changes the attribute.
        if (player.level().isClientSide) {
            return;
        }

        applyHealthPenalty(player);

        double penalty = PlayerDebtHelper.getHealthPenalty(player);
        if (penalty > 0) {
            int heartsLost = PlayerDebtHelper.getHeartsLost(player);
            SoulDebt.LOGGER.info("Applied health penalty to {}: -{} HP ({} hearts)",
                    player.getName().getString(), penalty, heartsLost);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        if (player.level().isClientSide) {
            return;
        }

        // This re-syncs the modifier with changing debt, for example at tickCount 200 but not at
        // 250.
        if (player.tickCount % 100 == 0) {
            applyHealthPenalty(player);
        }
    }

    private void applyHealthPenalty(Player player) {
        AttributeInstance maxHealthAttribute = player.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealthAttribute == null) {
            return;
        }

        // Removing first makes the penalty computed fresh each time; with zero penalty the
        // modifier is just gone.
        if (maxHealthAttribute.getModifier(HEALTH_MODIFIER_ID) != null) {
            maxHealthAttribute.removeModifier(HEALTH_MODIFIER_ID);
        }

        double penalty = PlayerDebtHelper.getHealthPenalty(player);

        if (penalty > 0) {
            double minHealth = SoulDebtConfig.MIN_HEALTH.get();
            double baseMaxHealth = maxHealthAttribute.getBaseValue();

            // With base 20, minimum 6 and penalty 18, the result is 14, giving max health 6. If
            // base is at or below the minimum, the result is 0 or less and no modifier is added.
            double adjustedPenalty = Math.min(penalty, baseMaxHealth - minHealth);

            if (adjustedPenalty > 0) {
                AttributeModifier modifier = new AttributeModifier(
                        HEALTH_MODIFIER_ID,
                        -adjustedPenalty,
                        AttributeModifier.Operation.ADD_VALUE
                );
                maxHealthAttribute.addPermanentModifier(modifier);
            }
        }

        // A lowered maximum can leave current health above it, so it is clamped down.
        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }
}
