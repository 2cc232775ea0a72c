// Stand-in for Minecraft's VillagerTaskListProvider: each task list is a plain list naming it.
package net.minecraft;

import com.google.common.collect.ImmutableList;

public class class_4129 {
    /**
     * Yields one descriptive string, where Minecraft returns prioritized task pairs, so nothing
     * here runs any behaviour.
     */
    private static ImmutableList<String> tasks(String name, float speed) {
        return ImmutableList.of(name + " tasks at speed " + speed);
    }

    public static ImmutableList<String> method_19020(class_6880<class_3852> profession, float speed) {
        return tasks("core", speed);
    }

    public static ImmutableList<String> method_19021(class_6880<class_3852> profession, float speed) {
        return tasks(profession.key().id() + " work", speed);
    }

    public static ImmutableList<String> method_19022(class_6880<class_3852> profession, float speed) {
        return tasks("rest", speed);
    }

    public static ImmutableList<String> method_19023(class_6880<class_3852> profession, float speed) {
        return tasks("meet", speed);
    }

    public static ImmutableList<String> method_19024(class_6880<class_3852> profession, float speed) {
        return tasks("idle", speed);
    }

    public static ImmutableList<String> method_19991(class_6880<class_3852> profession, float speed) {
        return tasks("pre-raid", speed);
    }

    public static ImmutableList<String> method_19992(class_6880<class_3852> profession, float speed) {
        return tasks("raid", speed);
    }

    public static ImmutableList<String> method_19993(class_6880<class_3852> profession, float speed) {
        return tasks("hide", speed);
    }

    public static ImmutableList<String> method_19990(float speed) {
        return tasks("play", speed);
    }
}
