// Stand-in for Minecraft's MinecraftServer: the server's players and data resources.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ResourceManager resourceManager = ResourceManager.classpath("data");

    public PlayerList getPlayerList() { return playerList; }
    public ResourceManager getResourceManager() { return resourceManager; }
    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }
}
