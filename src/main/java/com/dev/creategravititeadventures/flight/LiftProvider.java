package com.dev.creategravititeadventures.flight;

import com.dev.creategravititeadventures.block.LevititeCoreProperties;

/** Something that contributes lift to a contraption. */
public interface LiftProvider {
    LevititeCoreProperties getCoreProperties();
}
