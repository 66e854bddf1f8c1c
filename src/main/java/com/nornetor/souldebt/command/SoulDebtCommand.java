/*
 * Builds the /souldebt command tree: status and pay for any player, and an admin branch needing
 * permission level 2 that can set or clear a balance or hand out Soul Shard items. Each handler
 * returns 1 on success; any exception is caught, reported as a generic error and returns 0.
 * Handlers that change stored debt data send a SyncDebtDataPacket to the affected player
 * afterwards.
 */
package com.nornetor.souldebt.command;

import com.nornetor.souldebt.config.SoulDebtConfig;
import com.nornetor.souldebt.item.ModItems;
import com.nornetor.souldebt.network.ModMessages;
import com.nornetor.souldebt.network.SyncDebtDataPacket;
import com.nornetor.souldebt.util.PlayerDebtHelper;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class SoulDebtCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // With commands disabled in config nothing is registered, so /souldebt is an unknown
        // command, not a refused one.
        if (!SoulDebtConfig.ENABLE_COMMANDS.get()) {
            return;
        }

        dispatcher.register(Commands.literal("souldebt")
                .then(Commands.literal("status")
                        .executes(SoulDebtCommand::executeStatus))
                .then(Commands.literal("pay")
                        .executes(SoulDebtCommand::executePay))
                .then(Commands.literal("admin")
                        .requires(source -> source.hasPermission(2)) // OP level 2
                        .then(Commands.literal("set")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .then(Commands.argument("amount", IntegerArgumentType.integer())
                                                .executes(SoulDebtCommand::executeAdminSet))))
                        .then(Commands.literal("clear")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(SoulDebtCommand::executeAdminClear)))
                        .then(Commands.literal("give")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                .executes(SoulDebtCommand::executeAdminGive)))))
        );
    }

    /**
     * Reads all four values up front; heartsLost is shown only on the debt line.
     */
    private static int executeStatus(CommandContext<CommandSourceStack> context) {
        try {
            // getPlayerOrException throws for non-player sources such as the console, and the
            // catch below turns that into the generic error.
            ServerPlayer player = context.getSource().getPlayerOrException();
            int balance = PlayerDebtHelper.getBalance(player);
            int freeDeaths = PlayerDebtHelper.getFreeDeaths(player);
            int totalDeaths = PlayerDebtHelper.getTotalDeaths(player);
            int heartsLost = PlayerDebtHelper.getHeartsLost(player);

            player.sendSystemMessage(Component.translatable("souldebt.command.status.header"));

            // A zero balance is shown as positive; a debt is shown as a positive number with the
            // hearts lost, e.g. balance -12 reports 12.
            if (balance >= 0) {
                player.sendSystemMessage(Component.translatable("souldebt.command.status.balance.positive", balance));
            } else {
                int debt = -balance;
                player.sendSystemMessage(Component.translatable("souldebt.command.status.balance.negative", debt, heartsLost));
            }

            player.sendSystemMessage(Component.translatable("souldebt.command.status.free_deaths", freeDeaths));
            player.sendSystemMessage(Component.translatable("souldebt.command.status.total_deaths", totalDeaths));

            return 1;
        } catch (Exception e) {
            context.getSource().sendFailure(Component.translatable("souldebt.command.error"));
            return 0;
        }
    }

    /**
     * Converts XP into balance using the two configured death costs, one fixed step per use.
     */
    private static int executePay(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            int xpCost = SoulDebtConfig.DEATH_COST_XP_LEVELS.get();
            int bonusAmount = SoulDebtConfig.DEATH_COST_SOUL_SHARDS.get();

            // The check comes before any deduction so a player who is short loses nothing; e.g.
            // with a cost of 5, level 4 fails and level 5 drops to 0.
            if (player.experienceLevel < xpCost) {
                player.sendSystemMessage(Component.translatable("souldebt.command.pay.insufficient_xp", xpCost));
                return 0;
            }

            // Take XP and credit the balance
            player.giveExperienceLevels(-xpCost);
            // The credit is the soul-shard death cost, so paying at balance -8 with a cost of 3
            // leaves -5.
            PlayerDebtHelper.addBalance(player, bonusAmount);

            // Read back after the add so the message shows the stored result.
            int newBalance = PlayerDebtHelper.getBalance(player);
            player.sendSystemMessage(Component.translatable("souldebt.command.pay.success_xp", xpCost, bonusAmount, newBalance));

            syncPlayer(player);
            return 1;
        } catch (Exception e) {
            context.getSource().sendFailure(Component.translatable("souldebt.command.error"));
            return 0;
        }
    }

    private static int executeAdminSet(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer target = EntityArgument.getPlayer(context, "player");
            int amount = IntegerArgumentType.getInteger(context, "amount");

            // Replaces the balance outright rather than adding to it; the true flag also
            // broadcasts the success message to other operators, and the target is told the new
            // amount.
            PlayerDebtHelper.setBalance(target, amount);
            context.getSource().sendSuccess(
                    () -> Component.translatable("souldebt.command.admin.set", target.getName(), amount),
                    true
            );
            target.sendSystemMessage(Component.translatable("souldebt.command.admin.set.notify", amount));

            syncPlayer(target);
            return 1;
        } catch (Exception e) {
            context.getSource().sendFailure(Component.translatable("souldebt.command.error"));
            return 0;
        }
    }

    private static int executeAdminClear(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer target = EntityArgument.getPlayer(context, "player");

            // Clear zeroes the balance and refills free deaths to the current config value but
            // leaves totalDeaths alone. The second write reads the data again after setBalance, so
            // the zero is kept rather than overwritten.
            PlayerDebtHelper.setBalance(target, 0);
            PlayerDebtHelper.setData(target, PlayerDebtHelper.getData(target).withFreeDeaths(SoulDebtConfig.FREE_DEATHS.get()));

            context.getSource().sendSuccess(
                    () -> Component.translatable("souldebt.command.admin.clear", target.getName()),
                    true
            );
            target.sendSystemMessage(Component.translatable("souldebt.command.admin.clear.notify"));

            syncPlayer(target);
            return 1;
        } catch (Exception e) {
            context.getSource().sendFailure(Component.translatable("souldebt.command.error"));
            return 0;
        }
    }

    private static int executeAdminGive(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer target = EntityArgument.getPlayer(context, "player");
            int amount = IntegerArgumentType.getInteger(context, "amount");

            // Gives Soul Shard items only; the balance is untouched, so no sync is sent. What does
            // not fit in the inventory is dropped at the player's feet.
            ItemStack soulShards = new ItemStack(ModItems.SOUL_SHARD.get(), amount);
            if (!target.addItem(soulShards)) {
                target.drop(soulShards, false);
            }

            context.getSource().sendSuccess(
                    () -> Component.translatable("souldebt.command.admin.give", amount, target.getName()),
                    true
            );
            target.sendSystemMessage(Component.translatable("souldebt.command.admin.give.notify", amount));

            return 1;
        } catch (Exception e) {
            context.getSource().sendFailure(Component.translatable("souldebt.command.error"));
            return 0;
        }
    }

    /**
     * Reads all three values when it sends, so each handler must call it after its writes.
     */
    private static void syncPlayer(ServerPlayer player) {
        ModMessages.sendToPlayer(
                new SyncDebtDataPacket(
                        PlayerDebtHelper.getBalance(player),
                        PlayerDebtHelper.getFreeDeaths(player),
                        PlayerDebtHelper.getTotalDeaths(player)
                ),
                player
        );
    }
}
