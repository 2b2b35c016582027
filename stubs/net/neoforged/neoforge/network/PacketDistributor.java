// Stand-in for NeoForge's PacketDistributor: sendToServer encodes, decodes and hands the payload to the server handler.
package net.neoforged.neoforge.network;

import com.google.common.collect.Lists;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PacketDistributor {
    private static final Map<ResourceLocation, Consumer<CustomPacketPayload>> TO_SERVER = new LinkedHashMap<>();
    private static final List<Runnable> QUEUE = new ArrayList<>();
    private static ServerPlayer serverPlayer;

    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (CustomPacketPayload p : Lists.asList(payload, payloads)) TO_SERVER.get(p.type().id()).accept(p);
    }

    /** Called by PayloadRegistrar.playToServer: a sent payload is encoded, decoded and handed to the handler. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerPlayToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type.id(), payload -> {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), serverPlayer.level().registryAccess());
            codec.encode(buf, (T) payload);
            T received = codec.decode(buf);
            if (buf.isReadable()) throw new IllegalStateException("Payload " + type.id() + " left " + buf.readableBytes() + " bytes unread");
            handler.handle(received, new Context(serverPlayer));
        });
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            QUEUE.add(() -> {
                task.run();
                done.complete(null);
            });
            return done;
        }
    }

    /** Host hook: the player whose payloads reach the server. */
    public static void setServerPlayer(ServerPlayer player) { serverPlayer = player; }

    /** Host hook, once per server tick: runs the work the handlers queued. */
    public static void runQueuedWork() {
        List<Runnable> work = List.copyOf(QUEUE);
        QUEUE.clear();
        work.forEach(Runnable::run);
    }

    /** The registered play-to-server payload types, in registration order. */
    public static List<ResourceLocation> registeredTypes() { return List.copyOf(TO_SERVER.keySet()); }
}
