/*
 * Drives the souldebt commands through console lines and checks the printed chat, the stored debt
 * data and the player's health and XP. Every test shares one game in target/game-commands with an
 * empty config, so each test joins under its own name. A line starting with / runs as that player
 * at permission level 0, and any other line runs as the console at level 4.
 */
package com.nornetor.souldebt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nornetor.souldebt.attachment.SoulDebtData;
import com.nornetor.souldebt.util.PlayerDebtHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start("game-commands", "");
    }

    @Test
    void statusShowsANewPlayersDefaults() {
        String out = Game.run("join Fresh", "/souldebt status");
        assertTrue(out.contains("=== Soul Debt Status ===\n[chat] Balance: 0 Soul Shards\n[chat] Free deaths left: 3\n[chat] Total deaths: 0"), out);
    }

    @Test
    void adminSetPutsThePlayerInDebtAndTheTickLowersMaxHealthToItsFloor() {
        // A balance of -12 is a debt of 12, reported as 2 hearts lost. After 100 ticks, max health
        // is expected to be 16, which is 20 minus 2 hearts of 2 points each.
        String out = Game.run("join Debtor", "souldebt admin set Debtor -12", "/souldebt status", "tick 100", "info");
        assertTrue(out.contains("[server] Set Debtor's balance to -12\n[chat] Your Soul Debt balance was set to -12"), out);
        assertTrue(out.contains("Debt: 12 Soul Shards (2 hearts lost)"), out);
        assertTrue(out.contains("health 16.0 / 16.0"), out);
        assertTrue(Game.run("souldebt admin set Debtor -100", "tick 100", "info").contains("health 2.0 / 2.0"));
    }

    @Test
    void payTradesXpLevelsForBalanceOnlyWhenThereAreEnough() {
        // Level 7 covers one payment of 5 levels and leaves 2, so the second pay fails and the
        // balance stays at -12 + 5 = -7.
        Game.run("join Payer", "souldebt admin set Payer -12", "xp 7");
        assertTrue(Game.run("/souldebt pay").contains("Paid 5 XP levels for 5 Soul Shards. Balance: -7"));
        assertTrue(Game.run("/souldebt pay").contains("You need at least 5 XP levels to pay."));
        assertEquals(-7, PlayerDebtHelper.getBalance(Game.player()));
        assertEquals(2, Game.player().experienceLevel);
    }

    @Test
    void adminGiveHandsOutShardsAndClearKeepsTotalDeaths() {
        Game.run("join Giver", "souldebt admin set Giver -12", "die", "click 1");
        // The argument's minimum of 1 rejects give 0 before any command body runs, so only the 3
        // shards arrive, in hotbar slot 0.
        String out = Game.run("souldebt admin give Giver 3", "souldebt admin give Giver 0", "info");
        assertTrue(out.contains("[server] Integer must not be less than 1, found 0"), out);
        assertTrue(out.contains("items 0: 3 souldebt:soul_shard"), out);
        Game.run("souldebt admin clear Giver");
        assertEquals(new SoulDebtData(0, 3, 1), PlayerDebtHelper.getData(Game.player()));
    }

    @Test
    void adminNeedsPermissionAndFailuresShowTheModsError() {
        // At level 0 the admin branch's requirement skips it, so dispatch finds no match and
        // reports the command as unknown.
        assertTrue(Game.run("join Nosy", "/souldebt admin set Nosy 5").contains("[chat] Unknown or incomplete command"));
        String out = Game.run("souldebt status", "souldebt admin set Nobody 5");
        // Split with limit -1 keeps trailing pieces, so pieces minus one counts the occurrences:
        // one failure from status run without a player, one for a name that never joined.
        assertEquals(2, out.split("Soul Debt command failed", -1).length - 1, out);
    }
}
