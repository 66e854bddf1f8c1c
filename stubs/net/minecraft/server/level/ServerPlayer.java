// Stand-in for Minecraft's ServerPlayer (the host), not the real class: the server's side of a player; its chat goes to the console.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(UUID uuid, String name) {
        super(uuid, name, new Level(false));
    }

    public MinecraftServer getServer() {
        return Main.SERVER;
    }

    public void sendSystemMessage(Component message) {
        Main.print("[chat] " + message.getString());
    }
}
