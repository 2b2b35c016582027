/*
 * Carries a client's request to place a starter ship. The request is only the ship id, the
 * inventory slot of the kit, an anchor position, a rotation and a mirror. handle defers the work
 * to the server thread, where handleOnServer runs checks in a fixed order. Any failed check ends
 * with an action-bar message and changes nothing. After the checks, it loads the ship's structure
 * template and places it. Only when placement succeeds does it remove one kit from the slot, play
 * a sound and confirm, so a failure at any step leaves the inventory as it was.
 */
package com.dev.creategravititeadventures.network.packet;

import com.dev.creategravititeadventures.CreateGravititeAdventures;
import com.dev.creategravititeadventures.starterkit.StarterKitSchematicSession;
import com.dev.creategravititeadventures.starterkit.StarterShip;
import com.dev.creategravititeadventures.starterkit.StarterShipPlacer;
import com.dev.creategravititeadventures.starterkit.StarterShipSchematicLoader;

import java.util.Optional;

import net.createmod.catnip.codecs.stream.CatnipStreamCodecs;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → server: the player confirmed placement of their starter kit ship.
 *
 * The server re-validates everything (the kit is still in the given slot, the requested
 * ship exists, the anchor is near the player) before placing the ship and consuming the kit.
 * The packet only carries the player's intent — ship identity + placement transform —
 * and never trusts ship contents from the client.
 */
public record StarterShipPlacePacket(
        String shipId,
        int kitSlot,
        BlockPos anchor,
        Rotation rotation,
        Mirror mirror) implements CustomPacketPayload {

    /**
     * Payload id that type() returns to identify this packet.
     */
    public static final CustomPacketPayload.Type<StarterShipPlacePacket> TYPE =
            new CustomPacketPayload.Type<>(CreateGravititeAdventures.id("starter_ship_place"));

    /**
     * Writes and reads the five fields in the order listed, then builds the record with the
     * canonical constructor. The order of the codec pairs must match the order of the record
     * components.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StarterShipPlacePacket> CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8, StarterShipPlacePacket::shipId,
                    ByteBufCodecs.VAR_INT, StarterShipPlacePacket::kitSlot,
                    BlockPos.STREAM_CODEC, StarterShipPlacePacket::anchor,
                    CatnipStreamCodecs.ROTATION, StarterShipPlacePacket::rotation,
                    CatnipStreamCodecs.MIRROR, StarterShipPlacePacket::mirror,
                    StarterShipPlacePacket::new);

    public static void handle(StarterShipPlacePacket packet, IPayloadContext context) {
        // Inventory and world access happen in handleOnServer, so the work is queued onto the main
        // thread rather than run where the payload arrived.
        context.enqueueWork(() -> handleOnServer(packet, context));
    }

    private static void handleOnServer(StarterShipPlacePacket packet, IPayloadContext context) {
        // Returns silently, without a message, when the context has no server player or the level
        // is not a server level.
        if (!(context.player() instanceof ServerPlayer player)) return;
        if (!(player.level() instanceof ServerLevel level)) return;

        // 1. Confirm the kit is still in the given slot. The client may have dropped it
        //    or moved it to another slot between opening the screen and clicking "Place".
        if (packet.kitSlot() < 0 || packet.kitSlot() >= player.getInventory().getContainerSize()) {
            // A negative slot or one past the container size gets the same message as a missing
            // kit, before getItem is called.
            sendFailure(player, "message.create_gravitite_adventures.starter_kit_missing");
            return;
        }
        // This is the stack held in the slot itself, so the shrink further down changes the
        // player's inventory directly.
        ItemStack kitStack = player.getInventory().getItem(packet.kitSlot());
        if (!StarterKitSchematicSession.hasKitInSlot(kitStack)) {
            sendFailure(player, "message.create_gravitite_adventures.starter_kit_missing");
            return;
        }

        // 2. Confirm the requested ship is a known starter ship.
        Optional<StarterShip> maybeShip = StarterShip.byId(packet.shipId());
        if (maybeShip.isEmpty()) {
            sendFailure(player, "message.create_gravitite_adventures.starter_kit_invalid_ship");
            return;
        }

        // 3. Sanity-check the anchor: it should be near the player. Stops a forged packet
        //    from placing a ship thousands of blocks away.
        double distSq = player.blockPosition().distSqr(packet.anchor());
        // The check compares squared distances, so the limit is 64 blocks. An anchor offset by
        // (40, 0, 50) gives 1600 + 2500 = 4100 and is rejected, while (40, 0, 48) gives 3904 and
        // passes.
        if (distSq > 64 * 64) {
            sendFailure(player, "message.create_gravitite_adventures.starter_kit_too_far");
            return;
        }

        // 4. Load the schematic.
        Optional<StructureTemplate> template =
                StarterShipSchematicLoader.load(level.getServer().getResourceManager(), level, maybeShip.get());
        if (template.isEmpty()) {
            sendFailure(player, "message.create_gravitite_adventures.starter_kit_load_failed");
            return;
        }

        // 5. Place.
        if (!StarterShipPlacer.place(level, template.get(), packet.anchor(), packet.rotation(), packet.mirror())) {
            sendFailure(player, "message.create_gravitite_adventures.starter_kit_place_failed");
            return;
        }

        // 6. Consume one kit from the validated slot.
        kitStack.shrink(1);

        // Passing null as the player sends the sound to all nearby listeners, including the player
        // who placed the ship.
        level.playSound(null, packet.anchor(),
                SoundEvents.ITEM_FRAME_PLACE,
                SoundSource.BLOCKS, 1.0F, 1.0F);

        // The true flag shows the text on the action bar rather than in chat, the same way
        // sendFailure reports errors.
        player.displayClientMessage(
                Component.translatable(
                        "message.create_gravitite_adventures.starter_kit_placed"),
                true);
    }

    private static void sendFailure(ServerPlayer player, String key) {
        player.displayClientMessage(Component.translatable(key), true);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
