// Stand-in for net.minecraft.world.level.Level: blocks and block entities in maps, block entity ticking, signals and sounds.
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
    /** Every sound played, in order. */
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();
    protected final RandomSource random = RandomSource.create();
    protected long gameTime;

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    @Override
    public boolean isClientSide() { return isClientSide; }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** Replaces the state; a changed block drops its block entity and an EntityBlock gets a new one. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        boolean blockChanged = !old.is(state.getBlock());
        if (!isClientSide) old.onRemove(this, pos, state, false);
        if (blockChanged || !state.hasBlockEntity()) removeBlockEntity(pos);
        if (!isClientSide && blockChanged) state.onPlace(this, pos, old, false);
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

    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    /** Puts a block entity into the level (replacing any old one) and calls its onLoad. */
    public void setBlockEntity(BlockEntity be) {
        BlockPos pos = be.getBlockPos();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.setRemoved();
        be.setLevel(this);
        be.clearRemoved();
        be.onLoad();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    /** Runs each block entity's ticker once (the block's getTicker for its state and type). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        gameTime++;
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.isRemoved() || blockEntities.get(be.getBlockPos()) != be) continue;
            BlockState state = getBlockState(be.getBlockPos());
            if (state.getBlock() instanceof EntityBlock entityBlock && be.getType().isValid(state)) {
                BlockEntityTicker ticker = entityBlock.getTicker(this, state, (BlockEntityType) be.getType());
                if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
            }
        }
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** Host entry point: the redstone power the block at pos receives. */
    public void setSignal(BlockPos pos, int power) {
        if (power <= 0) signals.remove(pos.immutable()); else signals.put(pos.immutable(), Math.min(15, power));
    }

    public int getBestNeighborSignal(BlockPos pos) { return signals.getOrDefault(pos, 0); }

    @Override
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<? extends Player> players() {
        return entities.stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }

    @Override
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    @Override
    public MinecraftServer getServer() { return null; }
    @Override
    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }
}
