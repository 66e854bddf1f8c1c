/*
 * Carries a player's balance, free death count and total death count from server to client. There
 * the handler stores them as the local player's debt attachment, so client code reads the server's
 * values.
 */
package com.nornetor.souldebt.network;

import com.nornetor.souldebt.attachment.ModAttachments;
import com.nornetor.souldebt.attachment.SoulDebtData;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent from server to client to sync the player's debt data.
 */
public record SyncDebtDataPacket(int balance, int freeDeaths, int totalDeaths)
        implements CustomPacketPayload {

    public static final Type<SyncDebtDataPacket> TYPE =
            new Type<>(ModMessages.id("sync_debt_data"));

    /**
     * The fields are written and read as three plain ints in record order, so adding or reordering
     * a field means changing both this list and the constructor shape.
     */
    public static final StreamCodec<ByteBuf, SyncDebtDataPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.INT, SyncDebtDataPacket::balance,
                    ByteBufCodecs.INT, SyncDebtDataPacket::freeDeaths,
                    ByteBufCodecs.INT, SyncDebtDataPacket::totalDeaths,
                    SyncDebtDataPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncDebtDataPacket packet, IPayloadContext context) {
        // Deferred so that the attachment is replaced on the main game thread rather than on the
        // network thread.
        context.enqueueWork(() -> {
            // Runs on client — update local debt data mirror
            Player player = context.player();
            if (player != null) {
                SoulDebtData data = new SoulDebtData(
                        packet.balance,
                        packet.freeDeaths,
                        packet.totalDeaths
                );
                // Replaces the whole attachment with a fresh object instead of updating its fields
                // in place.
                player.setData(ModAttachments.SOUL_DEBT_DATA, data);
            }
        });
    }
}
