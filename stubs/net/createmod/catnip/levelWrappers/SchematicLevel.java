// Stand-in for Catnip's SchematicLevel: a detached block store over a real level.
package net.createmod.catnip.levelWrappers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SchematicLevel extends Level implements ServerLevelAccessor {
    protected final Level level;

    public SchematicLevel(Level original) {
        super(original.isClientSide);
        this.level = original;
    }

    /** Nothing here needs the anchor. */
    public SchematicLevel(BlockPos anchor, Level original) { this(original); }

    /** No block updates; air is stored too. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Positions are stored as given, unlike Catnip's SchematicLevel, which stores them
        // relative to its anchor.
        blocks.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && blockEntity.getType().isValid(state)) {
            blockEntity.setBlockState(state);
            return true;
        }
        blockEntities.remove(pos);
        blockEntity = state.getBlock() instanceof EntityBlock entityBlock ? entityBlock.newBlockEntity(pos, state) : null;
        if (blockEntity != null) {
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public Set<BlockPos> getAllPositions() { return blocks.keySet(); }

    public Collection<BlockEntity> getBlockEntities() { return blockEntities.values(); }

    public List<BlockEntity> getRenderedBlockEntities() { return new ArrayList<>(blockEntities.values()); }

    public List<Entity> getEntityList() { return entities; }

    @Override
    public ServerLevel getLevel() {
        if (level instanceof ServerLevel serverLevel) {
            return serverLevel;
        }
        throw new IllegalStateException("No server level in a client environment");
    }
}
