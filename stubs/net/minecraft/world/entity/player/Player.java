// Stand-in for Minecraft's Player (the host), not the real class: one player on either side, with its attachments.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Player {
    public final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final Map<String, AttributeInstance> attributes = Map.of(Attributes.MAX_HEALTH, new AttributeInstance(20));
    private final Inventory inventory = new Inventory();
    private final UUID uuid;
    private final String name;
    private final Level level;
    private float health = 20;
    private boolean skipDropExperience;
    public int tickCount;
    public int experienceLevel;
    public float experienceProgress;
    public int totalExperience;

    public Player(UUID uuid, String name, Level level) {
        this.uuid = uuid;
        this.name = name;
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public AttributeInstance getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        // Stores any value; Minecraft clamps health between 0 and the maximum.
        this.health = health;
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    public void skipDropExperience() {
        skipDropExperience = true;
    }

    public boolean wasExperienceConsumed() {
        return skipDropExperience;
    }

    public void giveExperienceLevels(int levels) {
        // Only clamps the level; Minecraft also zeroes progress and total when the level drops
        // below 0.
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.items.get(inventory.selected) : inventory.offhand.get(0);
    }

    public boolean addItem(ItemStack stack) {
        List<ItemStack> items = inventory.items;
        for (ItemStack held : items) {
            // Merges the whole count into the first same-item stack, without Minecraft's stack
            // size limit.
            if (held.is(stack.getItem())) {
                held.grow(stack.getCount());
                return true;
            }
        }
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).isEmpty()) {
                items.set(slot, stack);
                return true;
            }
        }
        return false;
    }

    public void drop(ItemStack stack, boolean includeThrowerName) {
        // Only prints; Minecraft spawns an item entity.
        Main.print("[world] dropped " + Main.describe(stack));
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), created -> type.get().defaultValue().get());
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T data) {
        attachments.put(type.get(), data);
    }
}
