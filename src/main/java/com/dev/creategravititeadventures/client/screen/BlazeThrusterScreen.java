/*
 * Shows a container screen that widens the furnace background with a plain strip on the right
 * holding an info panel. renderBg works in screen coordinates from leftPos/topPos and draws the
 * furnace image, the extension, an energy tank bar, the panel frame and a progress sprite.
 * renderLabels then writes the panel's label/value rows. Every frame, all values shown are read
 * fresh from the menu, so nothing is cached here.
 */
package com.dev.creategravititeadventures.client.screen;

import com.dev.creategravititeadventures.block.entity.BlazeThrusterBlockEntity;
import com.dev.creategravititeadventures.menu.BlazeThrusterMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BlazeThrusterScreen extends AbstractContainerScreen<BlazeThrusterMenu> {
	private static final ResourceLocation FURNACE_TEXTURE = ResourceLocation
		.withDefaultNamespace("textures/gui/container/furnace.png");

	/**
	 * Width of the furnace texture region blitted as the left part, and the 80-pixel extension
	 * starts at this x.
	 */
	private static final int BASE_GUI_WIDTH = 176;
	private static final int GUI_EXTENSION = 80;
	private static final int GUI_BACKGROUND_COLOR = 0xFFC6C6C6;

	private static final int ENERGY_TANK_X = 27;
	private static final int ENERGY_TANK_Y = 18;
	private static final int ENERGY_TANK_WIDTH = 14;
	private static final int ENERGY_TANK_HEIGHT = 58;

	private static final int INFO_PANEL_X = 182;
	private static final int INFO_PANEL_Y = 18;
	private static final int INFO_PANEL_WIDTH = 68;
	private static final int INFO_PANEL_HEIGHT = 58;

	/**
	 * Text starts 6 pixels inside the 68-wide panel, and the 56-pixel maximum leaves 6 pixels on
	 * each side.
	 */
	private static final int INFO_TEXT_X = 188;
	private static final int INFO_TEXT_MAX_WIDTH = 56;
	private static final int ENERGY_LABEL_Y = 22;
	private static final int ENERGY_VALUE_Y = 34;
	private static final int REDSTONE_LABEL_Y = 46;
	private static final int REDSTONE_VALUE_Y = 58;

	public BlazeThrusterScreen(BlazeThrusterMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		this.imageWidth = BASE_GUI_WIDTH + GUI_EXTENSION;
		this.imageHeight = 166;
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		int left = this.leftPos;
		int top = this.topPos;

		// Only the first 176 columns come from the texture, and the fill below paints the rest up
		// to imageWidth in flat gray.
		graphics.blit(FURNACE_TEXTURE, left, top, 0, 0, BASE_GUI_WIDTH, this.imageHeight);
		graphics.fill(left + BASE_GUI_WIDTH, top, left + this.imageWidth, top + this.imageHeight, GUI_BACKGROUND_COLOR);

		renderEnergyTank(graphics, left + ENERGY_TANK_X, top + ENERGY_TANK_Y);
		renderInfoPanelBackground(graphics, left + INFO_PANEL_X, top + INFO_PANEL_Y);

		// The sprite at (176, 14) is cropped to getEnergyProgress() pixels wide, so the menu value
		// is used directly as a pixel width.
		if (this.menu.getEnergyProgress() > 0) {
			graphics.blit(FURNACE_TEXTURE, left + 79, top + 35, 176, 14, this.menu.getEnergyProgress(), 16);
		}
	}

	/**
	 * A translucent dark fill (alpha 0xC0) with four 1-pixel border strips drawn over it: top,
	 * bottom, left, right.
	 */
	private void renderInfoPanelBackground(GuiGraphics graphics, int x, int y) {
		graphics.fill(x, y, x + INFO_PANEL_WIDTH, y + INFO_PANEL_HEIGHT, 0xC0281810);
		
		int borderColor = 0xFF6A4A3A;
		graphics.fill(x, y, x + INFO_PANEL_WIDTH, y + 1, borderColor);
		graphics.fill(x, y + INFO_PANEL_HEIGHT - 1, x + INFO_PANEL_WIDTH, y + INFO_PANEL_HEIGHT, borderColor);
		graphics.fill(x, y, x + 1, y + INFO_PANEL_HEIGHT, borderColor);
		graphics.fill(x + INFO_PANEL_WIDTH - 1, y, x + INFO_PANEL_WIDTH, y + INFO_PANEL_HEIGHT, borderColor);
	}

	private void renderEnergyTank(GuiGraphics graphics, int x, int y) {
		graphics.fill(x, y, x + ENERGY_TANK_WIDTH, y + ENERGY_TANK_HEIGHT, 0xFF281810);

		int fillHeight = this.menu.getEnergyHeight(ENERGY_TANK_HEIGHT);
		if (fillHeight > 0) {
			// The bar grows upward from the bottom. With 29 of 58, fillY is y + 29 and the bar
			// ends at y + 57, inset one pixel on the sides and bottom.
			int fillY = y + ENERGY_TANK_HEIGHT - fillHeight;
			graphics.fill(x + 1, fillY, x + ENERGY_TANK_WIDTH - 1, y + ENERGY_TANK_HEIGHT - 1, 0xFFFF8C00);
		}
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		// Drawn after super.render so the tooltip appears over slots and items.
		this.renderTooltip(graphics, mouseX, mouseY);
	}

	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		super.renderLabels(graphics, mouseX, mouseY);
		// renderLabels runs with the pose already moved to the GUI's top-left, so the panel text
		// uses GUI-relative positions that line up with INFO_PANEL_X/Y.
		renderInfoPanel(graphics);
	}

	private void renderInfoPanel(GuiGraphics graphics) {
		drawString(graphics, Component.translatable("gui.create_gravitite_adventures.blaze_thruster.energy_label").getString(),
			INFO_TEXT_X, ENERGY_LABEL_Y, 0xFFE8A870);
		drawString(graphics, BlazeThrusterMenu.formatDurationTicks(this.menu.getTotalEnergyTicksRemaining()),
			INFO_TEXT_X, ENERGY_VALUE_Y, 0xFFFFFF);

		drawString(graphics, Component.translatable("gui.create_gravitite_adventures.blaze_thruster.redstone_label").getString(),
			INFO_TEXT_X, REDSTONE_LABEL_Y, 0xFFE8A870);
		// Current redstone power shown over the block entity's maximum.
		drawString(graphics, this.menu.getRedstonePower() + "/" + BlazeThrusterBlockEntity.MAX_REDSTONE_POWER, INFO_TEXT_X, REDSTONE_VALUE_Y, 0xFFFFFF);
	}

	private void drawString(GuiGraphics graphics, String text, int x, int y, int color) {
		// Text wider than 56 pixels is shrunk uniformly. An 84-pixel string gets scale 56/84,
		// about 0.67, and renders 56 pixels wide.
		if (this.font.width(text) > INFO_TEXT_MAX_WIDTH) {
			graphics.pose().pushPose();
			float scale = (float) INFO_TEXT_MAX_WIDTH / this.font.width(text);
			// Translating before scaling keeps the text anchored at (x, y), whereas scaling first
			// would also scale the position.
			graphics.pose().translate(x, y, 0);
			graphics.pose().scale(scale, scale, 1f);
			graphics.drawString(this.font, text, 0, 0, color, false);
			graphics.pose().popPose();
		} else {
			graphics.drawString(this.font, text, x, y, color, false);
		}
	}
}
