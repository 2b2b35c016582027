// Stand-in for Minecraft's StructureTemplate: reads the vanilla structure NBT (size, palette, blocks) and places it turned and mirrored.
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
        blocks.clear();
        ListTag sizeTag = tag.getList("size", 3);
        size = new Vec3i(sizeTag.getInt(0), sizeTag.getInt(1), sizeTag.getInt(2));
        ListTag paletteTag = tag.getList("palette", 10);
        List<BlockState> palette = new ArrayList<>();
        for (int i = 0; i < paletteTag.size(); i++) {
            palette.add(NbtUtils.readBlockState(blockGetter, paletteTag.getCompound(i)));
        }
        ListTag blocksTag = tag.getList("blocks", 10);
        for (int i = 0; i < blocksTag.size(); i++) {
            CompoundTag entry = blocksTag.getCompound(i);
            ListTag pos = entry.getList("pos", 3);
            int state = entry.getInt("state");
            if (state >= 0 && state < palette.size()) {
                blocks.add(new StructureBlockInfo(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)),
                        palette.get(state), entry.contains("nbt") ? entry.getCompound("nbt") : null));
            }
        }
    }

    /** Each block goes to its mirrored-then-rotated position (about the settings' pivot) plus offset, through the processors. */
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos offset, BlockPos pos, StructurePlaceSettings settings,
            RandomSource random, int flags) {
        if (blocks.isEmpty()) {
            return false;
        }
        for (StructureBlockInfo raw : blocks) {
            BlockPos target = calculateRelativePosition(settings, raw.pos()).offset(offset);
            StructureBlockInfo info = new StructureBlockInfo(target, raw.state(), raw.nbt() == null ? null : raw.nbt().copy());
            for (StructureProcessor processor : settings.getProcessors()) {
                info = info == null ? null : processor.processBlock(level, offset, pos, raw, info, settings);
            }
            if (info == null) {
                continue;
            }
            level.setBlock(info.pos(), info.state().mirror(settings.getMirror()).rotate(settings.getRotation()), flags);
            BlockEntity blockEntity = info.nbt() == null ? null : level.getBlockEntity(info.pos());
            if (blockEntity != null) {
                info.nbt().putInt("x", info.pos().getX());
                info.nbt().putInt("y", info.pos().getY());
                info.nbt().putInt("z", info.pos().getZ());
                blockEntity.loadWithComponents(info.nbt(), level.registryAccess());
            }
        }
        return true;
    }

    public static BlockPos calculateRelativePosition(StructurePlaceSettings settings, BlockPos pos) {
        int x = settings.getMirror() == Mirror.FRONT_BACK ? -pos.getX() : pos.getX();
        int z = settings.getMirror() == Mirror.LEFT_RIGHT ? -pos.getZ() : pos.getZ();
        int px = settings.getRotationPivot().getX();
        int pz = settings.getRotationPivot().getZ();
        return switch (settings.getRotation()) {
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, pos.getY(), px + pz - x);
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, pos.getY(), pz - px + x);
            case CLOCKWISE_180 -> new BlockPos(px + px - x, pos.getY(), pz + pz - z);
            default -> new BlockPos(x, pos.getY(), z);
        };
    }

    public record StructureBlockInfo(BlockPos pos, BlockState state, @Nullable CompoundTag nbt) {
    }
}
