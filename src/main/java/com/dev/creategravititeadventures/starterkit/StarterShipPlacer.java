/*
 * Builds a starter ship into the real server level in two stages. First the template is placed
 * into a SchematicLevel staging copy using the requested rotation, mirror and Create's
 * SchematicProcessor. Then every non-air block, its block entity data and the staged entities are
 * copied into the ServerLevel. Returns false only when staging throws, before the ServerLevel is
 * touched; once staging succeeds it always returns true.
 */
package com.dev.creategravititeadventures.starterkit;

import com.simibubi.create.content.contraptions.StructureTransform;
import com.simibubi.create.content.schematics.SchematicProcessor;
import com.simibubi.create.foundation.utility.BlockHelper;

import net.createmod.catnip.levelWrappers.SchematicLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Server-side placement of starter ship schematics.
 */
public final class StarterShipPlacer {
    private StarterShipPlacer() {
    }

    public static boolean place(ServerLevel level, StructureTemplate template, BlockPos anchor, Rotation rotation,
                                Mirror mirror) {
        StructurePlaceSettings settings = new StructurePlaceSettings();
        settings.setRotation(rotation);
        settings.setMirror(mirror);
        settings.addProcessor(SchematicProcessor.INSTANCE);

        SchematicLevel schematicLevel = new SchematicLevel(anchor, level);
        try {
            template.placeInWorld(schematicLevel, anchor, anchor, settings, schematicLevel.getRandom(), Block.UPDATE_CLIENTS);
        } catch (Exception exception) {
            return false;
        }

        // Applies the same rotation and mirror, about the settings' rotation pivot on the Y axis,
        // to each staged block entity so its data matches its turned block.
        StructureTransform transform = new StructureTransform(settings.getRotationPivot(), Direction.Axis.Y,
                settings.getRotation(), settings.getMirror());

        for (BlockEntity blockEntity : schematicLevel.getBlockEntities()) {
            transform.apply(blockEntity);
        }

        for (BlockPos pos : schematicLevel.getAllPositions()) {
            // Each staged state is passed through `setZeroAge` before the air check, and air
            // positions are skipped rather than copied.
            BlockState state = BlockHelper.setZeroAge(schematicLevel.getBlockState(pos));
            if (state.isAir()) {
                continue;
            }

            BlockEntity blockEntity = schematicLevel.getBlockEntity(pos);
            // Block entity data, when the staged position has one, is prepared from the staged
            // copy and handed to `placeSchematicBlock` together with the block.
            CompoundTag data = BlockHelper.prepareBlockEntityData(level, state, blockEntity);
            BlockHelper.placeSchematicBlock(level, state, pos, null, data);
        }

        for (Entity entity : schematicLevel.getEntityList()) {
            level.addFreshEntity(entity);
        }

        return true;
    }
}
