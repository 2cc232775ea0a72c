// Stand-in for Minecraft's DynamicRegistryManager: the registries a world reads, filled with the
// professions, villager types and enchantments the mod names.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_5455 {
    public static final class_5455 INSTANCE = new class_5455();

    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    private class_5455() {
        class_2378<class_3852> professions = new class_2378<>();
        for (class_5321<class_3852> key : List.of(class_3852.field_17051, class_3852.field_17052, class_3852.field_17055,
                class_3852.field_17056, class_3852.field_17058, class_3852.field_17060, class_3852.field_17061, class_3852.field_17064)) {
            professions.add(key, new class_3852(key.id()));
        }
        registries.put(class_7924.field_41234, professions);
        class_2378<class_3854> types = new class_2378<>();
        class_3854.NAMES.forEach(name -> types.add(new class_5321<>(name), new class_3854()));
        registries.put(new class_5321<>("villager_type"), types);
        class_2378<class_1887> enchantments = new class_2378<>();
        enchantments.add(class_1893.field_9110, new class_1887(3));
        enchantments.add(class_1893.field_9111, new class_1887(4));
        enchantments.add(class_1893.field_9118, new class_1887(5));
        enchantments.add(class_1893.field_9119, new class_1887(3));
        enchantments.add(class_1893.field_9121, new class_1887(2));
        enchantments.add(class_1893.field_9124, new class_1887(2));
        enchantments.add(class_1893.field_9129, new class_1887(4));
        enchantments.add(class_1893.field_9130, new class_1887(3));
        enchantments.add(class_1893.field_9131, new class_1887(5));
        registries.put(class_7924.field_41265, enchantments);
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<class_2378<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
        return Optional.ofNullable((class_2378<T>) registries.get(key));
    }

    public <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> key) {
        return this.<T>method_46759(key).orElseThrow();
    }

    @SuppressWarnings("unchecked")
    public <T> class_6880<T> method_66874(class_5321<T> key) {
        // Scans every registry for the key and returns the first match in HashMap order, where
        // Minecraft looks only in the registry the key belongs to; a key found nowhere throws
        // NoSuchElementException.
        return registries.values().stream().map(r -> ((class_2378<T>) r).method_46746(key)).flatMap(Optional::stream).findFirst().orElseThrow();
    }
}
