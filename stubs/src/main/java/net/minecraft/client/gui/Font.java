// Stand-in for Minecraft's Font: widths measured with the AWT font the frames are drawn with.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class Font {
    public static final java.awt.Font AWT = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    public final int lineHeight = 9;
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(AWT);

    public int width(String text) {
        return metrics.stringWidth(text);
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
