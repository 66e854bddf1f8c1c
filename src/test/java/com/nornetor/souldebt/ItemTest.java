/*
 * Checks that using a Soul Shard or a Condensed Soul Shard from the selected hotbar slot raises
 * the balance and uses up the item. It also checks that an empty hand or another item changes
 * nothing, and that the creative tab lists both shards.
 */
package com.nornetor.souldebt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nornetor.souldebt.util.PlayerDebtHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start("game-items", "");
    }

    @Test
    void soulShardAddsOneToTheBalance() {
        // Use calls the held item on the client player and then on the server player, and 3 shards
        // minus the one spent leaves 2.
        String out = Game.run("join Shard", "souldebt admin give Shard 3", "use", "info");
        assertTrue(out.contains("[chat] Soul Shard used. Balance: 1"), out);
        assertTrue(out.contains("items 0: 2 souldebt:soul_shard"), out);
    }

    @Test
    void soulShardInDebtShowsTheDebtLeft() {
        String out = Game.run("join Owing", "souldebt admin set Owing -12", "souldebt admin give Owing 1", "use");
        // -12 + 1 leaves a debt of 11, which is still 2 hearts lost.
        assertTrue(out.contains("Soul Shard used. Debt: 11 (2 hearts lost)"), out);
    }

    @Test
    void condensedSoulShardAddsItsValueAndIsSpent() {
        // The dirt takes slot 0, so select 1 puts the condensed shard in hand, and spending it
        // adds 9.
        String out = Game.run("join Dense", "give minecraft:dirt 1", "give souldebt:condensed_soul_shard 1", "select 1", "use", "info");
        assertTrue(out.contains("Condensed Soul Shard used (+9). Balance: 9"), out);
        assertFalse(out.contains("condensed_soul_shard\n"), out);
    }

    @Test
    void useWithAnEmptyHandOrAnotherItemChangesNothing() {
        // Slot 1 is empty at the first use, so nothing happens. The dirt then lands in slot 1, and
        // using it changes nothing either.
        Game.run("join Idle", "souldebt admin give Idle 1", "select 1", "use", "give minecraft:dirt 1", "use");
        assertEquals(0, PlayerDebtHelper.getBalance(Game.player()));
        assertTrue(Game.run("info").contains("items 0: 1 souldebt:soul_shard\nitems 1: 1 minecraft:dirt"));
    }

    @Test
    void creativeTabListsBothShards() {
        assertTrue(Game.run("join Maker", "creative").contains("tab Soul Debt:\n  Soul Shard\n  Condensed Soul Shard\n"));
    }
}
