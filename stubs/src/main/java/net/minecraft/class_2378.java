// Stand-in for Minecraft's Registry: entries by key, in registration order.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    private final Map<class_5321<T>, class_6880<T>> entries = new LinkedHashMap<>();

    public class_6880<T> add(class_5321<T> key, T value) {
        class_6880<T> entry = new class_6880<>(key, value);
        // A repeated key silently replaces the entry; Minecraft's registry rejects duplicate keys.
        entries.put(key, entry);
        return entry;
    }

    public Optional<class_6880<T>> method_46746(class_5321<T> key) {
        return Optional.ofNullable(entries.get(key));
    }

    public Optional<class_6880<T>> method_10240(class_5819 random) {
        var all = new ArrayList<>(entries.values());
        return all.isEmpty() ? Optional.empty() : Optional.of(all.get(random.method_43048(all.size())));
    }

    public Optional<class_5321<T>> method_29113(T value) {
        return entries.values().stream().filter(e -> e.comp_349() == value).map(class_6880::key).findFirst();
    }
}
