package com.nornetor.souldebt.item;

import com.nornetor.souldebt.network.UseCondensedSoulShardPacket;
import com.nornetor.souldebt.network.ModMessages;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Right-clicking asks the server to spend the Condensed Soul Shard held in the main hand. The payload's handler
 * checks the held item, shrinks it and credits the balance; this side changes nothing itself.
 */
public class CondensedSoulShardItem extends Item {
    public CondensedSoulShardItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (level.isClientSide) {
            ModMessages.sendToServer(new UseCondensedSoulShardPacket());
        }
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
    }
}
