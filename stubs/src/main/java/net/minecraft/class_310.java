// Stand-in for Minecraft's MinecraftClient: its world, and tasks run on its thread (here, at once).
package net.minecraft;

public class class_310 {
    public class_638 field_1687;

    public void execute(Runnable task) {
        task.run();
    }
}
