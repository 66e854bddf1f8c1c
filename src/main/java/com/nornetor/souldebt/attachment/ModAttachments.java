/*
 * Declares the per-player soul-debt attachment type and ties its deferred registry to the mod bus;
 * register must be called during mod construction for the entry to exist.
 */
package com.nornetor.souldebt.attachment;

import com.nornetor.souldebt.SoulDebt;
import com.nornetor.souldebt.config.SoulDebtConfig;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, SoulDebt.MODID);

    /**
     * A player without saved data starts with balance 0, total deaths 0 and the free-death count
     * from config, read when the default is created; the codec lets the data be saved.
     */
    public static final Supplier<AttachmentType<SoulDebtData>> SOUL_DEBT_DATA =
            ATTACHMENT_TYPES.register("soul_debt_data", () -> AttachmentType.builder(() -> new SoulDebtData(0, SoulDebtConfig.FREE_DEATHS.get(), 0))
                    .serialize(SoulDebtData.CODEC)
                    .build());

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
