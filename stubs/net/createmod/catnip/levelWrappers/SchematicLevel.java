// Stand-in for Catnip's SchematicLevel: a detached block store (states, lazily made block entities, entities) over a real level.
package net.createmod.catnip.levelWrappers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SchematicLevel extends Level implements ServerLevelAccessor {
    protected final Level level;
    protected final List<BlockEntity> renderedBlockEntities = new ArrayList<>();
    public BlockPos anchor;

    public SchematicLevel(Level original) { this(BlockPos.ZERO, original); }

    public SchematicLevel(BlockPos anchor, Level original) {
        super(original.isClientSide);
        this.level = original;
        this.anchor = anchor;
    }

    /** Stores the state (air included) without block updates; a block entity that no longer fits is dropped. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        blocks.put(pos, state);
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null) {
            if (existing.getType().isValid(state)) {
                existing.setBlockState(state);
            } else {
                blockEntities.remove(pos);
                renderedBlockEntities.remove(existing);
            }
        }
        getBlockEntity(pos);
        return true;
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null) { return blockEntity; }
        BlockState state = blocks.get(pos);
        if (state == null || !(state.getBlock() instanceof EntityBlock entityBlock)) { return null; }
        blockEntity = entityBlock.newBlockEntity(pos.immutable(), state);
        if (blockEntity != null) {
            blockEntity.setLevel(this);
            blockEntities.put(pos.immutable(), blockEntity);
            renderedBlockEntities.add(blockEntity);
        }
        return blockEntity;
    }

    public Set<BlockPos> getAllPositions() { return blocks.keySet(); }

    public Collection<BlockEntity> getBlockEntities() { return blockEntities.values(); }

    public List<BlockEntity> getRenderedBlockEntities() { return renderedBlockEntities; }

    public List<Entity> getEntityList() { return entities; }

    @Override
    public ServerLevel getLevel() {
        if (level instanceof ServerLevel serverLevel) { return serverLevel; }
        throw new IllegalStateException("Cannot use IServerWorld#getWorld in a client environment");
    }

    @Override
    public RegistryAccess registryAccess() { return level.registryAccess(); }

    @Override
    public MinecraftServer getServer() { return level.getServer(); }
}
