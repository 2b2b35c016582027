/*
 * Sends the deployed preview to the server on a right-click, through the handler's
 * `printInstantly`.
 */
package com.dev.creategravititeadventures.starterkit.client.tools;

/**
 * Places the previewed ship.
 */
public class StarterKitPrintTool extends StarterKitTool {
    @Override
    public boolean handleRightClick() {
        handler.printInstantly();
        return true;
    }
}
