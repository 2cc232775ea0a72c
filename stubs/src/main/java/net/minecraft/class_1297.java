// Stand-in for Minecraft's Entity: id, position, box, look, velocity and fire in a world, and its sounds.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private static int nextId;

    public final class_1299<?> type;
    protected final class_1937 world;
    public int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    public class_243 pos = new class_243(0, 0, 0);
    public class_243 velocity = new class_243(0, 0, 0);
    public float yaw;
    public float pitch;
    public int fireTicks;
    public boolean field_6037;
    public boolean field_6007;
    protected final class_5819 field_5974 = new class_5819();

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public void setPos(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    public class_1937 method_37908() {
        return world;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_243 method_19538() {
        return pos;
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public class_238 method_5829() {
        double half = type.width() / 2;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half, pos.field_1352 + half, pos.field_1351 + type.height(), pos.field_1350 + half);
    }

    public float method_17682() {
        return type.height();
    }

    public class_243 method_33571() {
        return pos.method_1031(0, type.eyeHeight(), 0);
    }

    public class_243 method_5720() {
        double pitchRad = Math.toRadians(pitch), yawRad = Math.toRadians(-yaw);
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public double method_5858(class_1297 other) {
        class_243 d = pos.method_1020(other.pos);
        return d.method_1026(d);
    }

    /**
     * Always true here; Minecraft's entity is alive until it is removed.
     */
    public boolean method_5805() {
        return true;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_20803(int ticks) {
        this.fireTicks = ticks;
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    public class_5819 method_59922() {
        return field_5974;
    }

    /**
     * Empty here; Minecraft's entity tick runs its base tick, such as burning down fire ticks.
     */
    public void method_5773() {
    }

    public void method_43077(class_3414 sound) {
        this.method_5783(sound, 1.0F, 1.0F);
    }

    /**
     * Fixed category, no silence check; Minecraft's skips silent entities and uses the entity's
     * own category.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound, class_3419.field_15254, volume, pitch);
    }
}
