/*
 * Packs one drone control input: look pitch and yaw, plus seven movement and action flags. They
 * are serialized as two floats and then seven booleans, in the order CODEC lists them.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record DroneControlPayload(float pitch, float yaw, boolean forward, boolean backward, boolean left, boolean right, boolean jump, boolean sneak, boolean shooting) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<DroneControlPayload> ID = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("basic-gun-mod", "drone_control"));
    /**
     * The order of fields within composite is the byte order on the wire; swapping two boolean
     * entries would silently swap their meaning on decode because both have the same type.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DroneControlPayload> CODEC = StreamCodec.composite(
        ByteBufCodecs.FLOAT, DroneControlPayload::pitch,
        ByteBufCodecs.FLOAT, DroneControlPayload::yaw,
        ByteBufCodecs.BOOL, DroneControlPayload::forward,
        ByteBufCodecs.BOOL, DroneControlPayload::backward,
        ByteBufCodecs.BOOL, DroneControlPayload::left,
        ByteBufCodecs.BOOL, DroneControlPayload::right,
        ByteBufCodecs.BOOL, DroneControlPayload::jump,
        ByteBufCodecs.BOOL, DroneControlPayload::sneak,
        ByteBufCodecs.BOOL, DroneControlPayload::shooting,
        DroneControlPayload::new
    );

    /**
     * The returned ID pairs this record with the drone_control channel and its codec.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
