// Stand-in for Minecraft's NbtUtils: block state and UUID encodings in NBT.
package net.minecraft.nbt;

import java.util.UUID;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class NbtUtils {
    public static BlockState readBlockState(HolderGetter<Block> blocks, CompoundTag tag) {
        var holder = blocks.get(ResourceKey.create(Registries.BLOCK, ResourceLocation.parse(tag.getString("Name"))));
        if (holder.isEmpty()) return Blocks.AIR.defaultBlockState();
        Block block = holder.get().value();
        BlockState state = block.defaultBlockState();
        CompoundTag props = tag.getCompound("Properties");
        for (String key : props.getAllKeys()) {
            Property<?> property = block.getStateDefinition().getProperty(key);
            if (property != null) state = setValue(state, property, props.getString(key));
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState setValue(BlockState state, Property<T> property, String value) {
        return property.getValue(value).map(v -> state.setValue(property, v)).orElse(state);
    }

    public static IntArrayTag createUUID(UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        return new IntArrayTag(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    /**
     * Minecraft throws IllegalArgumentException for a non-int-array tag or a length other than 4;
     * here that gives ClassCastException or ArrayIndexOutOfBoundsException, and extra ints are
     * ignored.
     */
    public static UUID loadUUID(Tag tag) {
        int[] a = ((IntArrayTag) tag).getAsIntArray();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
}
