// Stand-in for Minecraft's GuiGraphics (the host), not the real class: collects the text drawn, buttons numbered from 1.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();
    public int buttons;

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        lines.add(text.getString());
    }
}
