/*
 * Runs a client-side state machine for controlling a flight controller block. A toggle click
 * either ends the current session or arms a pending activation. clientTick promotes that
 * activation to a session once the block entity shows ACTIVE and is not held by another player.
 * While controlling, each tick sends the input flags and suppresses vanilla movement keys. The
 * session ends with a release packet when the player leaves range, holds Ctrl or releases Use. It
 * ends silently when the block entity disappears or the session turns invalid after the grace
 * period. All state is static and shared by the click, tick and key-release callbacks.
 */
package com.dev.creategravititeadventures.client;

import com.dev.creategravititeadventures.block.FlightControllerBlock;
import com.dev.creategravititeadventures.block.entity.FlightControllerBlockEntity;
import com.dev.creategravititeadventures.flight.FlightControllerInput;
import com.dev.creategravititeadventures.network.packet.FlightControllerInputPacket;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side flight controller session: WASD/jump/crouch/brake input packets.
 *
 * <p>Input is sent every tick while controlling, even when all keys are released.
 */
public final class FlightControllerInputHandler {

    private FlightControllerInputHandler() {
    }

    /**
     * After promotion, a missing block entity or an inactive block is tolerated for this many
     * ticks before the session is dropped.
     */
    private static final int ACTIVATION_GRACE_TICKS = 20;
    /**
     * A pending activation is abandoned after this many ticks without the block showing this
     * player in control.
     */
    private static final int PENDING_ACTIVATION_TICKS = 20;
    /**
     * After an accepted toggle click, further clicks are ignored for this many ticks.
     */
    private static final int TOGGLE_CLICK_COOLDOWN_TICKS = 40;

    /**
     * Non-null means a session is active; sendPacket sends nothing without it.
     */
    @Nullable
    private static BlockPos controlledPos = null;
    @Nullable
    private static BlockPos pendingActivationPos = null;
    private static int activationGraceTicks = 0;
    private static int pendingActivationTicks = 0;
    private static int toggleClickCooldown = 0;
    /**
     * Set by requestRelease and acted on by the next clientTick.
     */
    private static boolean releaseRequested = false;
    /** Swallow the first Use release after a full toggle click. */
    private static boolean suppressReleaseUntilMouseUp = false;

    public static boolean isActive() {
        return controlledPos != null;
    }

    public static boolean hasPendingActivation() {
        return pendingActivationPos != null;
    }

    public static boolean isControlling(BlockPos pos) {
        return controlledPos != null && controlledPos.equals(pos);
    }

    @Nullable
    public static BlockPos getControlledPos() {
        return controlledPos;
    }

    /** Toggles flight control of the controller at {@code pos}. */
    public static void onToggleClick(BlockPos pos) {
        // The cooldown is checked first, and an out-of-range click returns before setting it, so a
        // rejected click starts no cooldown.
        if (toggleClickCooldown > 0) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // With no player the range check is skipped.
        if (player != null && !FlightControllerBlock.isPlayerWithinRange(player, pos)) {
            player.displayClientMessage(
                    Component.translatable("message.create_gravitite_adventures.flight_controller_too_far"),
                    true);
            return;
        }

        toggleClickCooldown = TOGGLE_CLICK_COOLDOWN_TICKS;
        // Swallows the Use release from this same click, so it doesn't end a session that was just
        // toggled, and drops any stale release request.
        suppressReleaseUntilMouseUp = true;
        releaseRequested = false;

        if (isControlling(pos)) {
            // The release packet must go out before clearSession, because sendPacket needs
            // controlledPos.
            sendPacket((byte) 0x00, true);
            clearSession();
            return;
        }

        // Activation is not sent directly; wait until the block state shows
        // that this player controls the block.
        pendingActivationPos = pos.immutable();
        // clientTick counts this down while checking the block each tick.
        pendingActivationTicks = PENDING_ACTIVATION_TICKS;
    }

    /** Marks the session for release on the next tick. */
    public static void requestRelease() {
        releaseRequested = true;
    }

    public static void clearSession() {
        // The toggle cooldown and the Use-release suppression are left as they are, so they
        // outlast the session.
        controlledPos = null;
        pendingActivationPos = null;
        activationGraceTicks = 0;
        pendingActivationTicks = 0;
        releaseRequested = false;
        FlightControllerControlsUtil.restoreControls();
    }

    public static void clientTick() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // The cooldown runs down even while there is no player or level.
        if (toggleClickCooldown > 0) {
            toggleClickCooldown--;
        }
        if (player == null || mc.level == null) {
            return;
        }

        // While an activation is pending, nothing else runs this tick; the countdown is
        // decremented before the compare, so 20 failed ticks drop it.
        if (pendingActivationPos != null) {
            if (tryPromotePendingActivation(player, mc)) {
                pendingActivationPos = null;
                pendingActivationTicks = 0;
            } else if (--pendingActivationTicks <= 0) {
                pendingActivationPos = null;
            }
            return;
        }

        if (controlledPos == null) {
            return;
        }

        BlockEntity be = mc.level.getBlockEntity(controlledPos);
        // A missing block entity only ends the session once the grace ticks have run out.
        if (!(be instanceof FlightControllerBlockEntity controller)) {
            if (activationGraceTicks > 0) {
                activationGraceTicks--;
                return;
            }
            clearSession();
            return;
        }

