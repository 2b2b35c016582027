/*
 * Server-wide map from player UUID to the controller position that player is piloting, with at
 * most one entry per player. start overwrites any earlier entry, stop removes it, and the queries
 * only read.
 */
package com.dev.creategravititeadventures.flight;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public final class FlightControllerSessionManager {
    private static final Map<UUID, BlockPos> ACTIVE_SESSIONS = new HashMap<>();

    private FlightControllerSessionManager() {
    }

    public static void start(ServerPlayer player, BlockPos controllerPos) {
        // immutable() keeps a later change to a mutable position from moving the stored session.
        ACTIVE_SESSIONS.put(player.getUUID(), controllerPos.immutable());
    }

    public static void stop(UUID playerUUID) {
        ACTIVE_SESSIONS.remove(playerUUID);
    }

    public static void stop(ServerPlayer player) {
        stop(player.getUUID());
    }

    @Nullable
    public static BlockPos getControlledPos(UUID playerUUID) {
        return ACTIVE_SESSIONS.get(playerUUID);
    }

    public static boolean isControlling(UUID playerUUID, BlockPos controllerPos) {
        BlockPos current = ACTIVE_SESSIONS.get(playerUUID);
        // Compares coordinates, not identity. A missing session gives false.
        return current != null && current.equals(controllerPos);
    }
}
