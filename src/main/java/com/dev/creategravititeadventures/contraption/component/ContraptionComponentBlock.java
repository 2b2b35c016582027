/*
 * Blocks implementing this are recorded by the scanner under the returned component type.
 */
package com.dev.creategravititeadventures.contraption.component;

public interface ContraptionComponentBlock {

    ContraptionComponentType getComponentType();
}
