// Stand-in for Create's SmartBlockEntity: owns behaviours, saves, syncs and ticks them.
package com.simibubi.create.foundation.blockEntity;

import java.util.ArrayList;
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

    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        addBehaviours(behaviours);
    }

    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

    /**
     * Only ticks the behaviours; Create's SmartBlockEntity tick also calls initialize() on the
     * first tick that has a level, and calls lazyTick() at its lazy tick rate.
     */
    public void tick() { behaviours.forEach(BlockEntityBehaviour::tick); }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        behaviours.forEach(b -> b.write(tag, registries, false));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        behaviours.forEach(b -> b.read(tag, registries, false));
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        behaviours.forEach(b -> b.write(tag, registries, true));
        return tag;
    }

    public void sendData() {
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 2);
        }
    }

    public List<BlockEntityBehaviour> getAllBehaviours() { return behaviours; }

    /** Create's preview flag; nothing here reads it. */
    public void markVirtual() { }
}
