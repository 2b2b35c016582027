/*
 * Turns the preview by quarter turns about the vertical axis: a right-click turns it clockwise,
 * the mouse wheel turns it clockwise for a positive delta and counter-clockwise otherwise.
 */
package com.dev.creategravititeadventures.starterkit.client.tools;

/**
 * Rotates the preview.
 */
public class StarterKitRotateTool extends StarterKitTool {
    @Override
    public boolean handleRightClick() {
        return rotate(true);
    }

    @Override
    public boolean handleMouseWheel(double delta) {
        return delta != 0 && rotate(delta > 0);
    }

    private boolean rotate(boolean clockwise) {
        handler.getTransformation().rotate90(clockwise);
        followAnchor();
        return true;
    }
}
