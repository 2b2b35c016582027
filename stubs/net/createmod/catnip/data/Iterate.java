// Stand-in for Catnip's Iterate: shared arrays to loop over.
package net.createmod.catnip.data;

import net.minecraft.core.Direction;

public class Iterate {
    public static final Direction[] horizontalDirections = { Direction.SOUTH, Direction.WEST, Direction.NORTH,
            Direction.EAST };
}
