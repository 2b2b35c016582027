/*
 * Server-side cleanup that ends a player's flight-control session when the player logs out or
 * dies. releaseControl looks up the recorded controller position. If a controller block entity is
 * there, it hands the release to that entity's stopControl. Otherwise it removes the session entry
 * directly.
 */
package com.dev.creategravititeadventures.events;

import com.dev.creategravititeadventures.block.entity.FlightControllerBlockEntity;
import com.dev.creategravititeadventures.flight.FlightControllerSessionManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "create_gravitite_adventures")
public class ServerFlightControllerEvents {
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            releaseControl(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // LivingDeathEvent fires for every living entity; only server players can hold sessions.
        if (event.getEntity() instanceof ServerPlayer player) {
            releaseControl(player);
        }
    }

    private static void releaseControl(ServerPlayer player) {
        BlockPos controlledPos = FlightControllerSessionManager.getControlledPos(player.getUUID());
        // Null means the player has no session, so there is nothing to release.
        if (controlledPos == null) {
            return;
        }

        // A controller block entity at the recorded position is given the release, so no extra
        // session call is made here.
        if (player.level().getBlockEntity(controlledPos) instanceof FlightControllerBlockEntity controller) {
            controller.stopControl(player);
            return;
        }

        // Fallback if the controller block entity is missing but the session map still has an entry.
        FlightControllerSessionManager.stop(player);
    }
}
