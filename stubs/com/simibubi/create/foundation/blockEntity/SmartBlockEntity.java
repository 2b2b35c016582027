// Stand-in for Create's SmartBlockEntity: a block entity that owns behaviours, saves their values and ticks them.
package com.simibubi.create.foundation.blockEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends BlockEntity {
    private final List<BlockEntityBehaviour> behaviours = new ArrayList<>();
    private boolean virtualMode;

    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        List<BlockEntityBehaviour> list = new ArrayList<>();
        addBehaviours(list);
        behaviours.addAll(list);
    }

    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

    /** Called each tick by {@link SmartBlockEntityTicker}. */
    public void tick() { behaviours.forEach(BlockEntityBehaviour::tick); }

    @Override
    public void onLoad() { super.onLoad(); }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { write(tag, registries, false); }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { read(tag, registries, false); }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        write(tag, registries, true);
        return tag;
    }

    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        behaviours.forEach(b -> b.write(tag, registries, clientPacket));
    }

    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        behaviours.forEach(b -> b.read(tag, registries, clientPacket));
    }

    /** Pushes this block entity's update tag to the clients (as Create's SyncedBlockEntity does). */
    public void sendData() {
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 2);
        }
    }

    public Collection<BlockEntityBehaviour> getAllBehaviours() { return behaviours; }

    public void markVirtual() { virtualMode = true; }

    public boolean isVirtual() { return virtualMode; }
}
