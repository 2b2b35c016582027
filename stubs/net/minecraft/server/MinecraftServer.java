// Stand-in for net.minecraft.server.MinecraftServer: the integrated server's players, levels and data resources.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ResourceManager resourceManager = ResourceManager.classpath("data");
    /** Levels created for this server (the first is the overworld). */
    public final List<ServerLevel> levels = new ArrayList<>();

    public PlayerList getPlayerList() { return playerList; }
    public ResourceManager getResourceManager() { return resourceManager; }
    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }
    public ServerLevel overworld() { return levels.get(0); }

    /** Host: one server tick of block entities in every level. */
}
