// Stand-in for Minecraft's ServerPlayer: the server's player; game mode, menus.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    /** Host hook: builds the client menu (and screen) from the server menu and the buffer the provider's writer filled. */
    public static BiConsumer<AbstractContainerMenu, RegistryFriendlyByteBuf> clientMenuOpener;
    public Component openMenuTitle;
    private final MinecraftServer server;
    private GameType gameType = GameType.SURVIVAL;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid) {
        super(level, uuid);
        this.server = server;
    }

    /**
     * Only stores the mode and reports whether it differed; Minecraft's version also updates the
     * player's abilities and tells the clients.
     */
    public boolean setGameMode(GameType gameType) {
        boolean changed = gameType != this.gameType;
        this.gameType = gameType;
        return changed;
    }

    @Override
    public boolean isSpectator() { return gameType == GameType.SPECTATOR; }

    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        // In this stub a null menu only gives an empty result; Minecraft also tells a spectator
        // that the container cannot be opened.
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        openMenuTitle = provider.getDisplayName();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), server.registryAccess());
        extraDataWriter.accept(buf);
        if (clientMenuOpener != null) clientMenuOpener.accept(menu, buf);
        return OptionalInt.of(containerCounter);
    }
}
