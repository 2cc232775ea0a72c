// Stand-in for Fabric API's TradeOfferHelper: appends the factories a caller adds to the game's
// array for that profession and level, creating the entry when there is none.
package net.fabricmc.fabric.api.object.builder.v1.trade;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5321;

public final class TradeOfferHelper {
    public static void registerVillagerOffers(class_5321<class_3852> profession, int level, Consumer<List<class_3853.class_1652>> factories) {
        List<class_3853.class_1652> added = new ArrayList<>();
        factories.accept(added);
        var levels = class_3853.field_17067.computeIfAbsent(profession, key -> new Int2ObjectOpenHashMap<>());
        class_3853.class_1652[] old = levels.getOrDefault(level, new class_3853.class_1652[0]);
        levels.put(level, Stream.concat(Arrays.stream(old), added.stream()).toArray(class_3853.class_1652[]::new));
    }
}
