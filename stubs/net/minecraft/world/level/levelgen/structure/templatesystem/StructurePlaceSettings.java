// Stand-in for Minecraft's StructurePlaceSettings (the pivot is the origin).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    private Mirror mirror = Mirror.NONE;
    private Rotation rotation = Rotation.NONE;
    private final List<StructureProcessor> processors = new ArrayList<>();

    public StructurePlaceSettings setMirror(Mirror mirror) {
        this.mirror = mirror;
        return this;
    }

    public StructurePlaceSettings setRotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public StructurePlaceSettings addProcessor(StructureProcessor processor) {
        processors.add(processor);
        return this;
    }

    public Mirror getMirror() { return mirror; }

    public Rotation getRotation() { return rotation; }

    /**
     * Always the origin here; vanilla lets callers set the pivot, which this stub has no setter
     * for.
     */
    public BlockPos getRotationPivot() { return BlockPos.ZERO; }

    public List<StructureProcessor> getProcessors() { return processors; }
}
