/*
 * Sets up the mod when it is constructed. On the mod bus it registers the common config file, the
 * item and attachment registries, the setup hook and the network payload registration. On the game
 * bus it registers the death and respawn handlers and the command listener, so each listener sits
 * on the bus that fires its event.
 */
package com.nornetor.souldebt;

import com.nornetor.souldebt.attachment.ModAttachments;
import com.nornetor.souldebt.command.SoulDebtCommand;
import com.nornetor.souldebt.config.SoulDebtConfig;
import com.nornetor.souldebt.event.DeathEvents;
import com.nornetor.souldebt.event.RespawnEvents;
import com.nornetor.souldebt.item.ModItems;
import com.nornetor.souldebt.network.ModMessages;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

@Mod(SoulDebt.MODID)
public class SoulDebt {
    public static final String MODID = "souldebt";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SoulDebt(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, SoulDebtConfig.SPEC, "souldebt-common.toml");

        ModItems.register(modEventBus);
        ModAttachments.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(ModMessages::register);

        NeoForge.EVENT_BUS.register(new DeathEvents());
        NeoForge.EVENT_BUS.register(new RespawnEvents());
        // Commands are added each time this event fires, and SoulDebtCommand decides at that
        // moment whether the config allows them.
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        SoulDebtCommand.register(event.getDispatcher());
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Soul Debt - Punitive Keep Inventory System Initialized");
    }
}
