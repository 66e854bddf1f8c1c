/*
 * Checks what follows a death. A free death keeps the plain death screen, items and XP. With no
 * free deaths left, a choice screen offers shards, XP levels, debt or the title screen, each with
 * its own charge. One game in target/game-deaths with the default config serves every test.
 */
package com.nornetor.souldebt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nornetor.souldebt.attachment.SoulDebtData;
import com.nornetor.souldebt.network.DeathChoicePacket;
import com.nornetor.souldebt.network.ModMessages;
import com.nornetor.souldebt.util.PlayerDebtHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DeathTest {
    /**
     * The info lines for the items given on join: 5 diamonds in hotbar slot 0, a helmet in armour
     * slot 0 and 3 torches in the offhand.
     */
    private static final String KIT = "items 0: 5 minecraft:diamond\narmor 0: 1 minecraft:iron_helmet\noffhand 0: 3 minecraft:torch\n";

    @BeforeAll
    static void start() throws Exception {
        Game.start("game-deaths", "");
    }

    /** Joins with items in the hotbar, armour and offhand at level 10, with no free deaths left. */
    private static void joinWithoutFreeDeaths(String name) {
        Game.run("join " + name, "give minecraft:diamond 5", "give minecraft:iron_helmet 1 armor", "give minecraft:torch 3 offhand", "xp 10");
        // All-zero data leaves no free deaths, so the next death goes to the choice screen.
        PlayerDebtHelper.setData(Game.player(), new SoulDebtData(0, 0, 0));
    }

    @Test
    void freeDeathKeepsTheVanillaScreenItemsAndXp() {
        Game.run("join Lucky", "give minecraft:diamond 5", "give minecraft:iron_helmet 1 armor", "give minecraft:torch 3 offhand", "xp 10");
        String out = Game.run("die");
        assertTrue(out.contains("[chat] Free death used. Free deaths left: 2\n[screen]\n  You Died!\n  1. Respawn"), out);
        // No [world] line means nothing dropped, neither items nor the XP-orb line that Main.die
        // prints.
        assertFalse(out.contains("[world]"), out);
        out = Game.run("click 1", "info", "/souldebt status");
        assertTrue(out.contains("XP level 10\n" + KIT), out);
        assertTrue(out.contains("Free deaths left: 2\n[chat] Total deaths: 1"), out);
    }

    @Test
    void choiceScreenOffersOnlyWhatCanBePaidAndEscapeKeepsIt() {
        joinWithoutFreeDeaths("Broke");
        String screen = "  1. Not enough Soul Shards (5 needed) (inactive)\n  2. Pay 5 XP Levels\n  3. Accept Debt\n  4. Title Screen\n  You Died! Pay your Soul Debt\n";
        // At balance 0 the 5-shard option is inactive, while level 10 covers the 5-level price.
        // Esc keeps the screen open and clicking the inactive button does nothing, so the same
        // screen prints all three times.
        assertTrue(Game.run("die").endsWith(screen));
        assertTrue(Game.run("esc").endsWith(screen));
        assertTrue(Game.run("click 1").endsWith(screen));
    }

    @Test
    void xpChoiceTakesLevelsAndRespawnsWithItems() {
        joinWithoutFreeDeaths("Scholar");
        String out = Game.run("die", "click 2", "info");
        // 10 minus 5 leaves level 5, and the whole kit comes back at full health.
        assertTrue(out.contains("Paid 5 XP levels to respawn.\nhealth 20.0 / 20.0, XP level 5\n" + KIT), out);
        assertEquals(1, PlayerDebtHelper.getTotalDeaths(Game.player()));
    }

    @Test
    void acceptingDebtCostsMaxHealthAfterRespawn() {
        joinWithoutFreeDeaths("Borrower");
        String out = Game.run("die", "click 3", "info");
        // A 5-shard debt gives balance -5, reported as 1 heart lost, so max health is 20 - 2 = 18.
        assertTrue(out.contains("Debt accepted. You owe 5 Soul Shards (1 hearts lost).\nhealth 18.0 / 18.0"), out);
        assertEquals(-5, PlayerDebtHelper.getBalance(Game.player()));
    }

    @Test
    void shardsChoiceIsOfferedOnceTheBalanceCoversIt() {
        joinWithoutFreeDeaths("Saver");
        // A balance of 7 makes the first option payable, and paying 5 leaves 2.
        assertTrue(Game.run("souldebt admin set Saver 7", "die").contains("1. Pay 5 Soul Shards\n"));
        assertTrue(Game.run("click 1").contains("Paid 5 Soul Shards to respawn."));
        assertEquals(2, PlayerDebtHelper.getBalance(Game.player()));
    }

    @Test
    void choicesSentStraightFromTheClientChargeWhatIsMissingAsDebt() {
        joinWithoutFreeDeaths("Cheater");
        Game.run("die");
        // Sending the packet directly skips the screen's checks, and with balance 0 the 5 shards
        // are charged as debt, giving -5.
        ModMessages.sendToServer(new DeathChoicePacket(DeathChoicePacket.Choice.SOUL_SHARDS));
        assertEquals(-5, PlayerDebtHelper.getBalance(Game.player()));
        // With only 2 levels against a price of 5, both levels are taken and the missing 3 become
        // debt: -5 - 3 = -8.
        Game.run("xp 2", "die");
        ModMessages.sendToServer(new DeathChoicePacket(DeathChoicePacket.Choice.XP));
        assertEquals(-8, PlayerDebtHelper.getBalance(Game.player()));
        assertEquals(0, Game.player().experienceLevel);
        assertFalse(Game.player().isDeadOrDying());
    }
}
