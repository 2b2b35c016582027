// Stand-in for Sable's MassTracker: sums block masses, centre of mass and inertia.
package dev.ryanhcode.sable.api.physics.mass;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3d;
import org.joml.Matrix3dc;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class MassTracker implements MassData {
    private double mass;
    @Nullable
    private Vector3d centerOfMass;
    private final Matrix3d inertia = new Matrix3d().zero();

    /** A block centred in its cell (negative mass removes one); inertia per unit mass, null for a solid cube. */
    public void addBlockMass(BlockGetter blockGetter, BlockState state, BlockPos blockPos, double blockMass,
                             @Nullable Vec3 blockInertia) {
        double newMass = mass + blockMass;
        if (Math.abs(newMass) < 1.0e-9) {
            mass = 0.0;
            centerOfMass = null;
            inertia.zero();
            return;
        }
        Vector3d blockCenter = new Vector3d(blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5);
        Vector3d oldCenter = centerOfMass == null ? blockCenter : centerOfMass;
        Vector3d newCenter = new Vector3d(oldCenter).mul(mass).fma(blockMass, blockCenter).div(newMass);
        Vec3 unit = blockInertia == null ? new Vec3(1 / 6.0, 1 / 6.0, 1 / 6.0) : blockInertia;
        // parallel-axis theorem onto the new centre of mass
        addPointInertia(new Vector3d(oldCenter).sub(newCenter), mass);
        inertia.add(new Matrix3d().scaling(unit.x * blockMass, unit.y * blockMass, unit.z * blockMass));
        addPointInertia(new Vector3d(blockCenter).sub(newCenter), blockMass);
        mass = newMass;
        centerOfMass = newCenter;
    }

    /** Adds m * ((d.d) E - d d^T) to the tensor. */
    private void addPointInertia(Vector3dc d, double m) {
        double x = d.x(), y = d.y(), z = d.z();
        inertia.add(new Matrix3d(y * y + z * z, -x * y, -x * z, -x * y, x * x + z * z, -y * z, -x * z, -y * z, x * x + y * y).scale(m));
    }

    @Override
    public double getMass() { return mass; }

    @Override
    public Matrix3dc getInertiaTensor() { return inertia; }

    @Override
    public Matrix3dc getInverseInertiaTensor() {
        return Math.abs(inertia.determinant()) > 1.0e-12 ? inertia.invert(new Matrix3d()) : new Matrix3d().zero();
    }

    @Override
    @Nullable
    public Vector3dc getCenterOfMass() { return centerOfMass; }
}
