// Stand-in for NeoForge's FluidStack: a fluid and an amount in millibuckets, saved as {id, amount}.
package net.neoforged.neoforge.fluids;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(null, 0);

    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public boolean isEmpty() { return fluid == null || fluid == Fluids.EMPTY || amount <= 0; }

    public Fluid getFluid() { return isEmpty() ? Fluids.EMPTY : fluid; }

    public boolean is(Fluid other) { return getFluid() == other; }

    public int getAmount() { return isEmpty() ? 0 : amount; }

    public void grow(int amount) { this.amount += amount; }

    public void shrink(int amount) { grow(-amount); }

    public FluidStack copyWithAmount(int amount) { return isEmpty() ? EMPTY : new FluidStack(fluid, amount); }

    /**
     * Unlike NeoForge, which also compares data components, this stub matches on the fluid alone.
     */
    public static boolean isSameFluidSameComponents(FluidStack a, FluidStack b) { return a.is(b.getFluid()); }

    public CompoundTag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.FLUID.getKey(fluid).toString());
        tag.putInt("amount", amount);
        return tag;
    }

    public static FluidStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Fluid found = BuiltInRegistries.FLUID.get(ResourceLocation.tryParse(tag.getString("id")));
        return found == null || found == Fluids.EMPTY ? EMPTY : new FluidStack(found, tag.getInt("amount"));
    }
}
