// Stand-in for Minecraft's ServerboundClientCommandPacket (the host), not the real class.
package net.minecraft.network.protocol.game;

public record ServerboundClientCommandPacket(Action action) {
    public enum Action {
        PERFORM_RESPAWN
    }
}
