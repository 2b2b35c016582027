// Stand-in for Minecraft's client main class with its integrated server: loads the mod through the stand-in loader, runs one level, one player and the client, and offers the host-side entry points (place, use, open menus, input, tick, render, assemble, save/reload).
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import dev.ryanhcode.sable.api.SubLevelAssemblyHelper;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.system.SubLevelPhysicsSystem;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

/**
 * Minecraft's Main parses launch options and opens a window; this one keeps a server level and a
 * client level side by side and does by direct calls what the game does through packets and input.
 */
public class Main {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(server);
    public final ClientLevel clientLevel = new ClientLevel();
    public final ServerPlayer player;
    public final Minecraft client = Minecraft.getInstance();
    public final LocalPlayer localPlayer;
    private Map<?, BlockEntityRenderer<?>> renderers;

    /**
     * Both players get the same UUID and are built here directly, whereas in the game the client
     * learns of its level and player from server packets.
     */
    private Main() {
        UUID id = UUID.randomUUID();
        player = new ServerPlayer(server, level, id);
        server.getPlayerList().placeNewPlayer(player);
        level.linkClient(clientLevel);
        client.setLevel(clientLevel);
        localPlayer = new LocalPlayer(client, clientLevel, id);
        client.setPlayer(localPlayer);
        PacketDistributor.setServerPlayer(player);
        ServerPlayer.clientMenuOpener = this::openClientMenu;
        setPlayerPos(new Vec3(0.5, 1, 0.5), 0, 0);
    }

    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        Main game = start(Path.of("run"));
        System.out.println("Blocks: " + BuiltInRegistries.BLOCK.keySet().stream().filter(Main::isMod).toList());
        System.out.println("Items: " + BuiltInRegistries.ITEM.keySet().stream().filter(Main::isMod).toList());
        System.out.println("Block entity types: " + BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet());
        System.out.println("Menus: " + BuiltInRegistries.MENU.keySet());
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            System.out.println("Creative tab " + tab.getDisplayName().getString() + ": "
                    + tab.getDisplayItems().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem())).toList());
        }
        System.out.println("Payload types: " + PacketDistributor.registeredTypes());
        System.out.println("Server config: " + ModLoader.configFiles());
        game.tick(ticks);
        System.out.println("Ran " + ticks + " ticks");
    }

    private static boolean isMod(Object key) {
        return !key.toString().startsWith("minecraft:");
    }

    /** Loads the mod (once per JVM; the server config is read again from runDir each time) and starts a new world. */
    public static Main start(Path runDir) {
        ModLoader.load(runDir);
        return new Main();
    }

    // ---- player ----

    public void setPlayerPos(Vec3 pos, float yRot, float xRot) {
        for (Player p : new Player[] {player, localPlayer}) {
            p.setPos(pos);
            p.setYRot(yRot);
            p.setXRot(xRot);
        }
    }

    public void setSneaking(boolean sneaking) {
        player.setShiftKeyDown(sneaking);
        localPlayer.setShiftKeyDown(sneaking);
    }

    /** Puts a stack into an inventory slot on both sides and selects it when it is a hotbar slot. */
    public void give(int slot, ItemStack stack) {
        player.getInventory().setItem(slot, stack);
        localPlayer.getInventory().setItem(slot, stack.copy());
        if (slot < 9) {
            player.getInventory().selected = slot;
            localPlayer.getInventory().selected = slot;
        }
    }

    public void setGameMode(net.minecraft.world.level.GameType mode) {
        player.setGameMode(mode);
        client.gameMode.setLocalMode(mode);
    }

    public void logout() {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.getPlayerList().remove(player);
    }

    public void killPlayer() {
        player.kill();
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(player));
    }

    // ---- blocks ----

    /** Places a block at pos as the player would, with the player's look deciding its facing. */
    public BlockState placeBlock(BlockPos pos, Block block) {
        BlockHitResult hit = hitOn(pos, Direction.UP);
        BlockPlaceContext context = new BlockPlaceContext(level, player, InteractionHand.MAIN_HAND, new ItemStack(block.asItem()), hit);
        BlockState state = block.getStateForPlacement(context);
        level.setBlock(context.getClickedPos(), state, Block.UPDATE_ALL);
        return level.getBlockState(context.getClickedPos());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        level.setBlock(pos, state, Block.UPDATE_ALL);
    }

    public void breakBlock(BlockPos pos) {
        level.removeBlock(pos, false);
    }

    /** Saves the block entity, drops it, and loads the tag into a new instance (onLoad runs). */
    public BlockEntity saveAndReload(BlockPos pos) {
        CompoundTag tag = level.getBlockEntity(pos).saveWithFullMetadata(level.registryAccess());
        level.removeBlockEntity(pos);
        BlockEntity loaded = BlockEntity.loadStatic(pos, level.getBlockState(pos), tag, level.registryAccess());
        level.setBlockEntity(loaded);
        return loaded;
    }

    public ServerSubLevel assemble(BlockPos min, BlockPos max) {
        return SubLevelAssemblyHelper.assemble(level, min, max);
    }

    /** The player right-clicks a block: the client's event first, then (payloads sent on the way arrive first) the server's use. */
    public void rightClickBlock(BlockPos pos, boolean sneaking) {
        setSneaking(sneaking);
        lookAt(pos, Direction.UP);
        BlockHitResult hit = hitOn(pos, Direction.UP);
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(localPlayer, InteractionHand.MAIN_HAND, pos, hit));
        PacketDistributor.runQueuedWork();
        if (!NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit)).isCanceled()) {
            level.getBlockState(pos).useWithoutItem(level, player, hit);
        }
        setSneaking(false);
    }

    /** The player right-clicks with the held item: on the client, then on the server. */
    public void useItem() {
        Player[] sides = {localPlayer, player};
        for (Player p : sides) {
            if (!NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(p, InteractionHand.MAIN_HAND)).isCanceled()) {
                p.getMainHandItem().getItem().use(p.level(), p, InteractionHand.MAIN_HAND);
            }
        }
    }

    private static BlockHitResult hitOn(BlockPos pos, Direction face) {
        return new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
    }

    public void lookAt(BlockPos pos, Direction face) {
        client.hitResult = hitOn(pos, face);
    }

    // ---- menus ----

    /** A click in the open menu as the client sends it: run on the client's menu first, then on the server's. */
    public void clickSlot(int slot, int button, ClickType type) {
        localPlayer.containerMenu.clicked(slot, button, type, localPlayer);
        player.containerMenu.clicked(slot, button, type, player);
    }

    private void openClientMenu(AbstractContainerMenu serverMenu, net.minecraft.network.RegistryFriendlyByteBuf buf) {
        @SuppressWarnings("unchecked")
        MenuType<AbstractContainerMenu> type = (MenuType<AbstractContainerMenu>) serverMenu.getType();
        AbstractContainerMenu clientMenu = type.create(serverMenu.containerId, localPlayer.getInventory(), buf);
        serverMenu.setSynchronizer(new ContainerSynchronizer() {
            @Override
            public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
                clientMenu.setItem(slot, 0, stack.copy());
            }

            @Override
            public void sendDataChange(AbstractContainerMenu menu, int id, int value) {
                clientMenu.setData(id, value);
            }
        });
        MenuScreens.open(type, clientMenu, client, player.openMenuTitle);
    }

    // ---- input ----

    public void key(int key, boolean down) {
        InputConstants.setKeyDown(key, down);
        KeyMapping.set(InputConstants.Type.KEYSYM.getOrCreate(key), down);
        if (down && client.screen != null) {
            client.screen.keyPressed(key, 0, 0);
        }
        NeoForge.EVENT_BUS.post(new InputEvent.Key(key, 0, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0));
    }

    /**
     * Mappings are set before the Pre event, so cancelling it only skips Post; in NeoForge a
     * cancelled Pre stops the vanilla handling, mapping update included.
     */
    public void mouse(int button, boolean down) {
        int action = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
        InputConstants.setMouseButton(button, down);
        KeyMapping.set(InputConstants.Type.MOUSE.getOrCreate(button), down);
        if (!NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, 0)).isCanceled()) {
            NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action, 0));
        }
    }

    public boolean scroll(double delta) {
        return NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(0, delta, false, false, false, 0, 0)).isCanceled();
    }

    // ---- ticks and frames ----

    public void tick(int ticks) {
        // Client work comes before the server's in each tick, and the physics step is a fixed
        // twentieth of a second; unlike a game tick, no entities and no scheduled or random block
        // ticks run.
        for (int i = 0; i < ticks; i++) {
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
            localPlayer.input.tick(false, 0);
            NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(localPlayer, localPlayer.input));
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            PacketDistributor.runQueuedWork();
            level.tickBlockEntities();
            SubLevelPhysicsSystem.get(level).tick(1 / 20.0);
            if (player.containerMenu != null) {
                player.containerMenu.broadcastChanges();
            }
            for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
                localPlayer.getInventory().setItem(slot, player.getInventory().getItem(slot).copy());
            }
        }
    }

    /** Renders one frame: block entity renderers, the level render stages, the GUI layers, the open screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderFrame() {
        if (renderers == null) {
            renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(client.font));
        }
        PoseStack poseStack = new PoseStack();
        // Every client block entity is drawn with no distance or view culling, at partial tick 1,
        // with full-bright light and a null buffer source.
        for (BlockEntity be : clientLevel.blockEntities.values()) {
            BlockEntityRenderer renderer = renderers.get(be.getType());
            if (renderer != null) {
                renderer.render(be, 1.0F, poseStack, null, LightTexture.FULL_BRIGHT, 0);
            }
        }
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, DeltaTracker.ONE, client.getCamera()));
        }
        GuiGraphics graphics = new GuiGraphics(client);
        client.gui.getLayers().render(graphics, DeltaTracker.ONE);
        if (client.screen != null) {
            client.screen.render(graphics, 0, 0, 1.0F);
        }
    }
}
