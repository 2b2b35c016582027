// Stand-in for Sable's MassTracker: sums block masses into total mass, centre of mass and inertia about it.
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
    private final Matrix3d inverseInertia = new Matrix3d().zero();

    /**
     * Adds the mass of a 1x1x1 block centred in its cell. Negative mass removes a block.
     *
     * @param blockInertia inertia per unit mass along x, y, z; null for a solid unit cube (1/6)
     */
    public void addBlockMass(BlockGetter blockGetter, BlockState state, BlockPos blockPos, double blockMass,
                             @Nullable Vec3 blockInertia) {
        double newMass = this.mass + blockMass;
        Vector3d blockCenter = new Vector3d(blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5);
        Vector3d oldCenter = this.centerOfMass == null ? new Vector3d(blockCenter) : this.centerOfMass;

        if (Math.abs(newMass) < 1.0e-9) {
            this.mass = 0.0;
            this.centerOfMass = null;
            this.inertia.zero();
            this.inverseInertia.zero();
            return;
        }

        Vector3d newCenter = new Vector3d(oldCenter).mul(this.mass).fma(blockMass, blockCenter).div(newMass);

        // parallel-axis theorem: every part's inertia moved onto the new centre of mass
        Matrix3d sum = new Matrix3d(this.inertia);
        addPointInertia(sum, new Vector3d(oldCenter).sub(newCenter), this.mass);
        if (blockInertia == null) {
            sum.add(new Matrix3d().scaling(blockMass / 6.0));
        } else {
            sum.add(new Matrix3d().scaling(blockInertia.x * blockMass, blockInertia.y * blockMass, blockInertia.z * blockMass));
        }
        addPointInertia(sum, new Vector3d(blockCenter).sub(newCenter), blockMass);

        this.mass = newMass;
        this.centerOfMass = newCenter;
        this.inertia.set(sum);
        this.updateInverse();
    }

    /** Adds m * ((d.d) E - d d^T) to the tensor. */
    private static void addPointInertia(Matrix3d dest, Vector3dc d, double m) {
        double x = d.x(), y = d.y(), z = d.z();
        dest.add(new Matrix3d(y * y + z * z, -x * y, -x * z, -x * y, x * x + z * z, -y * z, -x * z, -y * z, x * x + y * y).scale(m));
    }

    private void updateInverse() {
        if (Math.abs(this.inertia.determinant()) > 1.0e-12) {
            this.inertia.invert(this.inverseInertia);
        } else {
            this.inverseInertia.zero();
        }
    }

    /** Copies another tracker's state into this one. */
    public void set(MassTracker other) {
        this.mass = other.mass;
        this.centerOfMass = other.centerOfMass == null ? null : new Vector3d(other.centerOfMass);
        this.inertia.set(other.inertia);
        this.inverseInertia.set(other.inverseInertia);
    }

    @Override
    public double getMass() {
        return this.mass;
    }

    @Override
    public double getInverseMass() {
        return this.mass > 0.0 ? 1.0 / this.mass : 0.0;
    }

    @Override
    public Matrix3dc getInertiaTensor() {
        return this.inertia;
    }

    @Override
    public Matrix3dc getInverseInertiaTensor() {
        return this.inverseInertia;
    }

    @Override
    @Nullable
    public Vector3dc getCenterOfMass() {
        return this.centerOfMass;
    }
}
