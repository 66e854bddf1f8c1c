/*
 * Client-only listener that replaces the vanilla death screen with the mod's choice screen when
 * the config enables it and the local player has no free deaths left. HIGHEST priority makes it
 * run before lower-priority listeners, which then see the replaced screen.
 */
package com.nornetor.souldebt.client;

import com.nornetor.souldebt.SoulDebt;
import com.nornetor.souldebt.config.SoulDebtConfig;
import com.nornetor.souldebt.util.PlayerDebtHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = SoulDebt.MODID, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onScreenOpen(ScreenEvent.Opening event) {
        if (event.getNewScreen() instanceof DeathScreen && SoulDebtConfig.ENABLE_DEATH_SCREEN.get()) {
            Minecraft mc = Minecraft.getInstance();
            LocalPlayer player = mc.player;

            // If there is no local player, or free deaths remain, the vanilla screen opens
            // unchanged.
            if (player != null && !PlayerDebtHelper.hasFreeDeaths(player)) {
                event.setNewScreen(new DeathChoiceScreen());
                SoulDebt.LOGGER.debug("Replaced vanilla death screen with custom Soul Debt screen");
            }
        }
    }
}
