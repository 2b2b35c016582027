/*
 * The client's hooks into StarterKitSchematicHandler.INSTANCE: it ticks each client tick, renders
 * in the level after translucent blocks, draws its overlay as a GUI layer above all others, takes
 * right-clicks, the mouse wheel and keys (cancelling the mouse events it consumes), and refreshes
 * its preview renderers when a client level loads.
 */
package com.dev.creategravititeadventures.starterkit.client;

import com.dev.creategravititeadventures.CreateGravititeAdventures;
import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.catnip.render.SuperRenderTypeBuffer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.event.level.LevelEvent;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "create_gravitite_adventures", value = Dist.CLIENT)
public class StarterKitClientEvents {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        StarterKitSchematicHandler.INSTANCE.tick();
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }
        PoseStack poseStack = event.getPoseStack();
        SuperRenderTypeBuffer buffer = SuperRenderTypeBuffer.getInstance();
        poseStack.pushPose();
        StarterKitSchematicHandler.INSTANCE.render(poseStack, buffer, event.getCamera().getPosition());
        buffer.draw();
        poseStack.popPose();
    }

    // A mod-bus event; the loader routes it to the mod bus by its type.
    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(CreateGravititeAdventures.id("starter_kit_schematic"),
                StarterKitSchematicHandler.INSTANCE::renderOverlay);
    }

    @SubscribeEvent
    public static void onMouseButton(InputEvent.MouseButton.Pre event) {
        if (StarterKitSchematicHandler.INSTANCE.onMouseInput(event.getButton(), event.getAction() == GLFW.GLFW_PRESS)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onMouseScrolled(InputEvent.MouseScrollingEvent event) {
        if (StarterKitSchematicHandler.INSTANCE.mouseScrolled(event.getScrollDeltaY())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        StarterKitSchematicHandler.INSTANCE.onKeyInput(event.getKey(), event.getAction() != GLFW.GLFW_RELEASE);
    }

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        if (event.getLevel().isClientSide()) {
            StarterKitSchematicHandler.INSTANCE.updateRenderers();
        }
    }
}
