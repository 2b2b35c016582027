/*
 * Mirrors the preview along the axis the player faces horizontally, on a right-click or a turn
 * of the mouse wheel.
 */
package com.dev.creategravititeadventures.starterkit.client.tools;

/**
 * Flips the preview.
 */
public class StarterKitFlipTool extends StarterKitTool {
    @Override
    public boolean handleRightClick() {
        handler.getTransformation().flip(playerFacing().getAxis());
        followAnchor();
        return true;
    }

    @Override
    public boolean handleMouseWheel(double delta) {
        return delta != 0 && handleRightClick();
    }
}
