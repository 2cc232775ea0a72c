// Stand-in for Minecraft's Activity.
package net.minecraft;

public record class_4168(String name) {
    public static final class_4168 field_18594 = new class_4168("core");
    public static final class_4168 field_18595 = new class_4168("idle");
    public static final class_4168 field_18596 = new class_4168("work");
    public static final class_4168 field_18597 = new class_4168("rest");
    public static final class_4168 field_18598 = new class_4168("meet");
    public static final class_4168 field_18885 = new class_4168("play");
    public static final class_4168 field_19041 = new class_4168("raid");
    public static final class_4168 field_19042 = new class_4168("pre_raid");
    public static final class_4168 field_19043 = new class_4168("hide");
}
