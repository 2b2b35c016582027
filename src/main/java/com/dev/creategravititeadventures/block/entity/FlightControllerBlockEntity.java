/*
 * Server-side controller that lets one player at a time fly the contraption this block belongs to.
 * Every 20 ticks it rescans the contraption for a levitite core and fueled thrusters. On other
 * ticks it checks that the pilot is online, alive and in range, then hands the work to
 * FlightControllerForceApplier, which reads the input flags set through setInput. startControl and
 * stopControl keep the pilot UUID, the session manager entry and the ACTIVE block state in step,
 * and a 40-tick cooldown limits how often control can be toggled. The pilot, cooldown and cached
 * flags are saved to NBT, so onLoad can resume or clear a session.
 */
package com.dev.creategravititeadventures.block.entity;

import com.dev.creategravititeadventures.block.FlightControllerBlock;
import com.dev.creategravititeadventures.contraption.ContraptionData;
import com.dev.creategravititeadventures.contraption.ContraptionScanner;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentType;
import com.dev.creategravititeadventures.flight.FlightControllerForceApplier;
import com.dev.creategravititeadventures.flight.FlightControllerSessionManager;
import com.dev.creategravititeadventures.flight.ThrusterFlightSupport;
import com.dev.creategravititeadventures.registry.ModBlockEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FlightControllerBlockEntity extends BlockEntity {
    /**
     * At 20 ticks per second this gives two seconds between toggles.
     */
    public static final int TOGGLE_COOLDOWN_TICKS = 40;

    /**
     * Counts server ticks so the contraption rescan runs only on multiples of 20.
     */
    private int tickCounter = 0;
    private int toggleCooldown = 0;
    /**
     * Cached scan results: serverTick overwrites both every 20 ticks, and startControl refreshes
     * them before granting control.
     */
    private boolean hasLevititeCore = false;
    private boolean hasFueledThrusters = false;
    @Nullable
    private UUID controllingPlayer;
    /**
     * Input bit flags read by the force applier through getInputFlags; cleared on every start and
     * stop.
     */
    private byte inputFlags = 0;

    public FlightControllerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FLIGHT_CONTROLLER.get(), pos, state);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Only a server-side controller that was saved with a pilot has anything to restore.
        if (level == null || level.isClientSide() || controllingPlayer == null) {
            return;
        }

        // If the saved pilot is online again, the session is restarted; otherwise the stale UUID
        // is dropped and the block is shown inactive.
        ServerPlayer player = getControllingPlayer();
        if (player != null) {
            FlightControllerSessionManager.start(player, worldPosition);
        } else {
            controllingPlayer = null;
            setActiveState(false);
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, FlightControllerBlockEntity blockEntity) {
        if (level.isClientSide()) {
            return;
        }

        blockEntity.serverTick(state);
    }

    private void serverTick(BlockState state) {
        if (toggleCooldown > 0) {
            toggleCooldown--;
        }

        tickCounter++;
        // Rescans on ticks 20, 40, 60 and so on; losing either the core or every fueled thruster
        // ends the flight.
        if (tickCounter % 20 == 0) {
            ContraptionData data = ContraptionScanner.scan(level, worldPosition);
            hasLevititeCore = !data.getComponents().get(ContraptionComponentType.LEVITITE_CORE).isEmpty();
            hasFueledThrusters = ThrusterFlightSupport.hasAnyFueledThruster(level, data);

            if (isControlling() && !hasLevititeCore) {
                stopControl(null);
                return;
            }
            if (isControlling() && !hasFueledThrusters) {
                stopControl(null);
                return;
            }
        }

        if (!isControlling()) {
            return;
        }

        // A pilot who is offline or dead is released with a null argument, which skips the
        // player-match check in stopControl.
        ServerPlayer player = getControllingPlayer();
        if (player == null || !player.isAlive()) {
            stopControl(null);
            return;
        }

        // Passing the pilot here still stops control, because that player matches the stored UUID.
        if (!FlightControllerBlock.isPlayerWithinRange(player, worldPosition)) {
            stopControl(player);
            return;
        }

        // Reached only while a pilot is online, alive and within range.
        FlightControllerForceApplier.applyFromBlockEntity(level, worldPosition, this);
    }

    public boolean canToggle() {
        return toggleCooldown <= 0;
    }

    public void beginToggleCooldown() {
        toggleCooldown = TOGGLE_COOLDOWN_TICKS;
    }

    /**
     * Returns true when control starts or, for the current pilot, when it stops; returns false
     * during the cooldown, when another player is flying, or when there is no sublevel, no core or
     * no fueled thruster. The cooldown starts only on success, so a refused attempt can be retried
     * at once.
     */
    public boolean startControl(ServerPlayer player) {
        if (level == null || level.isClientSide() || !canToggle()) {
            return false;
        }

        if (isControlling() && !player.getUUID().equals(controllingPlayer)) {
            return false;
        }

        // A second click from the same pilot toggles flight off.
        if (isControlling() && player.getUUID().equals(controllingPlayer)) {
            beginToggleCooldown();
            stopControl(player);
            return true;
        }

        ContraptionData data = ContraptionScanner.scan(level, worldPosition);
        // A controller that is not inside a sublevel has nothing to fly.
        if (data.getSubLevel() == null) {
            return false;
        }
        // A cached true core flag is trusted, and only a false one is rescanned, whereas fuel is
        // always rechecked below.
        if (!hasLevititeCore) {
            hasLevititeCore = !data.getComponents().get(ContraptionComponentType.LEVITITE_CORE).isEmpty();
        }
        if (!hasLevititeCore) {
            return false;
        }
        hasFueledThrusters = ThrusterFlightSupport.hasAnyFueledThruster(level, data);
        if (!hasFueledThrusters) {
            return false;
        }

        // Steps run in this order: start the cooldown, record the pilot, clear stale inputs,
        // register the session, set ACTIVE, then sync so the client receives the new state.
        beginToggleCooldown();
        controllingPlayer = player.getUUID();
        inputFlags = 0;
        FlightControllerSessionManager.start(player, worldPosition);
        setActiveState(true);
        syncToClient();
        return true;
    }

    /**
     * A non-null player who is not the pilot is ignored, while null forces a stop. Calling this
     * when nobody is flying still clears inputs and syncs.
     */
    public void stopControl(@Nullable ServerPlayer player) {
        if (level == null || level.isClientSide()) {
            return;
        }

        if (player != null && controllingPlayer != null && !player.getUUID().equals(controllingPlayer)) {
            return;
        }

        if (controllingPlayer != null) {
            FlightControllerSessionManager.stop(controllingPlayer);
        }

        controllingPlayer = null;
        inputFlags = 0;
        setActiveState(false);
        syncToClient();
    }

    /**
     * Writes ACTIVE only when it changes, to avoid redundant block updates.
     */
    private void setActiveState(boolean active) {
        if (level == null) {
            return;
        }

        BlockState currentState = getBlockState();
        if (currentState.getValue(FlightControllerBlock.ACTIVE) == active) {
            return;
        }

        level.setBlock(worldPosition, currentState.setValue(FlightControllerBlock.ACTIVE, active), Block.UPDATE_CLIENTS);
    }

    /**
     * setChanged marks the entity for saving, and sendBlockUpdated with identical old and new
     * states makes the server send the packet built by getUpdatePacket.
     */
    public void syncToClient() {
        if (level == null || level.isClientSide()) {
            return;
        }

        setChanged();
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    /**
     * Replaces the whole flag byte; this method checks neither the sender nor whether anyone is
     * controlling.
     */
    public void setInput(byte flags) {
        this.inputFlags = flags;
    }

    public boolean isControlling() {
        return controllingPlayer != null;
    }

    public boolean isControlledBy(UUID playerId) {
        return controllingPlayer != null && controllingPlayer.equals(playerId);
    }

    public byte getInputFlags() {
        return inputFlags;
    }

    @Nullable
    public UUID getControllingPlayerId() {
        return controllingPlayer;
    }

    /**
     * Returns null on the client, when idle, when no server is present, or when the pilot is
     * offline.
     */
    @Nullable
    public ServerPlayer getControllingPlayer() {
        if (level == null || controllingPlayer == null || level.isClientSide()) {
            return null;
        }

        if (level.getServer() == null) {
            return null;
        }

        return level.getServer().getPlayerList().getPlayer(controllingPlayer);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Clients receive the full save data, including the pilot UUID, input flags and cooldown.
        return saveWithoutMetadata(registries);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putBoolean("HasLevititeCore", hasLevititeCore);
        tag.putBoolean("HasFueledThrusters", hasFueledThrusters);
        tag.putByte("InputFlags", inputFlags);
        tag.putInt("ToggleCooldown", toggleCooldown);
        if (controllingPlayer != null) {
            tag.putUUID("ControllingPlayer", controllingPlayer);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        hasLevititeCore = tag.getBoolean("HasLevititeCore");
        hasFueledThrusters = tag.getBoolean("HasFueledThrusters");
        inputFlags = tag.getByte("InputFlags");
        toggleCooldown = tag.getInt("ToggleCooldown");
        // A missing key loads as null, meaning idle.
        controllingPlayer = tag.hasUUID("ControllingPlayer") ? tag.getUUID("ControllingPlayer") : null;
    }

    @Override
    public void setRemoved() {
        // The session is also released when the chunk unloads; onLoad restarts it if the pilot is
        // still online.
        if (level != null && !level.isClientSide() && controllingPlayer != null) {
            FlightControllerSessionManager.stop(controllingPlayer);
        }
        super.setRemoved();
    }
}
