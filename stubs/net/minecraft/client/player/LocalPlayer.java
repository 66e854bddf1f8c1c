// Stand-in for Minecraft's LocalPlayer (the host), not the real class: the client's side of a player.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(UUID uuid, String name, ClientLevel level) {
        super(uuid, name, level);
    }

    public void respawn() {
        Main.serverPlayer().connection.handleClientCommand(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.PERFORM_RESPAWN));
    }
}
