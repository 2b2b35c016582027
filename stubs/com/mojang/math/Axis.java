// Stand-in for Mojang's com.mojang.math.Axis: rotations about an axis as joml quaternions (the one used: YP).
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis YP = rad -> new Quaternionf().rotationY(rad);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation(degrees * (float) (Math.PI / 180.0)); }
}
