// Stand-in for Minecraft's Font (the host), not the real class.
package net.minecraft.client.gui;

public class Font {
}
