// Stand-in for Minecraft's text style: colour and bold.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(Integer color, boolean bold) {
    public static final Style EMPTY = new Style(null, false);

    public Style withColor(int rgb) {
        return new Style(rgb & 0xFFFFFF, bold);
    }

    public Style withBold(Boolean bold) {
        return new Style(color, Boolean.TRUE.equals(bold));
    }

    public Style applyFormat(ChatFormatting format) {
        return format == ChatFormatting.BOLD ? withBold(true) : withColor(format.getColor());
    }
}
