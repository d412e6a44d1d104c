/*
 * Carries an entity id and a reset flag on the drone_camera channel, encoded as an int followed by
 * a boolean.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record DroneCameraPayload(int entityId, boolean isReset) implements CustomPacketPayload {
    public static final Type<DroneCameraPayload> ID = new Type<>(
            Identifier.fromNamespaceAndPath("basic-gun-mod", "drone_camera"));
    /**
     * The argument order in composite fixes the byte layout, so reordering it changes what the
     * receiving side decodes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DroneCameraPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, DroneCameraPayload::entityId,
            ByteBufCodecs.BOOL, DroneCameraPayload::isReset,
            DroneCameraPayload::new);

    /**
     * The networking layer uses the returned ID to find the codec registered for this payload.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
