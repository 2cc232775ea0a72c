// Stand-in for Minecraft's World: a list of entities ticked in turn, its time, one biome, and the
// sounds played in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class class_1937 {
    public record Sound(class_3414 sound, float volume, float pitch) {
    }

    public final List<class_1297> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public class_6880<class_1959> biome = class_6880.of("plains", new class_1959());
    public long time;
    public long timeOfDay;

    public void add(class_1297 entity) {
        entities.add(entity);
    }

    public void tick() {
        time++;
        timeOfDay++;
        List.copyOf(entities).forEach(class_1297::method_5773);
    }

    /**
     * Always false, so every world here acts as a server world.
     */
    public boolean method_8608() {
        return false;
    }

    public long method_8510() {
        return time;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public class_5455 method_30349() {
        return class_5455.INSTANCE;
    }

    /**
     * One biome for every position.
     */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    public class_1266 method_8404(class_2338 pos) {
        return new class_1266();
    }

    public class_1297 method_8469(int id) {
        return entities.stream().filter(e -> e.method_5628() == id).findFirst().orElse(null);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.method_5829().method_994(box) && predicate.test(e)).toList();
    }

    public List<class_1657> method_18456() {
        return entities.stream().filter(e -> e instanceof class_1657).map(e -> (class_1657) e).toList();
    }

    public void method_8421(class_1297 entity, byte status) {
    }

    /**
     * Only records the sound; the excluded entity, position and category are ignored, unlike
     * Minecraft.
     */
    public void method_43128(class_1297 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, volume, pitch));
    }
}
