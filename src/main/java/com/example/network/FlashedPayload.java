/*
 * Holds the length of a flash effect in ticks, written as a single int on the flashed channel.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record FlashedPayload(int durationTicks) implements CustomPacketPayload {
    public static final Type<FlashedPayload> ID = new Type<>(
            Identifier.fromNamespaceAndPath("basic-gun-mod", "flashed"));
    /**
     * This codec covers one field, so the payload is a single int in the buffer.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FlashedPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, FlashedPayload::durationTicks,
            FlashedPayload::new);

    /**
     * The returned ID selects the codec registered for the flashed channel.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
