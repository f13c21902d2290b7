// Stand-in for Minecraft's ItemStack: an item, its count and data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    /**
     * Fixed here, whereas Minecraft's ItemStack can change its count.
     */
    private final int count;
    // Component values are replaced, never changed in place, so copies may share them
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    /**
     * Stores any level as given. In Minecraft, a level of 0 or less removes the enchantment, and a
     * higher level is capped at 255.
     */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> now = get(DataComponents.ENCHANTMENTS);
        Map<Holder<Enchantment>, Integer> enchantments = now == null ? new LinkedHashMap<>() : new LinkedHashMap<>(now);
        enchantments.put(enchantment, level);
        set(DataComponents.ENCHANTMENTS, enchantments);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<T> type) {
        return (T) components.remove(type);
    }

    // "<enchantment> <level>" for each enchantment, as the tooltip and the printed stack show them
    public List<String> enchantmentLines() {
        Map<Holder<Enchantment>, Integer> enchantments = get(DataComponents.ENCHANTMENTS);
        if (enchantments == null) return List.of();
        return enchantments.entrySet().stream()
                .map(e -> e.getKey().value().description().getString() + " " + e.getValue()).toList();
    }

    @Override
    public String toString() {
        if (isEmpty()) return "empty";
        List<String> enchantments = enchantmentLines();
        return count + " " + item.name() + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
