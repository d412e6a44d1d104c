// Stand-in for Minecraft's chat formatting codes the mod uses.
package net.minecraft;

public enum ChatFormatting {
    RED(0xFF5555), GREEN(0x55FF55), GRAY(0xAAAAAA), WHITE(0xFFFFFF), BOLD(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
