// Stand-in for Minecraft's Registries: the point-of-interest types.
package net.minecraft;

public class class_7923 {
    /**
     * Holds only three of Minecraft's many point-of-interest types.
     */
    public static final class_2378<class_4158> field_41128 = new class_2378<>();

    static {
        field_41128.add(class_7477.field_39281, new class_4158());
        field_41128.add(class_7477.field_39287, new class_4158());
        field_41128.add(class_7477.field_39291, new class_4158());
    }
}
