/*
 * Redeems one Condensed Soul Shard from the main hand. The server handler checks the held stack,
 * adds the configured shard value to the balance and removes one item. It then tells the player
 * the outcome and syncs the new totals to the client.
 */
package com.nornetor.souldebt.network;

import com.nornetor.souldebt.config.SoulDebtConfig;
import com.nornetor.souldebt.item.ModItems;
import com.nornetor.souldebt.util.PlayerDebtHelper;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent from client to server to use the Condensed Soul Shard held in the main hand.
 */
public record UseCondensedSoulShardPacket() implements CustomPacketPayload {

    public static final Type<UseCondensedSoulShardPacket> TYPE =
            new Type<>(ModMessages.id("use_condensed_soul_shard"));

    /**
     * A unit codec writes no bytes and decodes every packet to this one instance.
     */
    public static final StreamCodec<ByteBuf, UseCondensedSoulShardPacket> STREAM_CODEC =
            StreamCodec.unit(new UseCondensedSoulShardPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(UseCondensedSoulShardPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;

            ItemStack heldItem = player.getItemInHand(InteractionHand.MAIN_HAND);
            // The server checks the main hand itself, so a packet sent while holding anything else
            // changes nothing.
            if (!heldItem.is(ModItems.CONDENSED_SOUL_SHARD.get())) return;

            int value = SoulDebtConfig.CONDENSED_SOUL_SHARD_VALUE.get();
            PlayerDebtHelper.addBalance(player, value);
            // Only one item is consumed per packet, whatever the stack size.
            heldItem.shrink(1);

            int newBalance = PlayerDebtHelper.getBalance(player);
            // A balance of exactly zero counts as positive; for example, a value of 5 on a balance
            // of -3 gives 2, and the positive message shows 5 and 2.
            if (newBalance >= 0) {
                player.sendSystemMessage(
                        Component.translatable(
                                "souldebt.condensed_soul_shard.used.positive",
                                value, newBalance
                        )
                );
            } else {
                // Shown as a positive debt: a balance of -12 plus 5 becomes -7, which is reported
                // as 7.
                int debt = -newBalance;
                int hearts = PlayerDebtHelper.getHeartsLost(player);
                player.sendSystemMessage(
                        Component.translatable(
                                "souldebt.condensed_soul_shard.used.negative",
                                value, debt, hearts
                        )
                );
            }

            // Values are read back from the helper after all changes, so the client copy matches
            // the server.
            ModMessages.sendToPlayer(
                    new SyncDebtDataPacket(
                            PlayerDebtHelper.getBalance(player),
                            PlayerDebtHelper.getFreeDeaths(player),
                            PlayerDebtHelper.getTotalDeaths(player)
                    ), player
            );
        });
    }
}
