/*
 * Declares the mod's network payloads to NeoForge and wraps the calls that send them. register
 * binds each payload's type, stream codec and static handler to one direction. Three payload types
 * go from client to server and one sync payload goes from server to client. The registrar is
 * versioned, so both ends must carry the same protocol string for these channels to match.
 * sendToServer is for client-side callers and sendToPlayer for server-side callers.
 */
package com.nornetor.souldebt.network;

import com.nornetor.souldebt.SoulDebt;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModMessages {

    /**
     * Changing this string makes peers that still use the old value incompatible for every payload
     * registered below.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static void register(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("souldebt")
                .versioned(PROTOCOL_VERSION);

        // Client → Server
        registrar.playToServer(
                UseSoulShardPacket.TYPE,
                UseSoulShardPacket.STREAM_CODEC,
                (packet, context) -> UseSoulShardPacket.handle(packet, context)
        );

        // Each lambda only forwards to the payload class's static handle method, so the handling
        // logic lives with each packet type.
        registrar.playToServer(
                UseCondensedSoulShardPacket.TYPE,
                UseCondensedSoulShardPacket.STREAM_CODEC,
                (packet, context) -> UseCondensedSoulShardPacket.handle(packet, context)
        );

        registrar.playToServer(
                DeathChoicePacket.TYPE,
                DeathChoicePacket.STREAM_CODEC,
                (packet, context) -> DeathChoicePacket.handle(packet, context)
        );

        // Server → Client
        registrar.playToClient(
                SyncDebtDataPacket.TYPE,
                SyncDebtDataPacket.STREAM_CODEC,
                (packet, context) -> SyncDebtDataPacket.handle(packet, context)
        );
    }

    // ==================== SENDING HELPERS ====================

    public static <MSG extends CustomPacketPayload> void sendToServer(final MSG message) {
        // This needs a live client connection to a server, so only client-side code should call
        // it.
        PacketDistributor.sendToServer(message);
    }

    public static <MSG extends CustomPacketPayload> void sendToPlayer(
            final MSG message,
            final ServerPlayer player) {
        // The arguments are swapped to fit PacketDistributor's player-first order, which lets
        // callers pass the message first in both helpers.
        PacketDistributor.sendToPlayer(player, message);
    }

    // ==================== RESOURCE LOCATION HELPER ====================

    public static ResourceLocation id(final String path) {
        // Builds a location in the SoulDebt.MODID namespace, so id("x") yields that namespace
        // joined to path x.
        return ResourceLocation.fromNamespaceAndPath(SoulDebt.MODID, path);
    }
}
