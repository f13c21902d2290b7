// Stand-in for Minecraft's DataComponents: an item's enchantments, and a book's stored ones, by holder.
package net.minecraft.core.component;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public final class DataComponents {
    public static final DataComponentType<Map<Holder<Enchantment>, Integer>> ENCHANTMENTS = new DataComponentType<>();
    public static final DataComponentType<Map<Holder<Enchantment>, Integer>> STORED_ENCHANTMENTS = new DataComponentType<>();
}
