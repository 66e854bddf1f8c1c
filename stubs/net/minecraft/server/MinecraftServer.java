// Stand-in for Minecraft's MinecraftServer (the host), not the real class: its players by name, and tasks run at once.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    public final Map<String, ServerPlayer> players = new LinkedHashMap<>();

    public void execute(Runnable task) {
        task.run();
    }
}
