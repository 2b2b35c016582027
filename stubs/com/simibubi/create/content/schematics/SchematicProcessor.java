// Stand-in for Create's SchematicProcessor: passes every block as it is.
package com.simibubi.create.content.schematics;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;

public class SchematicProcessor extends StructureProcessor {
    public static final SchematicProcessor INSTANCE = new SchematicProcessor();
}
