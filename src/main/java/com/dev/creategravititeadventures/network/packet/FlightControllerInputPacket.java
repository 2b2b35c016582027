/*
 * Carries a pilot's flight-controller input from client to server: the controller position, a byte
 * of input flags and a release flag. The handler defers to the game thread. It then drops the
 * packet unless the sender is a server player whose active session matches both the controller's
 * recorded operator and the position.
 */
package com.dev.creategravititeadventures.network.packet;

import com.dev.creategravititeadventures.CreateGravititeAdventures;
import com.dev.creategravititeadventures.block.FlightControllerBlock;
import com.dev.creategravititeadventures.block.entity.FlightControllerBlockEntity;
import com.dev.creategravititeadventures.flight.FlightControllerSessionManager;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record FlightControllerInputPacket(
        BlockPos pos,
        byte inputFlags,
        boolean release
) implements CustomPacketPayload {

    public static final Type<FlightControllerInputPacket> TYPE = new Type<>(
            CreateGravititeAdventures.id("flight_controller_input")
    );

    /**
     * Fields are encoded in the order position, flags byte, release boolean, matching the record
     * constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FlightControllerInputPacket> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            FlightControllerInputPacket::pos,
            ByteBufCodecs.BYTE,
            FlightControllerInputPacket::inputFlags,
            ByteBufCodecs.BOOL,
            FlightControllerInputPacket::release,
            FlightControllerInputPacket::new
    );

    public static void handle(FlightControllerInputPacket packet, IPayloadContext context) {
        // enqueueWork runs the handler on the game thread, where the block entity and session
        // state are read.
        context.enqueueWork(() -> handleOnServer(packet, context));
    }

    private static void handleOnServer(FlightControllerInputPacket packet, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }
        if (!(player.level().getBlockEntity(packet.pos()) instanceof FlightControllerBlockEntity controller)) {
            return;
        }
        if (!controller.isControlledBy(player.getUUID())) {
            return;
        }
        if (!FlightControllerSessionManager.isControlling(player.getUUID(), packet.pos())) {
            return;
        }
        // Leaving range ends control outright instead of merely ignoring this input.
        if (!FlightControllerBlock.isPlayerWithinRange(player, packet.pos())) {
            controller.stopControl(player);
            return;
        }

        // A release stops control with a toggle cooldown and the lever sound, and the flags sent
        // with it are ignored.
        if (packet.release()) {
            controller.beginToggleCooldown();
            controller.stopControl(player);
            FlightControllerBlock.playLeverSound(player.level(), packet.pos(), false);
            return;
        }

        controller.setInput(packet.inputFlags());
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
