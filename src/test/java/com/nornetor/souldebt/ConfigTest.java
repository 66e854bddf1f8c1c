/*
 * Starts the game with a config that allows one free death, sets a shard cost of 500 and turns off
 * commands, forced keep-inventory and the choice screen, then checks what each setting changes.
 */
package com.nornetor.souldebt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nornetor.souldebt.util.PlayerDebtHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start("game-config", "[death_cost]\nfree_deaths = 1\nsoul_shards = 500\n"
                + "[gameplay]\nenable_commands = false\nforce_keep_inventory = false\nenable_death_screen = false\n");
    }

    @Test
    void disabledCommandsAreUnknown() {
        // With commands off, even the player's status command is expected to fail as unknown.
        assertTrue(Game.run("join Muted", "/souldebt status").contains("Unknown or incomplete command"));
    }

    @Test
    void outOfRangeCostFallsBackToTheDefault() {
        Game.run("join Ranged");
        PlayerDebtHelper.setBalance(Game.player(), -12);
        // A debt of 12 is expected to cost 4.0 health, the same 2 hearts as under the default
        // cost, so the cost of 500 was not applied.
        assertEquals(4.0, PlayerDebtHelper.getHealthPenalty(Game.player()));
    }

    @Test
    void withoutKeepInventoryOrDeathScreenItemsDropAndRespawnIsFree() {
        String out = Game.run("join Plain", "give minecraft:diamond 5", "xp 10", "die");
        assertTrue(out.contains("Free deaths left: 0\n[world] dropped 5 minecraft:diamond"), out);
        assertTrue(Game.run("click 1", "info").endsWith("health 20.0 / 20.0, XP level 10\n"));
        // With the only free death used, this death still shows the plain screen, and respawning
        // leaves the balance at 0.
        assertTrue(Game.run("die").contains("  You Died!\n  1. Respawn"));
        Game.run("click 1");
        assertEquals(0, PlayerDebtHelper.getBalance(Game.player()));
    }
}
