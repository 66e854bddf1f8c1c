/*
 * Declares the mod's tunable settings as a NeoForge ModConfigSpec. One shared builder collects
 * every value, grouped into named sections by push and pop pairs. The static block then turns it
 * into SPEC once all values are defined. Each field is a handle whose get() reads the loaded
 * value, and defaults plus inclusive min and max bounds are fixed here.
 */
package com.nornetor.souldebt.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class SoulDebtConfig {
    /**
     * Every define call must come before build() at the end of the static block, which is why SPEC
     * and all the value handles are assigned there rather than inline.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Assigned last in the static block, after every value has been defined on BUILDER.
     */
    public static final ModConfigSpec SPEC;

    // Death cost configuration
    public static final ModConfigSpec.IntValue DEATH_COST_SOUL_SHARDS;
    public static final ModConfigSpec.IntValue DEATH_COST_XP_LEVELS;
    public static final ModConfigSpec.IntValue FREE_DEATHS;

    // HP penalty configuration
    public static final ModConfigSpec.DoubleValue HP_PER_DEBT_UNIT;
    public static final ModConfigSpec.DoubleValue MIN_HEALTH;
    public static final ModConfigSpec.DoubleValue MAX_DEBT_PENALTY;

    // Ore conversion values (how many Soul Shards each ore converts to)
    public static final ModConfigSpec.IntValue COAL_VALUE;
    public static final ModConfigSpec.IntValue COPPER_VALUE;
    public static final ModConfigSpec.IntValue IRON_VALUE;
    public static final ModConfigSpec.IntValue GOLD_VALUE;
    public static final ModConfigSpec.IntValue LAPIS_VALUE;
    public static final ModConfigSpec.IntValue REDSTONE_VALUE;
    public static final ModConfigSpec.IntValue DIAMOND_VALUE;
    public static final ModConfigSpec.IntValue EMERALD_VALUE;
    public static final ModConfigSpec.IntValue QUARTZ_VALUE;
    public static final ModConfigSpec.IntValue AMETHYST_VALUE;
    public static final ModConfigSpec.IntValue NETHERITE_SCRAP_VALUE;

    // Item values
    public static final ModConfigSpec.IntValue CONDENSED_SOUL_SHARD_VALUE;

    // Custom death screen
    public static final ModConfigSpec.BooleanValue ENABLE_DEATH_SCREEN;

    // Commands
    public static final ModConfigSpec.BooleanValue ENABLE_COMMANDS;

    // Keep inventory on death
    public static final ModConfigSpec.BooleanValue FORCE_KEEP_INVENTORY;

    static {
        // Each push opens a named section and the matching pop closes it, so keys such as
        // soul_shards sit under death_cost. A push without its pop would nest every later section
        // inside this one.
        BUILDER.comment("Soul Debt Configuration").push("death_cost");

        DEATH_COST_SOUL_SHARDS = BUILDER
                .comment("Soul Shards required to respawn without debt")
                .defineInRange("soul_shards", 5, 1, 100);

        DEATH_COST_XP_LEVELS = BUILDER
                .comment("XP levels required to respawn without debt")
                .defineInRange("xp_levels", 5, 1, 100);

        // The range starts at 0, so the free deaths can be switched off entirely; the default is
        // 3.
        FREE_DEATHS = BUILDER
                .comment("Number of free deaths (tutorial)")
                .defineInRange("free_deaths", 3, 0, 10);

        BUILDER.pop();

        BUILDER.comment("Debt Penalty Configuration").push("debt_penalty");

        HP_PER_DEBT_UNIT = BUILDER
                .comment("HP lost per debt unit (1 debt unit = death_cost)")
                .defineInRange("hp_per_debt_unit", 2.0, 0.5, 10.0);

        MIN_HEALTH = BUILDER
                .comment("Minimum health player can have (in HP)")
                .defineInRange("min_health", 2.0, 1.0, 20.0);

        // The defaults fit the vanilla base max health of 20: a 2.0 minimum leaves room for at
        // most 18 HP of penalty, which is exactly this default. RespawnEvents separately caps the
        // applied penalty at base health minus min_health.
        MAX_DEBT_PENALTY = BUILDER
                .comment("Maximum HP penalty from debt")
                .defineInRange("max_debt_penalty", 18.0, 2.0, 20.0);

        BUILDER.pop();

        BUILDER.comment("Ore to Soul Shard Conversion Values").push("ore_conversions");

        // These entries have no per-key comment; each default is a shard count with a floor of 1,
        // so none of the listed items can be set to be worth zero.
        COAL_VALUE = BUILDER.defineInRange("coal", 1, 1, 1000);
        COPPER_VALUE = BUILDER.defineInRange("copper_ingot", 2, 1, 1000);
        IRON_VALUE = BUILDER.defineInRange("raw_iron", 3, 1, 1000);
        GOLD_VALUE = BUILDER.defineInRange("raw_gold", 5, 1, 1000);
        LAPIS_VALUE = BUILDER.defineInRange("lapis_lazuli", 2, 1, 1000);
        REDSTONE_VALUE = BUILDER.defineInRange("redstone", 1, 1, 1000);
        DIAMOND_VALUE = BUILDER.defineInRange("diamond", 10, 1, 1000);
        EMERALD_VALUE = BUILDER.defineInRange("emerald", 15, 1, 1000);
        QUARTZ_VALUE = BUILDER.defineInRange("quartz", 3, 1, 1000);
        AMETHYST_VALUE = BUILDER.defineInRange("amethyst_shard", 4, 1, 1000);
        NETHERITE_SCRAP_VALUE = BUILDER.defineInRange("netherite_scrap", 20, 1, 1000);

        BUILDER.pop();

        BUILDER.comment("Item Values").push("item_values");

        // Defaults to 9 shards per condensed shard, and the floor of 1 keeps it from being worth
        // nothing.
        CONDENSED_SOUL_SHARD_VALUE = BUILDER
                .comment("Balance value of Condensed Soul Shard (how many Soul Shards it's worth)")
                .defineInRange("condensed_soul_shard_value", 9, 1, 1000);

        BUILDER.pop();

        BUILDER.comment("Gameplay Options").push("gameplay");

        // The options below are plain booleans without range checks, and all of them default to
        // true.
        ENABLE_DEATH_SCREEN = BUILDER
                .comment("Enable custom death screen with payment options")
                .define("enable_death_screen", true);

        ENABLE_COMMANDS = BUILDER
                .comment("Enable /souldebt commands")
                .define("enable_commands", true);

        // DeathEvents reads this at death, at drop time and at clone time to decide whether to
        // cache the inventory, cancel drops and restore the cache. It is read fresh each time, so
        // the three checks can disagree if the value changes between death and respawn.
        FORCE_KEEP_INVENTORY = BUILDER
                .comment("Force keep inventory on death (overrides world setting)")
                .define("force_keep_inventory", true);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
