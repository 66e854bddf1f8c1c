/*
 * Checks that a player's debt and death state outlast leaving the game and joining again under the
 * same name.
 */
package com.nornetor.souldebt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nornetor.souldebt.attachment.SoulDebtData;
import com.nornetor.souldebt.util.PlayerDebtHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SaveTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start("game-saves", "");
    }

    @Test
    void debtIsSavedAndSentToTheClientOnJoin() {
        Game.run("join Keeper", "souldebt admin set Keeper -12", "quit", "join Keeper");
        // The balance is read from the client's player, so after the rejoin the saved -12 must
        // also reach the client.
        assertEquals(-12, PlayerDebtHelper.getBalance(Minecraft.getInstance().player));
        assertTrue(Game.run("/souldebt status").contains("Debt: 12 Soul Shards"));
    }

    @Test
    void playerWhoLeftDeadComesBackToTheChoiceScreen() {
        Game.run("join Ghost", "give minecraft:diamond 5");
        PlayerDebtHelper.setData(Game.player(), new SoulDebtData(0, 0, 0));
        // On the choice screen, button 4 is Title Screen, so the player leaves while dead. The
        // client level is gone afterwards and the server no longer holds Ghost.
        assertTrue(Game.run("die", "click 4").endsWith("[screen]\n  Title screen\n"));
        assertNull(Minecraft.getInstance().level);
        assertFalse(Main.SERVER.players.containsKey("Ghost"));
        // The saved health of 0 keeps the rejoining player dead, so join opens the death screen
        // again, and accepting debt brings back the diamonds.
        assertTrue(Game.run("join Ghost").contains("Accept Debt"));
        assertTrue(Game.run("click 3", "info").contains("items 0: 5 minecraft:diamond"));
    }
}
