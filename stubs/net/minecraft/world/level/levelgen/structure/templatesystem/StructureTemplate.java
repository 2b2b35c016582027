// Stand-in for Minecraft's StructureTemplate: reads structure NBT, places it mirrored and turned.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private final List<StructureBlockInfo> blocks = new ArrayList<>();
    private Vec3i size = Vec3i.ZERO;

    public Vec3i getSize() { return size; }

    public void load(HolderGetter<Block> blockGetter, CompoundTag tag) {
        ListTag sizeTag = tag.getList("size", 3);
        size = new Vec3i(sizeTag.getInt(0), sizeTag.getInt(1), sizeTag.getInt(2));
        // Only the single palette list is read; Minecraft also accepts a palettes list of
        // alternatives and reads entities.
        ListTag paletteTag = tag.getList("palette", 10);
        List<BlockState> palette = new ArrayList<>();
        for (int i = 0; i < paletteTag.size(); i++) {
            palette.add(NbtUtils.readBlockState(blockGetter, paletteTag.getCompound(i)));
        }
        ListTag blocksTag = tag.getList("blocks", 10);
        for (int i = 0; i < blocksTag.size(); i++) {
            CompoundTag entry = blocksTag.getCompound(i);
            ListTag pos = entry.getList("pos", 3);
            blocks.add(new StructureBlockInfo(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)),
                    palette.get(entry.getInt("state")), entry.contains("nbt") ? entry.getCompound("nbt") : null));
        }
    }

    /** Each position is mirrored, turned about the origin, then offset. */
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos offset, BlockPos pos, StructurePlaceSettings settings,
            RandomSource random, int flags) {
        // The random argument is ignored; Minecraft uses it to choose among several palettes.
        for (StructureBlockInfo raw : blocks) {
            int x = settings.getMirror() == Mirror.FRONT_BACK ? -raw.pos().getX() : raw.pos().getX();
            int z = settings.getMirror() == Mirror.LEFT_RIGHT ? -raw.pos().getZ() : raw.pos().getZ();
            BlockPos target = new BlockPos(x, raw.pos().getY(), z).rotate(settings.getRotation()).offset(offset);
            StructureBlockInfo info = new StructureBlockInfo(target, raw.state(), raw.nbt());
            for (StructureProcessor processor : settings.getProcessors()) {
                info = info == null ? null : processor.processBlock(level, offset, pos, raw, info, settings);
            }
            if (info == null) {
                continue;
            }
            // Placed directly; Minecraft also keeps water in waterloggable blocks and updates
            // block shapes after placing.
            level.setBlock(info.pos(), info.state().mirror(settings.getMirror()).rotate(settings.getRotation()), flags);
            BlockEntity blockEntity = info.nbt() == null ? null : level.getBlockEntity(info.pos());
            if (blockEntity != null) {
                blockEntity.loadWithComponents(info.nbt(), level.registryAccess());
            }
        }
        return !blocks.isEmpty();
    }

    public record StructureBlockInfo(BlockPos pos, BlockState state, @Nullable CompoundTag nbt) {
    }
}
