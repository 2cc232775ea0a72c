/*
 * Tests the two villager goals the mod adds, following a player who stares and fleeing home during
 * a raid, by ticking ModTest's world and reading the villager's navigation target and speed. Each
 * test starts with one villager of profession field_17056 at the origin, and players aim at a
 * point 0.975 above its feet with lookAt. The stare count grows once per tick and must reach 40
 * unbroken ticks. The flee goal prefers the remembered home over the nearest home POI and stops
 * when the raid is finished or was never spawned.
 */
package lol.danjaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.class_1646;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3765;
import net.minecraft.class_3852;
import net.minecraft.class_4140;
import net.minecraft.class_4208;
import net.minecraft.class_7477;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class GoalsTest extends ModTest {
    /**
     * JUnit Jupiter makes a new test object per test method, so each test gets its own world from
     * ModTest and a fresh level-1 villager in it.
     */
    private final class_1646 villager = villager(class_3852.field_17056, 1);
    private final class_243 villagerCenter = new class_243(0, 0.975, 0);

    @Test
    void aVillagerFollowsAPlayerWhoStaresAtItFor40Checks() {
        class_3222 player = player(8, 0, client());
        lookAt(player, villagerCenter);
        tick(39);
        assertNull(villager.method_5942().target);
        tick(1);
        // On the 40th tick the villager paths to the player's block at speed 0.5 and keeps looking
        // at the player.
        assertEquals(player.method_24515(), villager.method_5942().target);
        assertEquals(0.5, villager.method_5942().speed);
        assertSame(player, villager.method_5988().target);

        // Within 4 blocks it halts.
        player.setPos(3, 0, 0);
        // Moving the player changes the angles needed, so lookAt is called again; the stare still
        // holds at 3 blocks, and only the distance ends the follow.
        lookAt(player, villagerCenter);
        tick(1);
        assertNull(villager.method_5942().target);

        // Looking away stops it, and the stare starts again from zero.
        player.setPos(8, 0, 0);
        // A 20-degree turn breaks the stare; the next test shows that 13 degrees still counts
        // while 15 does not.
        player.yaw += 20;
        tick(1);
        lookAt(player, villagerCenter);
        tick(39);
        assertNull(villager.method_5942().target);
        tick(1);
        assertEquals(player.method_24515(), villager.method_5942().target);

        // A player who leaves the 12-block range is no longer followed.
        player.setPos(13, 0, 0);
        lookAt(player, villagerCenter);
        tick(1);
        assertNull(villager.method_5942().target);
        // Even after 60 ticks, well past the 40 needed, a player staring from 13 blocks is not
        // followed.
        tick(60);
        assertNull(villager.method_5942().target);
    }

    @Test
    void aGlanceWithinTheThresholdCountsAndADeadPlayerIsNotFollowed() {
        class_3222 player = player(0, 8, client());
        lookAt(player, villagerCenter);
        // Being 13 degrees off the exact line still counts as staring.
        player.yaw += 13;
        tick(40);
        assertEquals(player.method_24515(), villager.method_5942().target);
        player.health = 0;
        tick(1);
        assertNull(villager.method_5942().target);
        player.health = 20;
        // At 15 degrees off, 80 ticks bring no follow even though the player is alive again.
        player.yaw += 2;
        tick(80);
        assertNull(villager.method_5942().target);
    }

    @Test
    void inARaidAVillagerFleesToItsRememberedHomeFirst() {
        class_3765 raid = new class_3765(new class_2338(0, 0, 0));
        raid.spawned = true;
        world.raids.add(raid);
        var home = class_7923.field_41128.method_46746(class_7477.field_39291).orElseThrow();
        world.method_19494().points.put(new class_2338(20, 0, 5), home);
        world.method_19494().points.put(new class_2338(30, 0, 0), home);
        // A POI of another type sits nearer than either home, about 2.8 blocks away, and is not
        // chosen.
        world.method_19494().points.put(new class_2338(2, 0, 2), class_7923.field_41128.method_46746(class_7477.field_39281).orElseThrow());
        // The remembered home at (10, 0, 0) wins even though home POIs exist in the world.
        villager.method_18868().memories.put(class_4140.field_18438, new class_4208(null, new class_2338(10, 0, 0)));

        tick(1);
        assertEquals(new class_2338(10, 0, 0), villager.method_5942().target);
        assertEquals(0.5, villager.method_5942().speed);

        // Navigation goes idle short of home: the goal stops, then starts again and paths anew.
        villager.method_5942().target = null;
        tick(2);
        assertEquals(new class_2338(10, 0, 0), villager.method_5942().target);

        // The raid ends: the villager stops; with no remembered home it looks for the nearest home.
        raid.finished = true;
        tick(1);
        assertNull(villager.method_5942().target);
        villager.method_18868().memories.clear();
        raid.finished = false;
        tick(1);
        // With no memory the nearer home wins: (20, 0, 5) is about 20.6 blocks away, (30, 0, 0) is
        // 30.
        assertEquals(new class_2338(20, 0, 5), villager.method_5942().target);
    }

    @Test
    void withNoHomeOrNoSpawnedRaidItDoesNotFlee() {
        class_3765 raid = new class_3765(new class_2338(0, 0, 0));
        world.raids.add(raid);
        world.method_19494().points.put(new class_2338(20, 0, 0), class_7923.field_41128.method_46746(class_7477.field_39291).orElseThrow());
        // The raid exists but was not spawned, so a home alone does not start the flee.
        tick(1);
        assertNull(villager.method_5942().target);
        raid.spawned = true;
        world.method_19494().points.clear();
        // The raid is now spawned, but with no POI and no memory there is nowhere to flee to.
        tick(1);
        assertNull(villager.method_5942().target);
    }
}
