// Stand-in for Minecraft's client (the host), not the real class: its player, level and open screen.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Null just closes here, whereas Minecraft opens the title screen when there is no level, or
     * the death screen for a dead player.
     */
    public void setScreen(Screen screen) {
        if (screen != null) {
            ScreenEvent.Opening event = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(screen));
            if (event.isCanceled()) {
                return;
            }
            screen = event.getNewScreen();
            screen.init(this, 400, 240);
        }
        this.screen = screen;
    }

    public void disconnect() {
        player = null;
        level = null;
    }

    public void clearDownloadedResourcePacks() {
    }
}
