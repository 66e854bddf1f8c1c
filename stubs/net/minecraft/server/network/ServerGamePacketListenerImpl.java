// Stand-in for Minecraft's ServerGamePacketListenerImpl (the host), not the real class.
package net.minecraft.server.network;

import net.minecraft.client.main.Main;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.level.ServerPlayer;

public record ServerGamePacketListenerImpl(ServerPlayer player) {
    public void handleClientCommand(ServerboundClientCommandPacket packet) {
        // Runs at once; Minecraft first hands the packet to the server thread.
        if (packet.action() == ServerboundClientCommandPacket.Action.PERFORM_RESPAWN && player.isDeadOrDying()) {
            Main.respawn(player);
        }
    }
}
