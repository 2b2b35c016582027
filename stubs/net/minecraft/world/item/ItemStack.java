// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: an item and a count (no data components), saved as {id, count}.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    @Nullable
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public boolean is(Item other) { return getItem() == other; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void limitSize(int max) {
        if (!isEmpty() && getCount() > max) setCount(max);
    }

    public void grow(int amount) { setCount(getCount() + amount); }

    public void shrink(int amount) { grow(-amount); }

    public ItemStack copy() { return copyWithCount(count); }

    public ItemStack copyWithCount(int count) { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    public ItemStack copyAndClear() {
        ItemStack copy = copy();
        setCount(0);
        return copy;
    }

    public ItemStack split(int amount) {
        int n = Math.min(amount, getCount());
        ItemStack taken = copyWithCount(n);
        shrink(n);
        return taken;
    }

    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }

    public boolean isStackable() { return getMaxStackSize() > 1; }

    /** NeoForge extension: furnace burn time of one item of this stack (0 when it is no fuel). */
    public int getBurnTime(@Nullable RecipeType<?> recipeType) { return isEmpty() ? 0 : getItem().getBurnTime(this, recipeType); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()); }

    public Component getHoverName() { return getItem().getName(this); }

    public Tag save(HolderLookup.Provider registries) { return save(registries, new CompoundTag()); }

    public Tag save(HolderLookup.Provider registries, Tag prefix) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        CompoundTag tag = (CompoundTag) prefix;
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        return tag;
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        if (!(tag instanceof CompoundTag compound) || !compound.contains("id")) return Optional.empty();
        ResourceLocation id = ResourceLocation.tryParse(compound.getString("id"));
        Item found = id == null ? null : BuiltInRegistries.ITEM.get(id);
        if (found == null || found == Items.AIR) return Optional.empty();
        return Optional.of(new ItemStack(found, compound.contains("count") ? compound.getInt("count") : 1));
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
