// Stand-in for NeoForge's net.neoforged.fml.config.IConfigSpec: a config spec the loader can load from a file.
package net.neoforged.fml.config;

import java.nio.file.Path;

public interface IConfigSpec {
    /** Reads the file (writing defaults and corrections back) and makes the values readable. */
    void load(Path file);
}
