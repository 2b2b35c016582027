/*
 * Shows a container screen that widens the furnace background with a plain strip on the right
 * holding an info panel. renderBg works in screen coordinates and draws the furnace image, the
 * extension, a water tank bar, the panel frame, and the flame and progress sprites. renderLabels
 * then writes the water amount and remaining fuel time in GUI-relative coordinates. All values are
 * read from the menu on every frame.
 */
package com.dev.creategravititeadventures.client.screen;

import com.dev.creategravititeadventures.menu.SteamThrusterMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;

public class SteamThrusterScreen extends AbstractContainerScreen<SteamThrusterMenu> {
	private static final ResourceLocation FURNACE_TEXTURE = ResourceLocation
		.withDefaultNamespace("textures/gui/container/furnace.png");

	/**
	 * Width of the furnace texture region blitted as the left part, and the 80-pixel extension
	 * starts here.
	 */
	private static final int BASE_GUI_WIDTH = 176;
	private static final int GUI_EXTENSION = 80;
	private static final int GUI_BACKGROUND_COLOR = 0xFFC6C6C6;

	private static final int WATER_TANK_X = 27;
	private static final int WATER_TANK_Y = 18;
	private static final int WATER_TANK_WIDTH = 14;
	private static final int WATER_TANK_HEIGHT = 58;

	private static final int INFO_PANEL_X = 182;
	private static final int INFO_PANEL_Y = 18;
	private static final int INFO_PANEL_WIDTH = 68;
	private static final int INFO_PANEL_HEIGHT = 58;

	/**
	 * Text starts 6 pixels inside the 68-wide panel, and 56 leaves 6 pixels of margin on each
	 * side.
	 */
	private static final int INFO_TEXT_X = 188;
	private static final int INFO_TEXT_MAX_WIDTH = 56;
	private static final int WATER_LABEL_Y = 22;
	private static final int WATER_VALUE_Y = 34;
	private static final int FUEL_LABEL_Y = 46;
	private static final int FUEL_VALUE_Y = 58;

	public SteamThrusterScreen(SteamThrusterMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		this.imageWidth = BASE_GUI_WIDTH + GUI_EXTENSION;
		this.imageHeight = 166;
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		int left = this.leftPos;
		int top = this.topPos;

		// Only 176 columns come from the texture, and the rest of imageWidth is filled flat gray.
		graphics.blit(FURNACE_TEXTURE, left, top, 0, 0, BASE_GUI_WIDTH, this.imageHeight);
		graphics.fill(left + BASE_GUI_WIDTH, top, left + this.imageWidth, top + this.imageHeight, GUI_BACKGROUND_COLOR);

		renderWaterTank(graphics, left + WATER_TANK_X, top + WATER_TANK_Y);
		renderInfoPanelBackground(graphics, left + INFO_PANEL_X, top + INFO_PANEL_Y);

		renderBurnIndicators(graphics, left, top);
	}

	/**
	 * A translucent fill (alpha 0xC0) plus four 1-pixel border strips drawn on top of it.
	 */
	private void renderInfoPanelBackground(GuiGraphics graphics, int x, int y) {
		graphics.fill(x, y, x + INFO_PANEL_WIDTH, y + INFO_PANEL_HEIGHT, 0xC0101828);

		int borderColor = 0xFF4A5A6A;
		graphics.fill(x, y, x + INFO_PANEL_WIDTH, y + 1, borderColor);
		graphics.fill(x, y + INFO_PANEL_HEIGHT - 1, x + INFO_PANEL_WIDTH, y + INFO_PANEL_HEIGHT, borderColor);
		graphics.fill(x, y, x + 1, y + INFO_PANEL_HEIGHT, borderColor);
		graphics.fill(x + INFO_PANEL_WIDTH - 1, y, x + INFO_PANEL_WIDTH, y + INFO_PANEL_HEIGHT, borderColor);
	}

