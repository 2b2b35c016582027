/*
 * Deploys the preview at the block the player looks at: the anchor is the position next to the
 * looked-at face. A right-click while looking at no block is left to normal handling.
 */
package com.dev.creategravititeadventures.starterkit.client.tools;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Places the preview's anchor at the looked-at block.
 */
public class StarterKitDeployTool extends StarterKitTool {
    @Override
    public boolean handleRightClick() {
        if (!(Minecraft.getInstance().hitResult instanceof BlockHitResult hit) || hit.getType() != HitResult.Type.BLOCK) {
            return false;
        }
        deployAt(hit.getBlockPos().relative(hit.getDirection()));
        return true;
    }
}
