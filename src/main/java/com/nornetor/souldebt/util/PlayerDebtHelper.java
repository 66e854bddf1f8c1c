package com.nornetor.souldebt.util;

import com.nornetor.souldebt.attachment.ModAttachments;
import com.nornetor.souldebt.attachment.SoulDebtData;
import com.nornetor.souldebt.config.SoulDebtConfig;

import net.minecraft.world.entity.player.Player;

/**
 * Helper utility for getting/setting player's soul debt data.
 */
public class PlayerDebtHelper {

    /**
     * Get the player's soul debt data.
     */
    public static SoulDebtData getData(Player player) {
        return player.getData(ModAttachments.SOUL_DEBT_DATA);
    }

    /**
     * Set the player's soul debt data.
     */
    public static void setData(Player player, SoulDebtData data) {
        player.setData(ModAttachments.SOUL_DEBT_DATA, data);
    }

    /**
     * Get the player's soul shard balance.
     */
    public static int getBalance(Player player) {
        return getData(player).balance();
    }

    /**
     * Add to the player's soul shard balance.
     */
    public static void addBalance(Player player, int amount) {
        SoulDebtData data = getData(player);
        // The updated data is written back with setData; getData and setData each look up the
        // attachment again, so two calls on one player in a row each see the last stored value.
        setData(player, data.addBalance(amount));
    }

    /**
     * Set the player's soul shard balance directly.
     */
    public static void setBalance(Player player, int balance) {
        SoulDebtData data = getData(player);
        setData(player, data.withBalance(balance));
    }

    /**
     * Check if the player is in debt.
     */
    public static boolean isInDebt(Player player) {
        return getData(player).isInDebt();
    }

    /**
     * Get how much debt the player owes.
     */
    public static int getDebtAmount(Player player) {
        return getData(player).getDebtAmount();
    }

    /**
     * Get the player's remaining free deaths.
     */
    public static int getFreeDeaths(Player player) {
        return getData(player).freeDeathsRemaining();
    }

    /**
     * Decrement the player's free death count.
     */
    public static void decrementFreeDeaths(Player player) {
        SoulDebtData data = getData(player);
        // Same read-then-store pattern as addBalance; the decremented copy must be passed to
        // setData to be kept.
        setData(player, data.decrementFreeDeath());
    }

    /**
     * Check if the player has free deaths remaining.
     */
    public static boolean hasFreeDeaths(Player player) {
        return getData(player).hasFreeDeaths();
    }

    /**
     * Get the player's total deaths.
     */
    public static int getTotalDeaths(Player player) {
        return getData(player).totalDeaths();
    }

    /**
     * Increment the player's total death count.
     */
    public static void incrementTotalDeaths(Player player) {
        SoulDebtData data = getData(player);
        setData(player, data.incrementTotalDeaths());
    }

    /**
     * Get the current health penalty based on debt amount.
     * Returns 0 if not in debt.
     */
    public static double getHealthPenalty(Player player) {
        int debt = getDebtAmount(player);
        // Zero or negative debt returns early, so the penalty is never negative.
        if (debt <= 0) {
            return 0.0;
        }

        double hpPerDebtUnit = SoulDebtConfig.HP_PER_DEBT_UNIT.get();
        // Calculate how many "death costs" the debt represents
        int debtUnits = debt / SoulDebtConfig.DEATH_COST_SOUL_SHARDS.get();
        // debtUnits comes from integer division, so partial death costs add nothing. For example,
        // debt 250 at a cost of 100 gives 2 units, and at 2.0 HP per unit a penalty of 4.0.
        double penalty = debtUnits * hpPerDebtUnit;

        // Cap at max penalty
        double maxPenalty = SoulDebtConfig.MAX_DEBT_PENALTY.get();
        // The cap applies after multiplying, so any debt past the cap yields exactly the
        // configured maximum.
        return Math.min(penalty, maxPenalty);
    }

    /**
     * Get the number of whole hearts lost due to debt.
     */
    public static int getHeartsLost(Player player) {
        // Each heart is 2 health points
        return (int) (getHealthPenalty(player) / 2.0);
    }
}
