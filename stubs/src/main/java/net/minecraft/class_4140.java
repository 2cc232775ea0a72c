// Stand-in for Minecraft's MemoryModuleType.
package net.minecraft;

public record class_4140<U>(String name) {
    public static final class_4140<class_4208> field_18438 = new class_4140<>("home");
    public static final class_4140<class_4208> field_18439 = new class_4140<>("job_site");
    public static final class_4140<class_4208> field_18440 = new class_4140<>("meeting_point");
    /**
     * The game types the walk_target and path memories as WalkTarget and Path.
     */
    public static final class_4140<Object> field_18445 = new class_4140<>("walk_target");
    public static final class_4140<Object> field_18449 = new class_4140<>("path");
}
