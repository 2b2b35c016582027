/*
 * What the starter kit tools may do with the preview: read its bounds, transformation and
 * outline, move its anchor through `deploy`, and send it with `printInstantly`.
 * StarterKitSchematicHandler implements it.
 */
package com.dev.creategravititeadventures.starterkit.client.tools;

import com.simibubi.create.content.schematics.client.SchematicTransformation;

import net.createmod.catnip.outliner.AABBOutline;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

/**
 * The starter kit handler as seen by its tools.
 */
public interface StarterKitSchematicHandlerAccess {
    void markDirty();

    void deploy(BlockPos target);

    void printInstantly();

    boolean isActive();

    boolean isDeployed();

    AABB getBounds();

    SchematicTransformation getTransformation();

    AABBOutline getOutline();
}
