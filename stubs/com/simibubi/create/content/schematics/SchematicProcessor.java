// Stand-in for Create's SchematicProcessor: the template processor of schematic placement; passes every block as it is.
package com.simibubi.create.content.schematics;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class SchematicProcessor extends StructureProcessor {
    public static final SchematicProcessor INSTANCE = new SchematicProcessor();

    @Nullable
    @Override
    public StructureTemplate.StructureBlockInfo processBlock(LevelReader world, BlockPos pos, BlockPos anotherPos,
            StructureTemplate.StructureBlockInfo rawInfo, StructureTemplate.StructureBlockInfo info,
            StructurePlaceSettings settings) { return info; }
}
