// Stand-in for Minecraft's ClientLevel (the host), not the real class.
package net.minecraft.client.multiplayer;

import net.minecraft.client.main.Main;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    public void disconnect() {
        Main.leave();
    }
}
