/*
 * Registers two soul-shard items and a creative tab for them under the mod's namespace. It then
 * hooks both registers to the mod event bus. Each entry is a DeferredHolder that resolves only
 * after the registry event runs. So the tab's icon and display lambdas call get() lazily and never
 * at class load.
 */
package com.nornetor.souldebt.item;

import com.nornetor.souldebt.SoulDebt;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    /**
     * The supplier lambdas registered here are not called when the class loads. Items are only
     * constructed when this register is attached to a bus and the item registry event fires.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, SoulDebt.MODID);

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, SoulDebt.MODID);

    // ==================== ITEMS ====================

    public static final DeferredHolder<Item, SoulShardItem> SOUL_SHARD =
            ITEMS.register("soul_shard",
                    () -> new SoulShardItem(new Item.Properties()));

    /**
     * The holder's second type argument is the concrete item class, so get() returns a
     * CondensedSoulShardItem without a cast.
     */
    public static final DeferredHolder<Item, CondensedSoulShardItem> CONDENSED_SOUL_SHARD =
            ITEMS.register("condensed_soul_shard",
                    () -> new CondensedSoulShardItem(new Item.Properties()));

    // ==================== CREATIVE TAB ====================

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SOUL_DEBT_TAB =
            CREATIVE_MODE_TABS.register("soul_debt_tab", () ->
                    CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup.souldebt"))
                            .icon(() -> new ItemStack(SOUL_SHARD.get()))
                            .displayItems((parameters, output) -> {
                                // The order of these accept calls is the order the items appear in
                                // the tab.
                                output.accept(SOUL_SHARD.get());
                                output.accept(CONDENSED_SOUL_SHARD.get());
                            })
                            .build());

    // ==================== REGISTRATION ====================

    public static void register(IEventBus eventBus) {
        // This must run during mod construction, before registry events fire. Otherwise the
        // holders above stay unbound, and the tab's get() calls fail.
        ITEMS.register(eventBus);
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
