// Stand-in for net.minecraft.world.level.block.state.BlockState: one canonical combination of a block's property values.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(values);
        this.definition = definition;
    }

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean isAir() { return owner == Blocks.AIR; }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getValueClass().cast(v);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(property, value);
        return definition.byValues.get(m);
    }

    public int getLightEmission() { return owner.properties().lightEmission.applyAsInt(this); }
    public BlockState rotate(Rotation rotation) { return owner.rotate(this, rotation); }
    public BlockState mirror(Mirror mirror) { return owner.mirror(this, mirror); }
    public boolean canBeReplaced(BlockPlaceContext context) { return owner.canBeReplaced(this, context); }

    /** Host path to the block's use without an item, as BlockStateBase does in Minecraft. */
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        owner.onPlace(this, level, pos, oldState, movedByPiston);
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        owner.onRemove(this, level, pos, newState, movedByPiston);
    }

    @Override
    public String toString() {
        String props = values.entrySet().stream().map(e -> e.getKey().getName() + "=" + name(e.getKey(), e.getValue()))
                .collect(Collectors.joining(","));
        return owner + (props.isEmpty() ? "" : "[" + props + "]");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> p, Comparable<?> v) { return p.getName((T) v); }
}
