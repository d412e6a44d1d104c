// Stand-in for Minecraft's GuiGraphicsExtractor: draws the GUI into an image (fills, text, item squares, classpath PNGs).
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final BufferedImage image;
    private final Graphics2D g;
    /** Every text drawn, in order. */
    public final List<String> texts = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.g = image.createGraphics();
        g.setFont(Font.AWT);
    }

    public BufferedImage image() { return image; }
    public int guiWidth() { return image.getWidth(); }
    public int guiHeight() { return image.getHeight(); }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        try (InputStream in = GuiGraphicsExtractor.class.getClassLoader().getResourceAsStream(path)) {
            // A missing texture throws here, where Minecraft draws its missing-texture pattern
            // instead.
            if (in == null) throw new IllegalStateException("Missing texture " + texture);
            BufferedImage png = ImageIO.read(in);
            g.drawImage(png, x, y, x + width, y + height, (int) u, (int) v, (int) u + regionWidth, (int) v + regionHeight, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public interface TextRenderer {
        void accept(int x, int y, Component text);
    }

    public TextRenderer textRenderer() {
        return (x, y, text) -> {
            String s = text.getString();
            texts.add(s);
            Integer rgb = text.getStyle().color();
            g.setColor(new Color(0xFF000000 | (rgb == null ? 0xFFFFFF : rgb), true));
            g.setFont(text.getStyle().bold() ? Font.AWT.deriveFont(java.awt.Font.BOLD) : Font.AWT);
            g.drawString(s, x, y + 7);
        };
    }

    /** A stand-in can't draw item models: a 16 x 16 square in a colour of the item's id. */
    public void item(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        fill(x, y, x + 16, y + 16, 0xFF000000 | (BuiltInRegistries.ITEM.getKey(stack.getItem()).hashCode() & 0xFFFFFF));
    }

    /** The stack's count and, where the item shows one, its bar. */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        if (stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            textRenderer().accept(x + 17 - font.width(count), y + 9, Component.literal(count));
        }
        if (stack.getItem().isBarVisible(stack)) {
            fill(x + 2, y + 13, x + 15, y + 15, 0xFF000000);
            fill(x + 2, y + 13, x + 2 + stack.getItem().getBarWidth(stack), y + 14, 0xFF000000 | stack.getItem().getBarColor(stack));
        }
    }
}
