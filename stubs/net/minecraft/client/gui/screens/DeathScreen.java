// Stand-in for Minecraft's DeathScreen (the host), not the real class: Respawn and Title screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
    public DeathScreen() {
        super(Component.literal("You Died!"));
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.literal("Respawn"), button -> minecraft.player.respawn()).build());
        // Leaves at once, whereas Minecraft's death screen first asks for confirmation outside
        // hardcore.
        addRenderableWidget(Button.builder(Component.literal("Title screen"), button -> {
            minecraft.level.disconnect();
            minecraft.disconnect();
            minecraft.setScreen(new TitleScreen());
        }).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawCenteredString(font, title, width / 2, 30, 0xFFFFFF);
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }
}
