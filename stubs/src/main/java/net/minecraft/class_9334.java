// Stand-in for Minecraft's DataComponentTypes.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9304> field_49633 = new class_9331<>("enchantments");
    public static final class_9331<Integer> field_49629 = new class_9331<>("damage");
    public static final class_9331<class_9304> field_49643 = new class_9331<>("stored_enchantments");
    public static final class_9331<class_9284> field_49616 = new class_9331<>("fireworks");
    public static final class_9331<class_1844> field_49651 = new class_9331<>("potion_contents");
}
