// Stand-in for NeoForge's PacketDistributor (the loader), not the real class: a payload crosses through its codec and a ByteBuf to the other side.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        // The payload is handled at once within this call and is not sent over any connection.
        deliver(payload, Main.serverPlayer());
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Player client = Minecraft.getInstance().player;
        if (client != null && client.getUUID().equals(player.getUUID())) {
            deliver(payload, client);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(CustomPacketPayload payload, Player receiver) {
        PayloadRegistrar.Handler<T> registered = (PayloadRegistrar.Handler<T>) PayloadRegistrar.HANDLERS.get(payload.type());
        ByteBuf buffer = Unpooled.buffer();
        registered.codec().encode(buffer, (T) payload);
        T received = registered.codec().decode(buffer);
        registered.handler().accept(received, new IPayloadContext() {
            public Player player() {
                return receiver;
            }

            // Runs the work at once on the calling thread, whereas NeoForge queues it onto the
            // main thread.
            public void enqueueWork(Runnable work) {
                work.run();
            }
        });
    }
}