	private void renderWaterTank(GuiGraphics graphics, int x, int y) {
		graphics.fill(x, y, x + WATER_TANK_WIDTH, y + WATER_TANK_HEIGHT, 0xFF1A2A44);

		int fillHeight = this.menu.getWaterHeight(WATER_TANK_HEIGHT);
		if (fillHeight > 0) {
			// The water column rises from the bottom. With 29 of 58, it starts at y + 29 and stops
			// one pixel above the bottom, with 1-pixel side insets.
			int fillY = y + WATER_TANK_HEIGHT - fillHeight;
			graphics.fill(x + 1, fillY, x + WATER_TANK_WIDTH - 1, y + WATER_TANK_HEIGHT - 1, 0xFF5CA8FF);
		}
	}

	private void renderBurnIndicators(GuiGraphics graphics, int left, int top) {
		if (this.menu.getLitProgress() > 0) {
			// The lit fraction is scaled to at most 13 pixels and rounded up, so 0.5 gives
			// ceil(6.5) = 7.
			int flameHeight = Mth.ceil(this.menu.getLitProgress() * 13.0F);
			// Screen y and texture v are both offset by 14 - flameHeight. With 7, the lower 7 rows
			// of the region starting at (176, 0) are drawn, so the flame shrinks from the top.
			graphics.blit(FURNACE_TEXTURE, left + 56, top + 36 + 14 - flameHeight, 176, 14 - flameHeight, 14, flameHeight);
		}

		if (this.menu.getBurnProgress() > 0) {
			// The burn progress value is the pixel width of the sprite at (176, 14), and zero
			// skips the draw.
			graphics.blit(FURNACE_TEXTURE, left + 79, top + 35, 176, 14, this.menu.getBurnProgress(), 16);
		}
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		// The tooltip is drawn after super.render so it sits above slots and items.
		this.renderTooltip(graphics, mouseX, mouseY);
	}

	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		super.renderLabels(graphics, mouseX, mouseY);
		// The pose is already moved to the GUI origin here, so the panel rows use GUI-relative
		// positions.
		renderInfoPanel(graphics);
	}

	private void renderInfoPanel(GuiGraphics graphics) {
		drawString(graphics, Component.translatable("gui.create_gravitite_adventures.steam_thruster.water_label").getString(),
			INFO_TEXT_X, WATER_LABEL_Y, 0xB0C8E8);
		// The translation receives the current and maximum water as arguments, and its resulting
		// string is measured and drawn like the other rows.
		drawString(graphics, Component.translatable("gui.create_gravitite_adventures.steam_thruster.water_compact",
			this.menu.getWaterAmount(), this.menu.getMaxWater()).getString(), INFO_TEXT_X, WATER_VALUE_Y, 0xFFFFFF);

		drawString(graphics, Component.translatable("gui.create_gravitite_adventures.steam_thruster.fuel_label").getString(),
			INFO_TEXT_X, FUEL_LABEL_Y, 0xB0C8E8);
		// Remaining fuel in ticks, formatted by the menu into display text.
		drawString(graphics, SteamThrusterMenu.formatFuelTicks(this.menu.getTotalFuelTicksRemaining()), INFO_TEXT_X, FUEL_VALUE_Y,
			0xFFFFFF);
	}

	private void drawString(GuiGraphics graphics, String text, int x, int y, int color) {
		// Strings wider than 56 pixels are shrunk uniformly. A 112-pixel string gets scale 0.5 and
		// renders 56 pixels wide.
		if (this.font.width(text) > INFO_TEXT_MAX_WIDTH) {
			graphics.pose().pushPose();
			float scale = (float) INFO_TEXT_MAX_WIDTH / this.font.width(text);
			// Translating before scaling keeps the anchor at (x, y), whereas scaling first would
			// also scale the position.
			graphics.pose().translate(x, y, 0);
			graphics.pose().scale(scale, scale, 1f);
			graphics.drawString(this.font, text, 0, 0, color, false);
			graphics.pose().popPose();
		} else {
			graphics.drawString(this.font, text, x, y, color, false);
		}
	}
}
