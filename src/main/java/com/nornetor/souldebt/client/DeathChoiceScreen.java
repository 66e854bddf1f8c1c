/*
 * Shows a death menu where the local player settles a death cost with soul shards or experience
 * levels, takes on debt, or leaves for the title screen. The constructor records the shard
 * balance, experience level and both configured costs once. init uses those values to label the
 * buttons and to disable any payment the player cannot afford. Each of the three choice buttons
 * sends a DeathChoicePacket to the server and then closes the screen, so the server carries out
 * the chosen outcome.
 */
package com.nornetor.souldebt.client;

import com.nornetor.souldebt.config.SoulDebtConfig;
import com.nornetor.souldebt.network.DeathChoicePacket;
import com.nornetor.souldebt.network.ModMessages;
import com.nornetor.souldebt.util.PlayerDebtHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class DeathChoiceScreen extends Screen {
    /**
     * These are captured once at construction and never refreshed, so a balance change while the
     * screen is open, or a rebuild through init, still uses these values.
     */
    private final int balance;
    private final int xpLevel;
    private final int cost;
    private final int xpCost;

    public DeathChoiceScreen() {
        super(Component.translatable("souldebt.death_screen.title"));
        LocalPlayer player = Minecraft.getInstance().player;
        // With no local player both values fall back to 0, which disables each payment button
        // whose cost is above 0.
        this.balance = player != null ? PlayerDebtHelper.getBalance(player) : 0;
        this.xpLevel = player != null ? player.experienceLevel : 0;
        this.cost = SoulDebtConfig.DEATH_COST_SOUL_SHARDS.get();
        this.xpCost = SoulDebtConfig.DEATH_COST_XP_LEVELS.get();
    }

    @Override
    protected void init() {
        super.init();

        int buttonWidth = 200;
        int buttonHeight = 20;
        // For a 320 by 240 screen, buttonX is 160 - 100 = 60 and startY is 120 - 20 = 100, so the
        // four buttons sit at y 100, 125, 150 and 175.
        int buttonX = this.width / 2 - buttonWidth / 2;
        int startY = this.height / 2 - 20;
        int spacing = 25;

        // Button 1: Pay Soul Shards
        boolean canPayShards = balance >= cost;
        // The insufficient variant still receives the cost, so its label can show how much is
        // needed.
        Component shardsText = canPayShards
                ? Component.translatable("souldebt.death_screen.button.soul_shards", cost)
                : Component.translatable("souldebt.death_screen.button.soul_shards.insufficient", cost);

        Button shardsButton = this.addRenderableWidget(Button.builder(shardsText, button -> {
            ModMessages.sendToServer(new DeathChoicePacket(DeathChoicePacket.Choice.SOUL_SHARDS));
            onClose();
        }).bounds(buttonX, startY, buttonWidth, buttonHeight).build());
        // An inactive button ignores clicks, so this packet is sent only when the recorded balance
        // covers the cost; an exact match counts as enough.
        shardsButton.active = canPayShards;

        // Button 2: Pay XP Levels
        boolean canPayXP = xpLevel >= xpCost;
        Component xpText = canPayXP
                ? Component.translatable("souldebt.death_screen.button.xp", xpCost)
                : Component.translatable("souldebt.death_screen.button.xp.insufficient", xpCost);

        Button xpButton = this.addRenderableWidget(Button.builder(xpText, button -> {
            ModMessages.sendToServer(new DeathChoicePacket(DeathChoicePacket.Choice.XP));
            onClose();
        }).bounds(buttonX, startY + spacing, buttonWidth, buttonHeight).build());
        xpButton.active = canPayXP;

        // Button 3: Accept Debt (Pay nothing)
        this.addRenderableWidget(Button.builder(
                Component.translatable("souldebt.death_screen.button.debt"),
                button -> {
                    ModMessages.sendToServer(new DeathChoicePacket(DeathChoicePacket.Choice.DEBT));
                    onClose();
                }
        ).bounds(buttonX, startY + spacing * 2, buttonWidth, buttonHeight).build());

        // Button 4: Disconnect to the title screen
        this.addRenderableWidget(Button.builder(
                Component.translatable("deathScreen.titleScreen"),
                button -> {
                    // Leaves and unloads the world before clearing server-sent resource packs and
                    // opening the title screen. Does nothing if no level is loaded.
                    if (this.minecraft != null && this.minecraft.level != null) {
                        this.minecraft.level.disconnect();
                        this.minecraft.disconnect();
                        this.minecraft.clearDownloadedResourcePacks();
                        this.minecraft.setScreen(new TitleScreen());
                    }
                }
        ).bounds(buttonX, startY + spacing * 3, buttonWidth, buttonHeight).build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The gradient is drawn first so the widgets and title render on top of it; only the alpha
        // changes, from 0x60 at the top to 0x90 at the bottom.
        guiGraphics.fillGradient(0, 0, this.width, this.height, 0x60500000, 0x90500000);

        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // The title is drawn after super.render so it sits over everything, 60 pixels above centre
        // and 40 above the first button.
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 60, 0xFFFFFF);
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Escape is disabled so the screen is never dismissed without a choice packet being sent
        // or the player disconnecting.
        return false;
    }

    @Override
    public boolean isPauseScreen() {
        return false; // Don't pause game
    }
}
