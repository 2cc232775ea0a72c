// Stand-in for Minecraft's RegistryEntry: a registered value under its key.
package net.minecraft;

import com.mojang.datafixers.util.Either;

public record class_6880<T>(class_5321<T> key, T comp_349) {
    public static <T> class_6880<T> of(String id, T value) {
        return new class_6880<>(new class_5321<>(id), value);
    }

    public boolean method_40225(class_5321<T> key) {
        return this.key.equals(key);
    }

    public Either<class_5321<T>, T> method_40229() {
        return Either.left(key);
    }
}
