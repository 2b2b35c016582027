/*
 * Declares the block entity types for the mod's machine blocks, each bound to one block from
 * ModBlocks under the same registry id. Nothing is built when the class loads. Each supplier runs
 * only once BLOCK_ENTITIES has been attached to the mod event bus and the block entity registry
 * event fires. NeoForge raises that event after blocks are registered, so the ModBlocks lookups
 * inside the suppliers find their blocks.
 */
package com.dev.creategravititeadventures.registry;

import com.dev.creategravititeadventures.block.entity.AirframeBallastBlockEntity;
import com.dev.creategravititeadventures.block.entity.BlazeThrusterBlockEntity;
import com.dev.creategravititeadventures.block.entity.EnderThrusterBlockEntity;
import com.dev.creategravititeadventures.block.entity.FlightControllerBlockEntity;
import com.dev.creategravititeadventures.block.entity.LevititeCoreBlockEntity;
import com.dev.creategravititeadventures.block.entity.LevititeGyroscopeBlockEntity;
import com.dev.creategravititeadventures.block.entity.SteamThrusterBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    /**
     * The namespace must stay identical to the one used by ModBlocks, ModMenus and
     * ModCreativeTabs, or these ids would land in a different namespace from the blocks they
     * belong to.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "create_gravitite_adventures");

    /**
     * Builder.of accepts only the listed block as a valid holder of this type. The null passed to
     * build means no data-fixer type is attached.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LevititeCoreBlockEntity>> LEVITITE_CORE =
            BLOCK_ENTITIES.register("levitite_core",
                    () -> BlockEntityType.Builder.of(LevititeCoreBlockEntity::new, ModBlocks.LEVITITE_CORE.get()).build(null));

    /**
     * Every holder's get() fails until registration has run, so callers must not read these fields
     * during static initialisation. Declaration order here does not need to follow ModBlocks,
     * because each supplier only reads a block that is already registered.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AirframeBallastBlockEntity>> AIRFRAME_BALLAST =
            BLOCK_ENTITIES.register("airframe_ballast",
                    () -> BlockEntityType.Builder.of(AirframeBallastBlockEntity::new, ModBlocks.AIRFRAME_BALLAST.get()).build(null));


    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LevititeGyroscopeBlockEntity>> LEVITITE_GYROSCOPE =
            BLOCK_ENTITIES.register("levitite_gyroscope",
                    () -> BlockEntityType.Builder.of(LevititeGyroscopeBlockEntity::new, ModBlocks.LEVITITE_GYROSCOPE.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SteamThrusterBlockEntity>> STEAM_THRUSTER =
            BLOCK_ENTITIES.register("steam_thruster",
                    () -> BlockEntityType.Builder.of(SteamThrusterBlockEntity::new, ModBlocks.STEAM_THRUSTER.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EnderThrusterBlockEntity>> ENDER_THRUSTER =
            BLOCK_ENTITIES.register("ender_thruster",
                    () -> BlockEntityType.Builder.of(EnderThrusterBlockEntity::new, ModBlocks.ENDER_THRUSTER.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BlazeThrusterBlockEntity>> BLAZE_THRUSTER =
            BLOCK_ENTITIES.register("blaze_thruster",
                    () -> BlockEntityType.Builder.of(BlazeThrusterBlockEntity::new, ModBlocks.BLAZE_THRUSTER.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FlightControllerBlockEntity>> FLIGHT_CONTROLLER =
            BLOCK_ENTITIES.register("flight_controller",
                    () -> BlockEntityType.Builder.of(FlightControllerBlockEntity::new, ModBlocks.FLIGHT_CONTROLLER.get()).build(null));
}
