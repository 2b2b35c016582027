// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a menu's screen (background, then labels).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected final T menu;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    protected void init() {
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Slots, the hovered slot highlight and the carried item are not drawn here, unlike
        // Minecraft.
        renderBg(graphics, partialTick, mouseX, mouseY);
        graphics.pose().pushPose();
        graphics.pose().translate((float) leftPos, (float) topPos, 0.0f);
        renderLabels(graphics, mouseX, mouseY);
        graphics.pose().popPose();
    }

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Only the title is drawn; Minecraft also draws the player inventory label below it.
        graphics.drawString(this.font, this.title, 8, 6, 0x404040, false);
    }

    protected void renderTooltip(GuiGraphics graphics, int x, int y) { }

    @Override
    public void onClose() {
        // closeContainer also closes the screen.
        this.minecraft.player.closeContainer();
    }
}
