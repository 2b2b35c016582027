/*
 * Ballast block for contraptions. It reports the BALLAST component type, creates an
 * AirframeBallastBlockEntity, and hands that entity a ticker that calls its tick method every game
 * tick. It declares no block state properties, so every placement yields the default state.
 */
package com.dev.creategravititeadventures.block;

import com.dev.creategravititeadventures.block.entity.AirframeBallastBlockEntity;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentBlock;
import com.dev.creategravititeadventures.contraption.component.ContraptionComponentType;
import com.dev.creategravititeadventures.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class AirframeBallastBlock extends Block implements EntityBlock, ContraptionComponentBlock {

    public AirframeBallastBlock() {
        // The single strength value sets both hardness and blast resistance to 1.5, and the block
        // drops only when mined with the correct tool.
        super(BlockBehaviour.Properties.of().strength(1.5f).sound(SoundType.METAL).requiresCorrectToolForDrops());
    }

    @Override
    public ContraptionComponentType getComponentType() {
        return ContraptionComponentType.BALLAST;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AirframeBallastBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level level,
            BlockState state,
            BlockEntityType<T> blockEntityType
    ) {
        // There is no side check, so tick runs in both client and server levels. The cast holds
        // because only this block's own entity type is given the ticker; any other type gets null.
        return blockEntityType == ModBlockEntities.AIRFRAME_BALLAST.get()
                ? (lvl, pos, st, be) -> ((AirframeBallastBlockEntity) be).tick()
                : null;
    }
}