        // Grace is spent each tick once the block entity is present.
        if (activationGraceTicks > 0) {
            activationGraceTicks--;
        }

        // An invalid session is cleared without a release packet.
        if (!isSessionValid(player, controller)) {
            if (activationGraceTicks > 0) {
                return;
            }
            clearSession();
            return;
        }

        // Leaving range is a release too.
        if (!FlightControllerBlock.isPlayerWithinRange(player, controlledPos)) {
            // The release is sent while controlledPos is still set.
            sendPacket((byte) 0x00, true);
            clearSession();
            return;
        }

        // Release on request or while a Ctrl key is held.
        if (releaseRequested || isControlKeyPressed(mc)) {
            sendPacket((byte) 0x00, true);
            clearSession();
            return;
        }

        // Flags are read from physical keys through isActuallyPressed, so the suppression that
        // follows doesn't hide them from the next tick.
        sendPacket(readInputFlags(), false);
        FlightControllerControlsUtil.suppressControls();
    }

    private static boolean tryPromotePendingActivation(LocalPlayer player, Minecraft mc) {
        if (pendingActivationPos == null) {
            return false;
        }
        BlockEntity be = mc.level.getBlockEntity(pendingActivationPos);
        if (!(be instanceof FlightControllerBlockEntity controller)) {
            return false;
        }
        // The block must be ACTIVE; a null controlling id is accepted as this player.
        if (!controller.getBlockState().getValue(FlightControllerBlock.ACTIVE)) {
            return false;
        }
        UUID controllingId = controller.getControllingPlayerId();
        if (controllingId != null && !controllingId.equals(player.getUUID())) {
            return false;
        }
        controlledPos = pendingActivationPos.immutable();
        // Starts the grace window for the ticks that follow promotion.
        activationGraceTicks = ACTIVATION_GRACE_TICKS;
        return true;
    }

    private static boolean isSessionValid(LocalPlayer player, FlightControllerBlockEntity controller) {
        // Valid when the block is ACTIVE or grace ticks remain, and no other player's id is
        // recorded as controlling.
        boolean active = controller.getBlockState().getValue(FlightControllerBlock.ACTIVE);
        if (!active && activationGraceTicks <= 0) {
            return false;
        }
        UUID controllingId = controller.getControllingPlayerId();
        if (controllingId != null && !controllingId.equals(player.getUUID())) {
            return false;
        }
        return active || activationGraceTicks > 0;
    }

    private static byte readInputFlags() {
        byte flags = 0;
        // The indexes 0–5 depend on the order getControls builds: forward, back, left, right,
        // jump, sneak.
        List<KeyMapping> controls = FlightControllerControlsUtil.getControls();

        if (FlightControllerControlsUtil.isActuallyPressed(controls.get(0))) {
            flags |= FlightControllerInput.FORWARD;
        }
        if (FlightControllerControlsUtil.isActuallyPressed(controls.get(1))) {
            flags |= FlightControllerInput.BACK;
        }
        if (FlightControllerControlsUtil.isActuallyPressed(controls.get(2))) {
            flags |= FlightControllerInput.LEFT;
        }
        if (FlightControllerControlsUtil.isActuallyPressed(controls.get(3))) {
            flags |= FlightControllerInput.RIGHT;
        }
        if (FlightControllerControlsUtil.isActuallyPressed(controls.get(4))) {
            flags |= FlightControllerInput.UP;
        }
        if (FlightControllerControlsUtil.isActuallyPressed(controls.get(5))) {
            flags |= FlightControllerInput.DOWN;
        }
        // Brake is read from the F key directly, not from a key mapping, so rebinding controls
        // doesn't move it.
        if (isBrakeKeyPressed()) {
            flags |= FlightControllerInput.BRAKE;
        }

        return flags;
    }

    /** Brake input on the F key. */
    private static boolean isBrakeKeyPressed() {
        Minecraft mc = Minecraft.getInstance();
        long window = mc.getWindow().getWindow();
        return InputConstants.isKeyDown(window, InputConstants.KEY_F);
    }

    /** Physical Ctrl key that exits flight control. */
    private static boolean isControlKeyPressed(Minecraft mc) {
        long window = mc.getWindow().getWindow();
        // Either the left or the right Ctrl key ends control.
        return InputConstants.isKeyDown(window, InputConstants.KEY_LCONTROL)
                || InputConstants.isKeyDown(window, InputConstants.KEY_RCONTROL);
    }

    public static void onUseKeyReleased() {
        // The first Use release after a toggle click is consumed and the flag is cleared.
        if (suppressReleaseUntilMouseUp) {
            suppressReleaseUntilMouseUp = false;
            return;
        }
        // Only an active session is released, and only on the next tick.
        if (isActive()) {
            requestRelease();
        }
    }

    private static void sendPacket(byte inputFlags, boolean release) {
        // No packet is sent while only an activation is pending.
        if (controlledPos == null) {
            return;
        }
        PacketDistributor.sendToServer(new FlightControllerInputPacket(controlledPos, inputFlags, release));
    }
}
