/*
 * Registers the mod's blocks in one deferred register. The machine blocks come from their own
 * classes' constructors, while the plain airframe and its slab are built here from vanilla Block
 * and SlabBlock. Each entry is created only when BLOCKS is attached to the mod event bus, and the
 * suppliers run in the order they are registered below.
 */
package com.dev.creategravititeadventures.registry;

import com.dev.creategravititeadventures.block.AirframeBallastBlock;
import com.dev.creategravititeadventures.block.BlazeThrusterBlock;
import com.dev.creategravititeadventures.block.EnderThrusterBlock;
import com.dev.creategravititeadventures.block.FlightControllerBlock;
import com.dev.creategravititeadventures.block.LevititeCoreBlock;
import com.dev.creategravititeadventures.block.LevititeGyroscopeBlock;
import com.dev.creategravititeadventures.block.SteamThrusterBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("create_gravitite_adventures");

    public static final DeferredBlock<LevititeCoreBlock> LEVITITE_CORE = BLOCKS.register(
            "levitite_core",
            LevititeCoreBlock::new
    );

    public static final DeferredBlock<LevititeGyroscopeBlock> LEVITITE_GYROSCOPE = BLOCKS.register(
            "levitite_gyroscope",
            LevititeGyroscopeBlock::new
    );
    public static final DeferredBlock<SteamThrusterBlock> STEAM_THRUSTER = BLOCKS.register(
            "steam_thruster",
            SteamThrusterBlock::new
    );

    public static final DeferredBlock<EnderThrusterBlock> ENDER_THRUSTER = BLOCKS.register(
            "ender_thruster",
            EnderThrusterBlock::new
    );

    public static final DeferredBlock<BlazeThrusterBlock> BLAZE_THRUSTER = BLOCKS.register(
            "blaze_thruster",
            BlazeThrusterBlock::new
    );

    public static final DeferredBlock<FlightControllerBlock> FLIGHT_CONTROLLER = BLOCKS.register(
            "flight_controller",
            FlightControllerBlock::new
    );

    /**
     * strength(1.5f) sets both hardness and blast resistance to 1.5. requiresCorrectToolForDrops
     * means breaking it without a suitable tool yields no drop.
     */
    public static final DeferredBlock<Block> AIRFRAME = BLOCKS.register(
            "airframe",
            () -> new Block(BlockBehaviour.Properties.of().strength(1.5f).sound(SoundType.METAL).requiresCorrectToolForDrops())
    );

    /**
     * ofFullCopy reads AIRFRAME.get() inside the supplier, so AIRFRAME must be registered above
     * this entry. The holder is typed as plain Block, so code needing slab behaviour has to cast
     * to SlabBlock.
     */
    public static final DeferredBlock<Block> AIRFRAME_HALF = BLOCKS.register(
            "airframe_half",
            () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(AIRFRAME.get()))
    );

    /**
     * Declared after the airframe pieces but still in the same register, so its place in this list
     * only affects the order in which it is constructed.
     */
    public static final DeferredBlock<AirframeBallastBlock> AIRFRAME_BALLAST = BLOCKS.register(
            "airframe_ballast",
            AirframeBallastBlock::new
    );
}
