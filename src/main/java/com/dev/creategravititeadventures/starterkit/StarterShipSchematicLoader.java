/*
 * Reads a starter ship's schematic from the mod resources into a StructureTemplate. The resource
 * is looked up at the ship's schematic location, gunzipped, parsed as NBT and loaded against the
 * level's block registry. Every failure path logs and returns an empty Optional, so callers only
 * check for presence.
 */
package com.dev.creategravititeadventures.starterkit;

import com.dev.creategravititeadventures.CreateGravititeAdventures;
import com.mojang.logging.LogUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Optional;
import java.util.zip.GZIPInputStream;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.slf4j.Logger;

/**
 * Loads built-in starter ship NBT structures from mod resources.
 */
public final class StarterShipSchematicLoader {
    private static final Logger LOGGER = LogUtils.getLogger();

    private StarterShipSchematicLoader() {
    }

    public static Optional<StructureTemplate> load(ResourceManager resourceManager, Level level, StarterShip ship) {
        ResourceLocation location = ship.schematicLocation();
        Optional<Resource> resource = resourceManager.getResource(location);
        if (resource.isEmpty()) {
            LOGGER.warn("Missing starter ship schematic: {}", location);
            return Optional.empty();
        }

        try (var inputStream = resource.get().open();
             DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(inputStream)))) {
            // The accounter caps the NBT read at 512 * 1024 * 1024 = 536,870,912 bytes.
            CompoundTag tag = NbtIo.read(dataInputStream, NbtAccounter.create(512L * 1024L * 1024L));
            StructureTemplate template = new StructureTemplate();
            // Block states named in the tag are resolved through the level's block registry
            // lookup, which is the only use of the Level argument.
            template.load(level.registryAccess().lookupOrThrow(Registries.BLOCK), tag);
            return Optional.of(template);
        } catch (IOException exception) {
            // A missing resource is only a warning above, while a read failure is logged as an
            // error together with its exception.
            CreateGravititeAdventures.LOGGER.error("Failed to load starter ship schematic {}", location, exception);
            return Optional.empty();
        }
    }
}
