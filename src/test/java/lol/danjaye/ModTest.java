/*
 * Shared base for the tests. Loading the class starts the mod once, and each test object then owns
 * a new server world. The villager and player helpers add entities to that world, tick steps it,
 * and lookAt turns an entity toward a point.
 */
package lol.danjaye;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_5321;
import net.minecraft.class_638;

import stubs.loader.Entrypoints;

/**
 * Starts the mod as the loader stand-in does, and builds the worlds, villagers and players the
 * tests play with.
 */
abstract class ModTest {
    static {
        // Runs when the class loads, before any subclass field initializer creates a villager, so
        // both entrypoints have already run by then.
        Entrypoints.start();
    }

    final class_3218 world = new class_3218();

    class_1646 villager(class_5321<class_3852> profession, int level) {
        class_1646 villager = new class_1646(class_1299.field_6077, world, world.method_30349().method_66874(new class_5321<>("plains")));
        // Replaces the profession at the given level while keeping the plains type built on the
        // line above.
        villager.method_7195(new class_3850(villager.method_7231().comp_3520(), world.method_30349().method_66874(profession), level));
        world.add(villager);
        return villager;
    }

    class_3222 player(double x, double z, class_310 client) {
        class_3222 player = new class_3222(world, "Steve", client);
        player.setPos(x, 0, z);
        world.add(player);
        return player;
    }

    static class_310 client() {
        class_310 client = new class_310();
        client.field_1687 = new class_638();
        return client;
    }

    static void lookAt(class_1297 viewer, class_243 target) {
        class_243 d = target.method_1020(viewer.method_33571());
        // With the viewer at x 8 and the target at the origin, d.x is -8 and d.z is 0, so yaw is
        // atan2(8, 0), which is 90 degrees; pitch comes out negative when the target is above the
        // eyes.
        viewer.yaw = (float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350));
        viewer.pitch = (float) Math.toDegrees(-Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350)));
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            world.tick();
        }
    }
}
