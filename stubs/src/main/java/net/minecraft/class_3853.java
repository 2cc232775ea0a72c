// Stand-in for Minecraft's TradeOffers: the per-level factories of each profession, holding one
// stand-in offer per level for the professions the mod changes.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3853 {
    public static final Map<class_5321<class_3852>, Int2ObjectMap<class_1652[]>> field_17067 = new HashMap<>();

    static {
        for (class_5321<class_3852> profession : List.of(class_3852.field_17052, class_3852.field_17055, class_3852.field_17056,
                class_3852.field_17058, class_3852.field_17060, class_3852.field_17061, class_3852.field_17064)) {
            Int2ObjectMap<class_1652[]> levels = new Int2ObjectOpenHashMap<>();
            for (int level = 1; level <= 5; level++) {
                // One identical offer per level, where Minecraft gives each profession level
                // several different trade factories.
                levels.put(level, new class_1652[]{(entity, random) -> new class_1914(new class_9306(class_1802.field_8687), new class_1799(class_1802.field_8529), 12, 1, 0.05f)});
            }
            field_17067.put(profession, levels);
        }
    }

    @FunctionalInterface
    public interface class_1652 {
        class_1914 method_7246(class_1297 entity, class_5819 random);
    }
}
