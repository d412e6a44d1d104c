/*
 * Signals a reload request that carries no data, so the payload type alone is the whole message.
 */
package com.example.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ReloadPayload() implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<ReloadPayload> ID = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("basic-gun-mod", "reload"));
	/**
	 * StreamCodec.unit writes no bytes and decodes to the given instance, so every reload message
	 * is the same empty record.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, ReloadPayload> CODEC = StreamCodec.unit(new ReloadPayload());

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return ID;
	}
}
