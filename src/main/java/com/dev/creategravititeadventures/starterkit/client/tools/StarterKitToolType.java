/*
 * The starter kit preview tools, each holding its single tool instance. A session starts with
 * DEPLOY alone; after the first deploy the handler offers `placementTools()`. Only tools whose
 * effect reaches the place packet (anchor, rotation, mirror) or send it are listed.
 */
package com.dev.creategravititeadventures.starterkit.client.tools;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Locale;

/**
 * Tools of the starter kit preview.
 */
public enum StarterKitToolType {
    DEPLOY(new StarterKitDeployTool()),
    MOVE(new StarterKitMoveTool()),
    ROTATE(new StarterKitRotateTool()),
    FLIP(new StarterKitFlipTool()),
    PRINT(new StarterKitPrintTool());

    private final StarterKitTool tool;

    StarterKitToolType(StarterKitTool tool) {
        this.tool = tool;
    }

    public StarterKitTool getTool() {
        return tool;
    }

    public String translationKey() {
        return "starter_kit.create_gravitite_adventures.tool." + name().toLowerCase(Locale.ROOT);
    }

    public static List<StarterKitToolType> placementTools() {
        return ImmutableList.of(MOVE, ROTATE, FLIP, PRINT);
    }
}
