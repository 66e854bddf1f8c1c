// Stand-in for Minecraft's CreativeModeTab (the host), not the real class: a title and the generator of its items.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public record CreativeModeTab(Component title, DisplayItemsGenerator displayItemsGenerator) {
    public static Builder builder() {
        return new Builder();
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        void accept(Item item);
    }

    public record ItemDisplayParameters() {
    }

    public static class Builder {
        private Component title;
        private DisplayItemsGenerator displayItems;

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            // Drops the icon; Minecraft's builder keeps it.
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        /**
         * An unset title or generator stays null; Minecraft defaults both to empty.
         */
        public CreativeModeTab build() {
            return new CreativeModeTab(title, displayItems);
        }
    }
}
