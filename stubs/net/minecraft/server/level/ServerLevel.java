// Stand-in for Minecraft's ServerLevel: the server's level, mirrored to its client level.
package net.minecraft.server.level;

import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    public ClientLevel clientLevel;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() { return server; }
    @Override
    public ServerLevel getLevel() { return this; }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        boolean changed = super.setBlock(pos, state, flags);
        if (changed && (flags & Block.UPDATE_CLIENTS) != 0) sendToClient(pos);
        return changed;
    }

    /**
     * Mirrors the block to the client at once and ignores flags here; Minecraft's only marks the
     * chunk change to be sent later.
     */
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) { sendToClient(pos); }

    /** Host: links the client level and sends it every block and block entity update tag, as a chunk load would. */
    public void linkClient(ClientLevel client) {
        this.clientLevel = client;
        Map.copyOf(blocks).forEach((pos, state) -> client.setBlock(pos, state, Block.UPDATE_ALL));
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockEntity clientBe = client.getBlockEntity(be.getBlockPos());
            if (clientBe != null) clientBe.handleUpdateTag(be.getUpdateTag(registryAccess()), registryAccess());
        }
    }

    private void sendToClient(BlockPos pos) {
        if (clientLevel == null) return;
        clientLevel.setBlock(pos, getBlockState(pos), Block.UPDATE_ALL);
        BlockEntity be = getBlockEntity(pos);
        BlockEntity clientBe = clientLevel.getBlockEntity(pos);
        ClientboundBlockEntityDataPacket packet = be == null ? null : be.getUpdatePacket();
        if (packet != null && clientBe != null && !packet.getTag().isEmpty()) clientBe.handleUpdateTag(packet.getTag(), registryAccess());
    }
}
