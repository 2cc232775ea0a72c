// Stand-in for Minecraft's EntityType: the size of each kind of entity.
package net.minecraft;

public record class_1299<T extends class_1297>(float width, float height, float eyeHeight) {
    public static final class_1299<class_1646> field_6077 = new class_1299<>(0.6F, 1.95F, 1.62F);
    public static final class_1299<class_1642> field_6051 = new class_1299<>(0.6F, 1.95F, 1.74F);
    public static final class_1299<class_1657> field_6097 = new class_1299<>(0.6F, 1.8F, 1.62F);
}
