/*
 * Redeems one Soul Shard from the main hand for one point of balance. The server handler confirms
 * the held item, adds 1 and removes one item. It then reports the new balance or remaining debt
 * and sends a sync packet so the client copy matches.
 */
package com.nornetor.souldebt.network;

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
 * Carries no fields; the request means "use whatever shard is in the main hand now".
 */
public record UseSoulShardPacket() implements CustomPacketPayload {

    public static final Type<UseSoulShardPacket> TYPE =
            new Type<>(ModMessages.id("use_soul_shard"));

    public static final StreamCodec<ByteBuf, UseSoulShardPacket> STREAM_CODEC =
            StreamCodec.unit(new UseSoulShardPacket());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(UseSoulShardPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)) return;

            ItemStack heldItem = player.getItemInHand(InteractionHand.MAIN_HAND);
            // Checked on the server, so a stale or stray packet with no shard in hand has no
            // effect.
            if (!heldItem.is(ModItems.SOUL_SHARD.get())) return;

            PlayerDebtHelper.addBalance(player, 1);
            heldItem.shrink(1);

            int newBalance = PlayerDebtHelper.getBalance(player);
            // Zero counts as non-negative: a balance of -1 becomes 0, and the positive message
            // shows 0.
            if (newBalance >= 0) {
                player.sendSystemMessage(
                        Component.translatable("souldebt.soul_shard.used.positive", newBalance)
                );
            } else {
                // The negative balance is flipped for display, so -4 is reported as a debt of 4
                // together with the helper's hearts-lost count.
                int debt = -newBalance;
                int hearts = PlayerDebtHelper.getHeartsLost(player);
                player.sendSystemMessage(
                        Component.translatable("souldebt.soul_shard.used.negative", debt, hearts)
                );
            }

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
