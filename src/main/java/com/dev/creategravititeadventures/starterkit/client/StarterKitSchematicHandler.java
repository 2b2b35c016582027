/*
 * Client-side driver of a starter ship placement. `tick` lazily opens a preview once
 * StarterKitSchematicSession is started: it loads the template to size an outline and a
 * SchematicTransformation, and offers only the deploy tool. The first deploy swaps in the
 * placement tools and builds three preview levels, and the renderer is picked each frame from the
 * transformation's scale signs. `printInstantly` sends anchor, rotation and mirror to the server
 * as a StarterShipPlacePacket and ends the session. `cancelSession` clears local and shared state,
 * and `tick` calls it whenever the player turns spectator or the kit leaves its slot.
 */
package com.dev.creategravititeadventures.starterkit.client;

import com.dev.creategravititeadventures.network.packet.StarterShipPlacePacket;
import com.dev.creategravititeadventures.starterkit.StarterKitSchematicSession;
import com.dev.creategravititeadventures.starterkit.StarterShip;
import com.dev.creategravititeadventures.starterkit.StarterShipSchematicLoader;
import com.dev.creategravititeadventures.starterkit.client.tools.StarterKitSchematicHandlerAccess;
import com.dev.creategravititeadventures.starterkit.client.tools.StarterKitToolType;
import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllKeys;
import com.simibubi.create.Create;
import com.simibubi.create.content.contraptions.StructureTransform;
import com.simibubi.create.content.schematics.client.SchematicHotbarSlotOverlay;
import com.simibubi.create.content.schematics.client.SchematicRenderer;
import com.simibubi.create.content.schematics.client.SchematicTransformation;
import com.simibubi.create.foundation.blockEntity.IMultiBlockEntityContainer;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.utility.CreateLang;

import java.util.Optional;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.levelWrappers.SchematicLevel;
import net.createmod.catnip.outliner.AABBOutline;
import net.createmod.catnip.render.SuperRenderTypeBuffer;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

/**
 * Render and interaction handler for the starter ship placement session.
 */
public class StarterKitSchematicHandler implements StarterKitSchematicHandlerAccess {
    public static final StarterKitSchematicHandler INSTANCE = new StarterKitSchematicHandler();

    private SchematicTransformation transformation = new SchematicTransformation();
    private AABB bounds;
    /**
     * `deployed` turns true on the first `deploy` call and gates preview rendering and printing;
     * `active` is true from `beginSession` until `cancelSession`.
     */
    private boolean deployed;
    private boolean active;

    private StarterKitToolType currentTool = StarterKitToolType.DEPLOY;
    /**
     * Position where the schematic was deployed; it is reset to ZERO on cancel, so each new
     * session's transformation starts from the origin.
     */
    private BlockPos anchor = BlockPos.ZERO;
    private AABBOutline outline;

    /**
     * Indexed 0 plain, 1 front-back mirrored, 2 left-right mirrored; all null until
     * `setupRenderer` succeeds.
     */
    private final SchematicRenderer[] renderers = new SchematicRenderer[3];
    private final SchematicHotbarSlotOverlay overlay = new SchematicHotbarSlotOverlay();
    private StarterKitToolSelectionScreen selectionScreen = new StarterKitToolSelectionScreen(
            ImmutableList.of(StarterKitToolType.DEPLOY),
            this::equip);

    private StarterKitSchematicHandler() {
    }

