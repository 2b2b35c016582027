/*
 * Client-side hooks that lock the player into piloting a flight controller. The input handler is
 * advanced at the start of every client tick. While it reports active, the hooks suppress controls
 * at tick end, zero movement input, and cancel item use and clicks on other blocks. Right-clicking
 * the controller block toggles piloting unless an activation is pending. Releasing the right mouse
 * button is passed on to the handler.
 */
package com.dev.creategravititeadventures.events;

import com.dev.creategravititeadventures.client.FlightControllerControlsUtil;
import com.dev.creategravititeadventures.client.FlightControllerInputHandler;
import com.dev.creategravititeadventures.registry.ModBlocks;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "create_gravitite_adventures", value = Dist.CLIENT)
public class ClientFlightControllerEvents {

    @SubscribeEvent
    public static void onClientTickStart(ClientTickEvent.Pre event) {
        // Runs in the Pre phase, so the handler's state is updated before the rest of the tick
        // uses isActive().
        FlightControllerInputHandler.clientTick();
    }

    @SubscribeEvent
    public static void onClientTickEnd(ClientTickEvent.Post event) {
        // Runs after the tick, and only while piloting.
        if (FlightControllerInputHandler.isActive()) {
            FlightControllerControlsUtil.suppressControls();
        }
    }

    @SubscribeEvent
    public static void onMovementInputUpdate(MovementInputUpdateEvent event) {
        if (!FlightControllerInputHandler.isActive()) {
            return;
        }

        // Both the analogue impulses and the boolean key flags are cleared, so neither walking and
        // strafing nor jump and sneak reach the player this tick.
        event.getInput().leftImpulse = 0.0f;
        event.getInput().forwardImpulse = 0.0f;

        // Suppress vanilla movement while piloting
        event.getInput().up = false;
        event.getInput().down = false;

        event.getInput().left = false;
        event.getInput().right = false;
        event.getInput().jumping = false;
        event.getInput().shiftKeyDown = false;
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The event fires on both logical sides. Only the local player's client-side copy is
        // handled here; the server copy returns untouched.
        if (!event.getLevel().isClientSide() || !event.getEntity().isLocalPlayer()) {
            return;
        }

        BlockState state = event.getLevel().getBlockState(event.getPos());

        if (!state.is(ModBlocks.FLIGHT_CONTROLLER.get())) {
            // Not the controller: cancel while active so other blocks aren't used.
            if (FlightControllerInputHandler.isActive()) {
                event.setCanceled(true);
            }
            return;
        }

        // Clicking the controller while an activation is pending: just eat the event,
        // do not start or stop anything.
        if (FlightControllerInputHandler.hasPendingActivation()) {
            event.setCanceled(true);
            return;
        }

        // Activate OR deactivate (toggle) depending on current state.
        FlightControllerInputHandler.onToggleClick(event.getPos());
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onMouseButton(InputEvent.MouseButton.Post event) {
        if (!FlightControllerInputHandler.isActive()) {
            return;
        }

        // Only a release of the right button counts; presses and other buttons are ignored.
        if (event.getButton() == InputConstants.MOUSE_BUTTON_RIGHT && event.getAction() == GLFW.GLFW_RELEASE) {
            FlightControllerInputHandler.onUseKeyReleased();
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Cancelled whenever piloting, whatever item is held.
        if (FlightControllerInputHandler.isActive()) {
            event.setCanceled(true);
        }
    }
}
