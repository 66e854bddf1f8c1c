// Stand-in for Minecraft's AttributeInstance (the host), not the real class: a base value and the amounts added to it.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Map<ResourceLocation, AttributeModifier> modifiers = new HashMap<>();
    private final double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public double getValue() {
        // Plain sum with no clamp; Minecraft clamps the value to the attribute's range.
        return baseValue + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }

    public AttributeModifier getModifier(ResourceLocation id) {
        return modifiers.get(id);
    }

    public void removeModifier(ResourceLocation id) {
        modifiers.remove(id);
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        // A duplicate id replaces the old modifier; Minecraft throws instead.
        modifiers.put(modifier.id(), modifier);
    }

    public void replaceFrom(AttributeInstance other) {
        modifiers.clear();
        modifiers.putAll(other.modifiers);
    }
}
