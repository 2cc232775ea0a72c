// Stand-in for Minecraft's EntityNavigation: records where it was sent, and at what speed; idle with no target.
package net.minecraft;

public class class_1408 {
    public class_2338 target;
    public double speed;

    public boolean method_6335(class_1297 entity, double speed) {
        return this.method_6337(entity.pos.field_1352, entity.pos.field_1351, entity.pos.field_1350, speed);
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = class_2338.ofFloored(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean method_6357() {
        return this.target == null;
    }

    public void method_6340() {
        this.target = null;
    }
}
