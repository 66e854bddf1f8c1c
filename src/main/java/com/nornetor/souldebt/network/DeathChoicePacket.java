package com.nornetor.souldebt.network;

import com.nornetor.souldebt.config.SoulDebtConfig;
import com.nornetor.souldebt.util.PlayerDebtHelper;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent from client to server when the player makes a choice on the death screen.
 *
 * Choices:
 *   SOUL_SHARDS — consume shards from balance (or go into debt if insufficient)
 *   XP          — consume XP levels, fallback to shards/debt if insufficient
 *   DEBT        — charge the shard cost to the balance, going into debt
 */
public record DeathChoicePacket(Choice choice) implements CustomPacketPayload {

    public enum Choice {
        SOUL_SHARDS,
        XP,
        DEBT
    }

    public static final Type<DeathChoicePacket> TYPE =
            new Type<>(ModMessages.id("death_choice"));

    public static final StreamCodec<ByteBuf, DeathChoicePacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.idMapper(i -> Choice.values()[i], Choice::ordinal),
                    DeathChoicePacket::choice,
                    DeathChoicePacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(DeathChoicePacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only a dead player pays, so a repeated or stray choice charges nothing.
            if (!(context.player() instanceof ServerPlayer player) || !player.isDeadOrDying()) return;

            int cost = SoulDebtConfig.DEATH_COST_SOUL_SHARDS.get();
            int xpCost = SoulDebtConfig.DEATH_COST_XP_LEVELS.get();

            switch (packet.choice) {

                case SOUL_SHARDS -> {
                    int balance = PlayerDebtHelper.getBalance(player);
                    if (balance >= cost) {
                        PlayerDebtHelper.addBalance(player, -cost);
                        player.sendSystemMessage(
                                Component.translatable("souldebt.death.paid_shards", cost));
                    } else {
                        // Go into debt — cost applies regardless
                        PlayerDebtHelper.addBalance(player, -cost);
                        player.sendSystemMessage(
                                Component.translatable("souldebt.death.insufficient_balance"));
                    }
                }

                case XP -> {
                    if (player.experienceLevel >= xpCost) {
                        player.giveExperienceLevels(-xpCost);
                        player.sendSystemMessage(
                                Component.translatable("souldebt.death.paid_xp", xpCost));
                    } else {
                        // Partial XP + remainder as shards, or just go into debt
                        int deficit = xpCost - player.experienceLevel;
                        player.giveExperienceLevels(-player.experienceLevel);
                        int shardCost = (deficit * cost) / xpCost;
                        PlayerDebtHelper.addBalance(player, -shardCost);
                        player.sendSystemMessage(
                                Component.translatable("souldebt.death.insufficient_xp"));
                    }
                }

                case DEBT -> {
                    // Charge the shard cost even if going negative
                    PlayerDebtHelper.addBalance(player, -cost);
                    int debtAmount = PlayerDebtHelper.getDebtAmount(player);
                    int heartsLost = PlayerDebtHelper.getHeartsLost(player);
                    player.sendSystemMessage(
                            Component.translatable("souldebt.death.accepted_debt",
                                    debtAmount, heartsLost));
                }
            }

            PlayerDebtHelper.incrementTotalDeaths(player);

            // Sync updated data back to client
            ModMessages.sendToPlayer(
                    new SyncDebtDataPacket(
                            PlayerDebtHelper.getBalance(player),
                            PlayerDebtHelper.getFreeDeaths(player),
                            PlayerDebtHelper.getTotalDeaths(player)
                    ), player);

            // Respawn the player now that the choice is made
            if (player.isDeadOrDying()) {
                player.getServer().execute(() ->
                        player.connection.handleClientCommand(
                                new ServerboundClientCommandPacket(
                                        ServerboundClientCommandPacket.Action.PERFORM_RESPAWN
                                )
                        )
                );
            }
        });
    }
}
