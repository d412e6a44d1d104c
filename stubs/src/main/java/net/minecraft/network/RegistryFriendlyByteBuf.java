// Stand-in for Minecraft's packet buffer: bytes written by one side and read back by the other.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    /** Switches from writing to reading what was written. */
    public RegistryFriendlyByteBuf flip() {
        in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return this;
    }

    /**
     * Works only after flip(), since no input stream exists before it, unlike Minecraft's
     * Netty-backed buffer, which keeps separate read and write indices on one buffer.
     */
    public int readableBytes() {
        try {
            return in.available();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeInt(int v) { io(() -> out.writeInt(v)); }
    public void writeLong(long v) { io(() -> out.writeLong(v)); }
    public void writeFloat(float v) { io(() -> out.writeFloat(v)); }
    public void writeBoolean(boolean v) { io(() -> out.writeBoolean(v)); }
    public void writeByte(int v) { io(() -> out.writeByte(v)); }

    public int readInt() { return read(in::readInt); }
    public long readLong() { return read(in::readLong); }
    public float readFloat() { return read(in::readFloat); }
    public boolean readBoolean() { return read(in::readBoolean); }
    public byte readByte() { return read(in::readByte); }

    public void writeVarLong(long value) {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte((int) value);
    }

    public long readVarLong() {
        long value = 0;
        // This stub reads with no length limit, whereas Minecraft's VarLong reader throws once a
        // value runs past ten bytes.
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    private interface IoAction { void run() throws IOException; }
    private interface IoRead<T> { T get() throws IOException; }

    private static void io(IoAction action) {
        try {
            action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static <T> T read(IoRead<T> action) {
        try {
            return action.get();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