    /**
     * Loads the template only to size the bounds and outline; the full preview levels are built
     * later in `setupRenderer`. On load failure the shared session is cleared too, otherwise
     * `tick` would call this again every tick for the same ship.
     */
    public void beginSession(StarterShip ship) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return;
        }
        Optional<StructureTemplate> template = StarterShipSchematicLoader.load(
                Minecraft.getInstance().getResourceManager(), level, ship);
        if (template.isEmpty()) {
            Minecraft.getInstance().player.displayClientMessage(
                    Component.translatable("message.create_gravitite_adventures.starter_kit_load_failed"),
                    false);
            StarterKitSchematicSession.clear();
            return;
        }

        Vec3i size = template.get().getSize();
        // Bounds span the template size from the origin, e.g. a 7x4x9 template gives the box from
        // 0,0,0 to 7,4,9.
        bounds = new AABB(0, 0, 0, size.getX(), size.getY(), size.getZ());
        outline = new AABBOutline(bounds);
        outline.getParams().colored(0x6886c5).lineWidth(1 / 16f);

        transformation = new SchematicTransformation();
        // Fresh default settings, so the session starts with no rotation and no mirror.
        transformation.init(anchor, new StructurePlaceSettings(), bounds);
        deployed = false;
        active = true;
        currentTool = StarterKitToolType.DEPLOY;
        selectionScreen = new StarterKitToolSelectionScreen(ImmutableList.of(StarterKitToolType.DEPLOY), this::equip);
        equip(StarterKitToolType.DEPLOY);
    }

    /**
     * Checks run in order. Spectator mode, an ended shared session and a kit missing from its slot
     * each cancel a running preview. Only after all pass is a not-yet-active session begun, and
     * only an active one ticks its transformation, tool menu and tool selection.
     */
    public void tick() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || minecraft.gameMode == null) {
            return;
        }
        if (minecraft.gameMode.getPlayerMode() == GameType.SPECTATOR) {
            if (active) {
                cancelSession();
            }
            return;
        }

        if (!StarterKitSchematicSession.isActive()) {
            if (active) {
                cancelSession();
            }
            return;
        }

        LocalPlayer player = minecraft.player;
        if (player == null) {
            return;
        }
        // The slot saved at start is read again every tick, so moving or using up the kit ends the
        // session.
        ItemStack kitStack = player.getInventory().getItem(StarterKitSchematicSession.getKitHotbarSlot());
        if (!StarterKitSchematicSession.hasKitInSlot(kitStack)) {
            cancelSession();
            return;
        }
        if (!active) {
            // Returning here means the first tick of a session only sets it up; transformation and
            // tool updates begin on the next tick.
            beginSession(StarterKitSchematicSession.getSelectedShip());
            return;
        }

        transformation.tick();
        selectionScreen.update();
        currentTool.getTool().updateSelection();
    }

    public void render(PoseStack poseStack, SuperRenderTypeBuffer buffer, Vec3 camera) {
        if (!active) {
            return;
        }

        poseStack.pushPose();
        // The tool's own rendering is drawn before the schematic transformations are applied. The
        // preview and the tool's on-schematic rendering share the transformed pose inside the
        // second push/pop.
        currentTool.getTool().renderTool(poseStack, buffer, camera);
        poseStack.popPose();

        poseStack.pushPose();
        transformation.applyTransformations(poseStack, camera);

        if (deployed) {
            float partialTicks = AnimationTickHolder.getPartialTicks();
            // A negative scale on an axis means the preview is flipped along it. Only left-right
            // flipped picks renderer 2 and only front-back flipped picks renderer 1. Neither,
            // both, or a null choice falls back to the plain renderer 0.
            boolean lr = transformation.getScaleLR().getValue(partialTicks) < 0;
            boolean fb = transformation.getScaleFB().getValue(partialTicks) < 0;
            if (lr && !fb && renderers[2] != null) {
                renderers[2].render(poseStack, buffer);
            } else if (fb && !lr && renderers[1] != null) {
                renderers[1].render(poseStack, buffer);
            } else if (renderers[0] != null) {
                renderers[0].render(poseStack, buffer);
            }
        }

        currentTool.getTool().renderOnSchematic(poseStack, buffer);
        poseStack.popPose();
    }

    /**
     * Refreshes whichever preview renderers exist; the null slots before deploying or after a
     * cancel are skipped.
     */
    public void updateRenderers() {
        for (SchematicRenderer renderer : renderers) {
            if (renderer != null) {
                renderer.update();
            }
        }
    }

    public void renderOverlay(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        // Nothing is drawn while the GUI is hidden or no session runs; the hotbar overlay marks
        // the kit's saved slot.
        if (minecraft.options.hideGui || !active) {
            return;
        }
        overlay.renderOn(graphics, StarterKitSchematicSession.getKitHotbarSlot());
        currentTool.getTool().renderOverlay(minecraft.gui, graphics,
                deltaTracker.getGameTimeDeltaPartialTick(false), graphics.guiWidth(), graphics.guiHeight());
        selectionScreen.renderPassive(graphics, deltaTracker.getGameTimeDeltaPartialTick(false));
    }

    /**
     * Returns true only when the current tool consumed a right-click press. Sneaking, other
     * buttons, releases and clicks on a schematicannon or deployer are left to normal handling.
     */
    public boolean onMouseInput(int button, boolean pressed) {
        if (!active) {
            return false;
        }
        if (pressed && button == InputConstants.MOUSE_BUTTON_RIGHT) {
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft.player.isShiftKeyDown()) {
                return false;
            }
            // Let schematicannons and deployers keep their own right-click handling
            if (minecraft.hitResult instanceof BlockHitResult blockHitResult) {
                BlockState clickedBlock = minecraft.level.getBlockState(blockHitResult.getBlockPos());
                if (AllBlocks.SCHEMATICANNON.has(clickedBlock) || AllBlocks.DEPLOYER.has(clickedBlock)) {
                    return false;
                }
            }
            return currentTool.getTool().handleRightClick();
        }
        return false;
    }

    public void onKeyInput(int key, boolean pressed) {
        if (!active) {
            return;
        }
        // Holding the tool menu key focuses the tool selection screen, and releasing it unfocuses
        // and closes it; Escape, checked separately below, cancels the whole session.
        if (AllKeys.TOOL_MENU.doesModifierAndCodeMatch(key)) {
            if (pressed && !selectionScreen.focused) {
                selectionScreen.focused = true;
            }
            if (!pressed && selectionScreen.focused) {
                selectionScreen.focused = false;
                selectionScreen.onClose();
            }
        }
        if (pressed && key == GLFW.GLFW_KEY_ESCAPE) {
            cancelSession();
        }
    }

    public boolean mouseScrolled(double delta) {
        if (!active) {
            return false;
        }
        if (selectionScreen.focused) {
            // Only the sign of the wheel delta is used, so 2.5 cycles by 1, -0.4 by -1 and 0 not
            // at all.
            selectionScreen.cycle((int) Math.signum(delta));
            return true;
        }
        // Without the tool menu focused, the wheel reaches the tool only while Ctrl is held, and
        // the event counts as consumed only if the tool handles it.
        return AllKeys.ctrlDown() && currentTool.getTool().handleMouseWheel(delta);
    }

    @Override
    public void markDirty() {
    }

    @Override
    public void deploy(BlockPos target) {
        // The first deploy replaces the deploy-only menu with the placement tools and switches to
        // the move tool; later calls only move the anchor. Every call rebuilds the preview
        // renderers from the template.
        if (!deployed) {
            selectionScreen = new StarterKitToolSelectionScreen(
                    StarterKitToolType.placementTools(),
                    this::equip);
            equip(StarterKitToolType.MOVE);
        }
        anchor = target;
        deployed = true;
        setupRenderer();
    }

    @Override
    public void printInstantly() {
        // Does nothing before a deploy or once the shared session has ended. Otherwise it sends
        // ship id, kit slot, anchor and the transformation's rotation and mirror, then ends the
        // local session at once.
        if (!StarterKitSchematicSession.isActive() || !deployed) {
            return;
        }
        StructurePlaceSettings settings = transformation.toSettings();
        PacketDistributor.sendToServer(new StarterShipPlacePacket(
                StarterKitSchematicSession.getSelectedShip().getId(),
                StarterKitSchematicSession.getKitHotbarSlot(),
                anchor,
                settings.getRotation(),
                settings.getMirror()));
        cancelSession();
    }

    /**
     * Resets local placement state and the shared StarterKitSchematicSession, so the next tick
     * sees no session. Bounds, outline and transformation stay until the next `beginSession`
     * replaces them.
     */
    public void cancelSession() {
        active = false;
        deployed = false;
        anchor = BlockPos.ZERO;
        for (int i = 0; i < renderers.length; i++) {
            renderers[i] = null;
        }
        StarterKitSchematicSession.clear();
    }

    private void equip(StarterKitToolType tool) {
        currentTool = tool;
        // Every tool switch re-initialises the tool with this handler as its access point.
        currentTool.getTool().init(this);
    }

    private void setupRenderer() {
        // Loads the template again and stages it into three separate SchematicLevels, one per
        // mirror, so `render` can swap between them without rebuilding. Returns quietly if the
        // level, ship or template is missing or the template has zero size.
        ClientLevel level = Minecraft.getInstance().level;
        StarterShip ship = StarterKitSchematicSession.getSelectedShip();
        if (level == null || ship == null) {
            return;
        }
        Optional<StructureTemplate> optionalTemplate = StarterShipSchematicLoader.load(
                Minecraft.getInstance().getResourceManager(), level, ship);
        if (optionalTemplate.isEmpty()) {
            return;
        }
        StructureTemplate schematic = optionalTemplate.get();
        Vec3i size = schematic.getSize();
        if (size.equals(Vec3i.ZERO)) {
            return;
        }

        // One preview level each for the plain, front-back mirrored and left-right mirrored schematic
        SchematicLevel plain = new SchematicLevel(level);
        SchematicLevel fb = new SchematicLevel(level);
        SchematicLevel lr = new SchematicLevel(level);
        StructurePlaceSettings placementSettings = new StructurePlaceSettings();
        BlockPos pos = BlockPos.ZERO;

        try {
            // If placing the plain copy throws, an error message is shown and the renderers keep
            // their previous contents; its block entities are pointed at the preview level they
            // were placed into.
            schematic.placeInWorld(plain, pos, pos, placementSettings, plain.getRandom(), Block.UPDATE_CLIENTS);
            for (BlockEntity blockEntity : plain.getBlockEntities()) {
                blockEntity.setLevel(plain);
            }
            fixControllerBlockEntities(plain);
        } catch (Exception e) {
            Minecraft.getInstance().player.displayClientMessage(CreateLang.translate("schematic.error").component(), false);
            Create.LOGGER.error("Failed to load starter ship schematic for preview", e);
            return;
        }

        placementSettings.setMirror(Mirror.FRONT_BACK);
        // Mirroring front-back negates x, so placing at x = size - 1 keeps the copy in the same
        // columns: with width 5, x 0..4 becomes 4..0.
        pos = BlockPos.ZERO.east(size.getX() - 1);
        schematic.placeInWorld(fb, pos, pos, placementSettings, fb.getRandom(), Block.UPDATE_CLIENTS);
        // Mirrors the staged block entities' own data to match their blocks, with no rotation.
        StructureTransform transform = new StructureTransform(placementSettings.getRotationPivot(), Direction.Axis.Y,
                Rotation.NONE, placementSettings.getMirror());
        for (BlockEntity blockEntity : fb.getRenderedBlockEntities()) {
            transform.apply(blockEntity);
        }
        fixControllerBlockEntities(fb);

        placementSettings.setMirror(Mirror.LEFT_RIGHT);
        // Left-right mirroring negates z, so shifting south by size - 1 keeps the copy inside z
        // 0..size - 1.
        pos = BlockPos.ZERO.south(size.getZ() - 1);
        schematic.placeInWorld(lr, pos, pos, placementSettings, lr.getRandom(), Block.UPDATE_CLIENTS);
        transform = new StructureTransform(placementSettings.getRotationPivot(), Direction.Axis.Y,
                Rotation.NONE, placementSettings.getMirror());
        for (BlockEntity blockEntity : lr.getRenderedBlockEntities()) {
            transform.apply(blockEntity);
        }
        fixControllerBlockEntities(lr);

        renderers[0] = new SchematicRenderer(plain);
        renderers[1] = new SchematicRenderer(fb);
        renderers[2] = new SchematicRenderer(lr);
    }

    // Moves multiblock controller references along with block entities shifted by the preview placement
    private void fixControllerBlockEntities(SchematicLevel level) {
        for (BlockEntity blockEntity : level.getBlockEntities()) {
            if (blockEntity instanceof IMultiBlockEntityContainer multiBlockEntity) {
                BlockPos lastKnown = multiBlockEntity.getLastKnownPos();
                BlockPos current = blockEntity.getBlockPos();
                // Example of the shift: a member moved from (0,0,2) to (4,0,2) whose controller
                // was at (1,0,2) gets the controller (5,0,2). Controllers and unmoved members are
                // left alone.
                if (lastKnown != null && current != null && !multiBlockEntity.isController() && !lastKnown.equals(current)) {
                    BlockPos newControllerPos = multiBlockEntity.getController().offset(current.subtract(lastKnown));

                    if(blockEntity instanceof SmartBlockEntity smartBlockEntity) {
                        smartBlockEntity.markVirtual();
                    }

                    multiBlockEntity.setController(newControllerPos);
                }
            }
        }
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isDeployed() {
        return deployed;
    }

    @Override
    public AABB getBounds() {
        // Null until the first successful `beginSession`.
        return bounds;
    }

    @Override
    public SchematicTransformation getTransformation() {
        return transformation;
    }

    @Override
    public AABBOutline getOutline() {
        return outline;
    }
}
