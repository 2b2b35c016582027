// Stand-in for Create's ValueBoxTransform: where a behaviour's value box sits and is hit.
package com.simibubi.create.foundation.blockEntity.behaviour;

import net.createmod.catnip.math.AngleHelper;
import net.createmod.catnip.math.VecHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class ValueBoxTransform {
    public abstract Vec3 getLocalOffset(LevelAccessor level, BlockPos pos, BlockState state);

    public boolean testHit(LevelAccessor level, BlockPos pos, BlockState state, Vec3 localHit) {
        Vec3 offset = getLocalOffset(level, pos, state);
        return offset != null && localHit.distanceTo(offset) < getScale() / 2;
    }

    public boolean shouldRender(LevelAccessor level, BlockPos pos, BlockState state) {
        return !state.isAir() && getLocalOffset(level, pos, state) != null;
    }

    public float getScale() { return .5f; }

    public abstract static class Sided extends ValueBoxTransform {
        protected Direction direction = Direction.UP;

        public Sided fromSide(Direction direction) {
            this.direction = direction;
            return this;
        }

        @Override
        public Vec3 getLocalOffset(LevelAccessor level, BlockPos pos, BlockState state) {
            Vec3 location = VecHelper.rotateCentered(getSouthLocation(), AngleHelper.horizontalAngle(direction), Direction.Axis.Y);
            return VecHelper.rotateCentered(location, AngleHelper.verticalAngle(direction), Direction.Axis.X);
        }

        protected abstract Vec3 getSouthLocation();

        @Override
        public boolean testHit(LevelAccessor level, BlockPos pos, BlockState state, Vec3 localHit) {
            return isSideActive(state, direction) && super.testHit(level, pos, state, localHit);
        }

        protected boolean isSideActive(BlockState state, Direction direction) { return true; }
    }
}
