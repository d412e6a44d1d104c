// Stand-in for Minecraft's display entities: here the text display.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public abstract class Display extends Entity {
    private BillboardConstraints billboard = BillboardConstraints.FIXED;

    protected Display(EntityType<?> type, Level level) {
        super(type, level);
    }

    public void setBillboardConstraints(BillboardConstraints billboard) {
        this.billboard = billboard;
    }

    public BillboardConstraints getBillboardConstraints() {
        return billboard;
    }

    public enum BillboardConstraints {
        FIXED, VERTICAL, HORIZONTAL, CENTER
    }

    public static class TextDisplay extends Display {
        private Component text = Component.literal("");
        /**
         * The background starts at 0 here, while Minecraft's text display defaults to a
         * translucent black background.
         */
        private int backgroundColor;
        private byte textOpacity = -1;

        public TextDisplay(EntityType<?> type, Level level) {
            super(type, level);
        }

        public Component getText() { return text; }
        public void setText(Component text) { this.text = text; }
        public int getBackgroundColor() { return backgroundColor; }
        public void setBackgroundColor(int color) { this.backgroundColor = color; }
        public byte getTextOpacity() { return textOpacity; }
        public void setTextOpacity(byte opacity) { this.textOpacity = opacity; }
    }
}
