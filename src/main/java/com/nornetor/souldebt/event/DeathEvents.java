/*
 * Carries a player's debt record, experience and, optionally, items across death and respawn, and
 * keeps the client's copy of the debt figures current. At login and on every server-side player
 * death, a SyncDebtDataPacket sends balance, free deaths and total deaths to the client. When
 * forced keep-inventory is on, death stores a copy of the inventory in INVENTORY_CACHE under the
 * player's UUID and drops are cancelled. The clone event for the respawned entity then restores
 * and removes that entry, so the death handler must run before the clone. A death with free deaths
 * left spends one instead of waiting for a payment choice.
 */
package com.nornetor.souldebt.event;

import com.nornetor.souldebt.SoulDebt;
import com.nornetor.souldebt.attachment.SoulDebtData;
import com.nornetor.souldebt.config.SoulDebtConfig;
import com.nornetor.souldebt.network.ModMessages;
import com.nornetor.souldebt.network.SyncDebtDataPacket;
import com.nornetor.souldebt.util.PlayerDebtHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class DeathEvents {

    /**
     * Written only in onPlayerDeath and emptied only in onPlayerClone. A second death before the
     * clone overwrites the earlier entry for the same UUID.
     */
    private static final Map<UUID, PlayerInventoryCache> INVENTORY_CACHE = new HashMap<>();

    /**
     * Holds a slot-by-slot snapshot of the three inventory sections, so items come back in the
     * same slots they were in.
     */
    private static class PlayerInventoryCache {
        ItemStack[] items;
        ItemStack[] armor;
        ItemStack[] offhand;

        PlayerInventoryCache(Player player) {
            Inventory inv = player.getInventory();

            // Each stack is copied, so the snapshot stays intact when the dying player's own
            // stacks are later changed or cleared.
            this.items = new ItemStack[inv.items.size()];
            for (int i = 0; i < inv.items.size(); i++) {
                this.items[i] = inv.items.get(i).copy();
            }

            this.armor = new ItemStack[inv.armor.size()];
            for (int i = 0; i < inv.armor.size(); i++) {
                this.armor[i] = inv.armor.get(i).copy();
            }

            this.offhand = new ItemStack[inv.offhand.size()];
            for (int i = 0; i < inv.offhand.size(); i++) {
                this.offhand[i] = inv.offhand.get(i).copy();
            }
        }

        /**
         * Writes copies back, bounded by the shorter of the snapshot and the target section, so a
         * size mismatch cannot index out of range. Slots beyond the snapshot keep whatever the new
         * player already has.
         */
        void restoreTo(Player player) {
            Inventory inv = player.getInventory();

            for (int i = 0; i < items.length && i < inv.items.size(); i++) {
                inv.items.set(i, items[i].copy());
            }

            for (int i = 0; i < armor.length && i < inv.armor.size(); i++) {
                inv.armor.set(i, armor[i].copy());
            }

            for (int i = 0; i < offhand.length && i < inv.offhand.size(); i++) {
                inv.offhand.set(i, offhand[i].copy());
            }
        }
    }

    /**
     * Sends the stored debt figures to the client as soon as the server-side player joins.
     */
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ModMessages.sendToPlayer(
                    new SyncDebtDataPacket(
                            PlayerDebtHelper.getBalance(player),
                            PlayerDebtHelper.getFreeDeaths(player),
                            PlayerDebtHelper.getTotalDeaths(player)
                    ),
                    player
            );
            SoulDebt.LOGGER.debug("Synced debt data for {} on login: balance={}, freeDeaths={}",
                    player.getName().getString(),
                    PlayerDebtHelper.getBalance(player),
                    PlayerDebtHelper.getFreeDeaths(player));
        }
    }

    /**
     * Runs at HIGHEST priority so the inventory snapshot is taken before normal-priority handlers
     * of this event act on the player.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // XP is copied to the respawned player in onPlayerClone, so none drops as orbs.
            player.skipDropExperience();

            // The snapshot is taken on every death while the option is on, free or not, because
            // the drops handler cancels drops for all player deaths.
            if (SoulDebtConfig.FORCE_KEEP_INVENTORY.get()) {
                INVENTORY_CACHE.put(player.getUUID(), new PlayerInventoryCache(player));
                SoulDebt.LOGGER.info("Cached inventory for {} - {} items",
                        player.getName().getString(),
                        countItems(player));
            }

            // Example: with 3 free deaths stored, this death brings the count to 2 and the message
            // reports 2. The return below then skips the awaiting-choice path.
            if (PlayerDebtHelper.hasFreeDeaths(player)) {
                PlayerDebtHelper.decrementFreeDeaths(player);
                int remaining = PlayerDebtHelper.getFreeDeaths(player);

                player.sendSystemMessage(Component.translatable(
                        "souldebt.death.free",
                        remaining
                ));

                SoulDebt.LOGGER.info("Player {} used free death. Remaining: {}",
                        player.getName().getString(),
                        remaining);

                // Sent after the decrement, so the client receives the reduced free-death count.
                ModMessages.sendToPlayer(
                        new SyncDebtDataPacket(
                                PlayerDebtHelper.getBalance(player),
                                PlayerDebtHelper.getFreeDeaths(player),
                                PlayerDebtHelper.getTotalDeaths(player)
                        ),
                        player
                );
                return;
            }

            SoulDebt.LOGGER.info("Player {} died without free deaths. Awaiting death choice.",
                    player.getName().getString());

            // Sends the unchanged figures so the client holds current values while the death
            // choice is pending.
            ModMessages.sendToPlayer(
                    new SyncDebtDataPacket(
                            PlayerDebtHelper.getBalance(player),
                            PlayerDebtHelper.getFreeDeaths(player),
                            PlayerDebtHelper.getTotalDeaths(player)
                    ),
                    player
            );
        }
    }

    /**
     * Counts occupied slots, not items, so a full stack of 64 counts as 1; the result only feeds
     * log output.
     */
    private int countItems(Player player) {
        int count = 0;
        for (ItemStack stack : player.getInventory().items) {
            if (!stack.isEmpty()) count++;
        }
        for (ItemStack stack : player.getInventory().armor) {
            if (!stack.isEmpty()) count++;
        }
        for (ItemStack stack : player.getInventory().offhand) {
            if (!stack.isEmpty()) count++;
        }
        return count;
    }

    /**
     * Both cancels the event and empties the drop list, so none of the player's items are spawned;
     * they return from INVENTORY_CACHE in onPlayerClone instead. It matches any Player, not only
     * ServerPlayer.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Player && SoulDebtConfig.FORCE_KEEP_INVENTORY.get()) {
            event.setCanceled(true);
            event.getDrops().clear();

            SoulDebt.LOGGER.info("Prevented item drops for player {}",
                    event.getEntity().getName().getString());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        Player newPlayer = event.getEntity();

        // Clones that are not deaths, such as returning from the End, are left untouched here.
        if (event.isWasDeath()) {
            SoulDebt.LOGGER.info("=== Player Clone Event (Death) ===");
            SoulDebt.LOGGER.info("Player: {}", newPlayer.getName().getString());

            SoulDebtData oldData = PlayerDebtHelper.getData(original);
            // Hands the dead entity's debt record to the new entity, so balance, free deaths and
            // total deaths carry over.
            PlayerDebtHelper.setData(newPlayer, oldData);

            // All three XP fields are copied together, because copying only the level would leave
            // progress toward the next level and the total out of step. This is why onPlayerDeath
            // skips dropping experience.
            newPlayer.experienceLevel = original.experienceLevel;
            newPlayer.experienceProgress = original.experienceProgress;
            newPlayer.totalExperience = original.totalExperience;

            SoulDebt.LOGGER.info("Copied XP: {} levels ({} total XP)",
                    original.experienceLevel,
                    original.totalExperience);

            if (SoulDebtConfig.FORCE_KEEP_INVENTORY.get()) {
                // The respawned entity shares the original's UUID, so the lookup finds the death
                // snapshot. Removing the entry right after restoring it means a later death starts
                // from a fresh snapshot.
                PlayerInventoryCache cache = INVENTORY_CACHE.get(newPlayer.getUUID());
                if (cache != null) {
                    cache.restoreTo(newPlayer);
                    INVENTORY_CACHE.remove(newPlayer.getUUID());
                    SoulDebt.LOGGER.info("Restored inventory from cache - {} items", countItems(newPlayer));
                } else {
                    SoulDebt.LOGGER.error("NO CACHE FOUND for player {}! Inventory lost!",
                            newPlayer.getName().getString());
                }
            }

            SoulDebt.LOGGER.debug("Cloned debt data: balance={}, debt={}",
                    oldData.balance(),
                    oldData.getDebtAmount());
        }
    }
}
