// Stand-in for Minecraft's Raid: its center and the state flags the mod asks.
package net.minecraft;

public class class_3765 {
    public final class_2338 center;
    public boolean active = true;
    public boolean finished;
    public boolean spawned;

    public class_3765(class_2338 center) {
        this.center = center;
    }

    public boolean method_16504() {
        return active;
    }

    public boolean method_16832() {
        return finished;
    }

    public boolean method_20021() {
        return spawned;
    }
}
