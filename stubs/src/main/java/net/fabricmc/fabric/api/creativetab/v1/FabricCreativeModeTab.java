// Stand-in for Fabric API's creative tab builder.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class FabricCreativeModeTab {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * This builder takes only an icon and a title, while Fabric's is the vanilla builder, which
     * also takes displayItems.
     */
    public static final class Builder {
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private Component title = Component.literal("");

        public Builder icon(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(icon, title);
        }
    }
}
