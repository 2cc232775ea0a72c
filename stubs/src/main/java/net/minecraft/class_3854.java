// Stand-in for Minecraft's VillagerType: a biome's key picks the type of the same name, else plains.
package net.minecraft;

import java.util.List;

public class class_3854 {
    static final List<String> NAMES = List.of("desert", "jungle", "plains", "savanna", "snow", "swamp", "taiga");

    public static class_5321<class_3854> method_16930(class_6880<class_1959> biome) {
        String name = biome.key().id();
        return new class_5321<>(NAMES.contains(name) ? name : "plains");
    }
}
