// Stand-in for Minecraft's Level: blocks and block entities, ticking, signals and sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level implements LevelAccessor {
    public final boolean isClientSide;
    /** Non-air block states by position (absent means air). */
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    /** Host-set redstone power that the block at a position receives. */
    public final Map<BlockPos, Integer> signals = new HashMap<>();
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.create();

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    @Override
    public boolean isClientSide() { return isClientSide; }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** Replaces the state; a changed block drops its block entity and an EntityBlock gets a new one. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // flags are ignored in this stub: no neighbour updates, onPlace or onRemove calls or
        // client sync happen, unlike Minecraft.
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        boolean blockChanged = !old.is(state.getBlock());
        if (blockChanged || !state.hasBlockEntity()) removeBlockEntity(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity be = blockEntities.get(pos);
            if (be != null) {
                be.setBlockState(state);
            } else {
                be = entityBlock.newBlockEntity(pos, state);
                if (be != null) setBlockEntity(be);
            }
        }
        return true;
    }

    /**
     * Always leaves air in this stub, unlike Minecraft, which leaves the block's fluid, such as
     * water for a waterlogged block.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    public void setBlockEntity(BlockEntity be) {
        BlockEntity old = blockEntities.put(be.getBlockPos(), be);
        if (old != null && old != be) old.setRemoved();
        be.setLevel(this);
        be.clearRemoved();
        be.onLoad();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.isRemoved() || blockEntities.get(be.getBlockPos()) != be) continue;
            BlockState state = getBlockState(be.getBlockPos());
            if (state.getBlock() instanceof EntityBlock entityBlock && be.getType().isValid(state)) {
                BlockEntityTicker ticker = entityBlock.getTicker(this, state, (BlockEntityType) be.getType());
                if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
            }
        }
    }

    /**
     * Does nothing in this stub, unlike Minecraft's server level, which sends the change to
     * clients.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void setSignal(BlockPos pos, int power) {
        if (power <= 0) signals.remove(pos); else signals.put(pos, Math.min(15, power));
    }

    /**
     * Reads the host-set map in this stub, unlike Minecraft, which takes the strongest signal from
     * the six neighbouring blocks.
     */
    public int getBestNeighborSignal(BlockPos pos) { return signals.getOrDefault(pos, 0); }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public RandomSource getRandom() { return random; }
    /**
     * Always null in this stub, even on the server side, unlike Minecraft's server level.
     */
    public MinecraftServer getServer() { return null; }
    @Override
    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }
}
