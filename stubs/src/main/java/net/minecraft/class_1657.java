// Stand-in for Minecraft's PlayerEntity: a named living entity.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final String name;

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
    }

    public class_2561 method_5477() {
        return () -> name;
    }
}
