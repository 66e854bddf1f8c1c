/*
 * Immutable per-player record of soul balance, remaining free deaths and total deaths, with a
 * codec for saving. Every change returns a new instance, so callers must store the result back.
 */
package com.nornetor.souldebt.attachment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record SoulDebtData(
        int balance,
        int freeDeathsRemaining,
        int totalDeaths
) {
    /**
     * All three fields are required when decoding, and the field names are the saved keys, so
     * renaming one stops older saves from decoding.
     */
    public static final Codec<SoulDebtData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("balance").forGetter(SoulDebtData::balance),
            Codec.INT.fieldOf("freeDeathsRemaining").forGetter(SoulDebtData::freeDeathsRemaining),
            Codec.INT.fieldOf("totalDeaths").forGetter(SoulDebtData::totalDeaths)
    ).apply(instance, SoulDebtData::new));

    public SoulDebtData withBalance(int newBalance) {
        return new SoulDebtData(newBalance, freeDeathsRemaining, totalDeaths);
    }

    public SoulDebtData withFreeDeaths(int newFreeDeaths) {
        return new SoulDebtData(balance, newFreeDeaths, totalDeaths);
    }

    public SoulDebtData withTotalDeaths(int newTotalDeaths) {
        return new SoulDebtData(balance, freeDeathsRemaining, newTotalDeaths);
    }

    public SoulDebtData addBalance(int amount) {
        return new SoulDebtData(balance + amount, freeDeathsRemaining, totalDeaths);
    }

    /**
     * Spends one free death and also counts the death. The floor at zero means a call with none
     * left still adds to totalDeaths, e.g. (5, 0, 3) becomes (5, 0, 4).
     */
    public SoulDebtData decrementFreeDeath() {
        return new SoulDebtData(balance, Math.max(0, freeDeathsRemaining - 1), totalDeaths + 1);
    }

    public SoulDebtData incrementTotalDeaths() {
        return new SoulDebtData(balance, freeDeathsRemaining, totalDeaths + 1);
    }

    public boolean isInDebt() {
        return balance < 0;
    }

    /**
     * Debt as a positive number: balance -7 gives 7, and any zero or positive balance gives 0.
     */
    public int getDebtAmount() {
        return Math.max(0, -balance);
    }

    public boolean hasFreeDeaths() {
        return freeDeathsRemaining > 0;
    }
}
