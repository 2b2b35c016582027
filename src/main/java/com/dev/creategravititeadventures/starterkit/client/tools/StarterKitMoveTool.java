/*
 * Moves the deployed preview: a right-click redeploys it at the looked-at block, and the mouse
 * wheel (with Ctrl, as the handler asks) moves the anchor one block along the player's
 * horizontal facing, forward for a positive delta.
 */
package com.dev.creategravititeadventures.starterkit.client.tools;

/**
 * Moves the preview's anchor.
 */
public class StarterKitMoveTool extends StarterKitDeployTool {
    @Override
    public boolean handleMouseWheel(double delta) {
        if (delta == 0) {
            return false;
        }
        deployAt(deployedAt.relative(playerFacing(), delta > 0 ? 1 : -1));
        return true;
    }
}
