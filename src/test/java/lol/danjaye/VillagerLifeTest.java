/*
 * Tests the kid stage the mod inserts between baby and adult, along with breeding, brain setup and
 * the server AI step. A baby whose age reaches 0 becomes a kid that counts ModdedKidTicksRemaining
 * down from 360000 once per tick. A kid has scale 0.6 and speed 1.15 times the adult 0.5, and it
 * graduates back to scale 1 and speed 0.5 when the count hits 0. The helpers build a kid in one
 * tick and read the saved map, the VillagerKid flag and the two attribute values the tests
 * compare.
 */
package lol.danjaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Random;

import lol.danjaye.mixin.VillagerAccessor;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1266;
import net.minecraft.class_1294;
import net.minecraft.class_1646;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_3765;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
import net.minecraft.class_4151;
import net.minecraft.class_4168;
import net.minecraft.class_4170;
import net.minecraft.class_4208;
import net.minecraft.class_5134;
import net.minecraft.class_5321;

import org.junit.jupiter.api.Test;

class VillagerLifeTest extends ModTest {
    /**
     * Age -1 reaches 0 on the next tick, which is the moment the mod catches to make a kid.
     */
    private class_1646 kid() {
        class_1646 villager = villager(class_3852.field_17051, 1);
        villager.method_5614(-1);
        tick(1);
        return villager;
    }

    /**
     * The returned map holds whatever method_5652 wrote, including the ModdedIsKid and
     * ModdedKidTicksRemaining keys.
     */
    private static Map<String, Object> save(class_1646 villager) {
        class_11372 view = new class_11372();
        villager.method_5652(view);
        return view.data;
    }

    private static boolean isKid(class_1646 villager) {
        return ((VillagerKid) villager).isKid();
    }

    private static double scale(class_1646 villager) {
        return villager.method_5996(class_5134.field_47760).method_6194();
    }

    private static double speed(class_1646 villager) {
        return villager.method_5996(class_5134.field_23719).method_6194();
    }

    @Test
    void aSpawnedBabyStartsAtMinus3600AndBreedingPicksTheChildsType() {
        class_1646 baby = villager(class_3852.field_17051, 1);
        baby.method_5614(-24000);
        // The spawn call replaces the -24000 age with -3600.
        baby.method_5943(world, new class_1266(), class_3730.field_16466, null);
        assertEquals(-3600, baby.age);

        world.biome = new net.minecraft.class_6880<>(new class_5321<>("desert"), new net.minecraft.class_1959());
        class_1646 parent = villager(class_3852.field_17051, 1), other = villager(class_3852.field_17051, 1);
        parent.method_7195(new class_3850(world.method_30349().method_66874(new class_5321<>("taiga")), parent.method_7231().comp_3521(), 1));
        other.method_7195(new class_3850(world.method_30349().method_66874(new class_5321<>("snow")), other.method_7231().comp_3521(), 1));
        // Each seed drives one nextDouble. Below 0.5 the child takes the world's desert type,
        // below 0.75 the type of parent (taiga), and otherwise that of other (snow); a draw of 0.6
        // gives taiga. Setting the same seed on parent's random lets java.util.Random predict the
        // draw.
        for (long seed = 0; seed < 12; seed++) {
            double choice = new Random(seed).nextDouble();
            parent.method_59922().setSeed(seed);
            class_1646 child = (class_1646) parent.method_5613(world, other);
            String expected = choice < 0.5 ? "desert" : choice < 0.75 ? "taiga" : "snow";
            assertEquals(expected, child.method_7231().comp_3520().key().id());
            assertSame(world, child.method_37908());
        }
    }

    @Test
    void aBabyAboutToGrowUpBecomesAKidThatCountsDownEachStep() {
        class_1646 villager = villager(class_3852.field_17051, 1);
        villager.method_5614(-2);
        // The first tick only brings age from -2 to -1; the second reaches 0 and starts the kid.
        tick(1);
        assertFalse(isKid(villager));
        tick(1);
        assertTrue(isKid(villager));
        assertEquals(0, villager.age);
        assertEquals(0.6, scale(villager), 1e-9);
        // 0.5 times 1.15 gives 0.575.
        assertEquals(0.5 * 1.15, speed(villager), 1e-9);
        assertEquals(360_000, save(villager).get("ModdedKidTicksRemaining"));
        tick(1);
        assertEquals(359_999, save(villager).get("ModdedKidTicksRemaining"));
    }

    @Test
    void onlyABabyGrowingUpIsInterceptedAndOnlyOnce() {
        class_1646 adult = villager(class_3852.field_17051, 1);
        // Setting an adult's age negative does not make a kid, because only a baby reaching 0 is
        // caught.
        adult.method_5614(0);
        adult.method_5614(-50);
        assertFalse(isKid(adult));

        class_1646 kid = kid();
        tick(5);
        // Five ticks took the count to 359995; going to -1 and back to 0 leaves age at 0 and does
        // not restart the count at 360000.
        kid.method_5614(-1);
        kid.method_5614(0);
        assertEquals(0, kid.age);
        assertEquals(359_995, save(kid).get("ModdedKidTicksRemaining"));
    }

    @Test
    void aKidGraduatesAtZeroAndASaveWithoutTicksGraduatesNextStep() {
        class_1646 kid = villager(class_3852.field_17051, 1);
        // A saved count of 2 lasts two ticks: it is 1 after the first, then 0 with graduation
        // after the second, bringing scale and speed back to 1.0 and 0.5.
        kid.method_5749(new class_11368(Map.of("ModdedIsKid", true, "ModdedKidTicksRemaining", 2)));
        tick(1);
        assertTrue(isKid(kid));
        tick(1);
        assertFalse(isKid(kid));
        assertEquals(1.0, scale(kid), 1e-9);
        assertEquals(0.5, speed(kid), 1e-9);

        class_1646 noTicks = villager(class_3852.field_17051, 1);
        // A save with ModdedIsKid but no count still loads a kid, which graduates on its first
        // tick.
        noTicks.method_5749(new class_11368(Map.of("ModdedIsKid", true)));
        assertTrue(isKid(noTicks));
        tick(1);
        assertFalse(isKid(noTicks));
    }

    @Test
    void kidsNeverBreedTakeOnlyFletcherAndSpeakHigher() {
        class_1646 kid = kid(), adult = villager(class_3852.field_17051, 1);
        // method_19184 is false for the kid and true for the adult.
        assertFalse(kid.method_19184());
        assertTrue(adult.method_19184());

        var professions = world.method_30349().method_30530(net.minecraft.class_7924.field_41234);
        for (class_1646 villager : List.of(kid, adult)) {
            // Each villager is given field_17058 and then field_17055; the kid keeps field_17058
            // while the adult ends on field_17055.
            for (var profession : List.of(class_3852.field_17058, class_3852.field_17055)) {
                var entry = professions.method_46746(profession).orElseThrow();
                villager.method_7195(new class_3850(villager.method_7231().comp_3520(), entry, 1));
            }
        }
        assertEquals(class_3852.field_17058, kid.method_7231().comp_3521().key());
        assertEquals(class_3852.field_17055, adult.method_7231().comp_3521().key());

        class_3414 sound = class_3417.field_15193;
        kid.method_5783(sound, 1.0F, 1.0F);
        kid.method_43077(sound);
        adult.method_43077(sound);
        // Both sound paths, method_5783 and method_43077, raise the kid's pitch from 1.0 to 1.3,
        // while the adult's stays at 1.0.
        assertEquals(1.3F, world.sounds.get(0).pitch(), 1e-6);
        assertEquals(1.3F, world.sounds.get(1).pitch(), 1e-6);
        assertEquals(1.0F, world.sounds.get(2).pitch());
    }

    @Test
    void theKidStateIsSavedAndLoadedWithScaleAndSpeed() {
        Map<String, Object> saved = save(kid());
        assertEquals(true, saved.get("ModdedIsKid"));

        class_1646 loaded = villager(class_3852.field_17051, 1);
        loaded.method_5749(new class_11368(saved));
        assertTrue(isKid(loaded));
        assertEquals(0.6, scale(loaded), 1e-9);
        // Loading restores the kid's scale and speed along with its flag, and keeps the 360000
        // count saved from the fresh kid.
        assertEquals(0.575, speed(loaded), 1e-9);
        assertEquals(360_000, save(loaded).get("ModdedKidTicksRemaining"));

        class_1646 plain = villager(class_3852.field_17051, 1);
        plain.method_5749(new class_11368(Map.of()));
        // An empty load leaves the defaults, false and 0, and these two keys are all that save
        // writes here.
        assertEquals(Map.of("ModdedIsKid", false, "ModdedKidTicksRemaining", 0), save(plain));
    }

    @Test
    void theBrainGetsTheBabyOrAdultScheduleAndActivities() {
        world.timeOfDay = 3000;
        class_1646 villager = villager(class_3852.field_17056, 1);
        // A negative age makes method_18867 build the baby brain, with schedule field_18605 and
        // activity field_18885.
        villager.age = -100;
        class_4095<class_1646> baby = villager.method_18867();
        assertSame(class_4170.field_18605, baby.schedule);
        assertTrue(baby.tasks.containsKey(class_4168.field_18885));
        assertFalse(baby.tasks.containsKey(class_4168.field_18596));
        assertEquals(class_4168.field_18885, baby.activity);

        world.timeOfDay = 2000;
        villager.age = 0;
        class_4095<class_1646> adult = villager.method_18867();
        assertSame(class_4170.field_18606, adult.schedule);
        assertFalse(adult.tasks.containsKey(class_4168.field_18885));
        assertEquals(java.util.Set.of(class_4168.field_18594), adult.coreActivities);
        // Work needs a job site: without one the brain stays idle.
        assertEquals(class_4168.field_18595, adult.activity);
        adult.memories.put(class_4140.field_18439, new class_4208(null, villager.method_24515()));
        // method_19542 re-picks the activity once the field_18439 memory holds the villager's own
        // block, switching it from field_18595 to field_18596.
        adult.method_19542(world, villager);
        assertEquals(class_4168.field_18596, adult.activity);
    }

    @Test
    void theServerAiStepKeepsTheGamesSteps() {
        class_1646 villager = villager(class_3852.field_17056, 1);
        class_3222 player = player(2, 0, client());
        VillagerAccessor accessor = (VillagerAccessor) villager;
        // Setting the four accessor fields and a customer puts the villager in a state that one
        // server AI step must clear or report.
        accessor.setAssignProfessionWhenSpawned(true);
        accessor.setUpdateMerchantTimer(2);
        accessor.setIncreaseProfessionLevelOnUpdate(true);
        accessor.setLastTradedPlayer(player);
        villager.customer = player;

        tick(1);
        assertEquals(1, villager.method_18868().ticks);
        assertFalse(accessor.isAssignProfessionWhenSpawned());
        assertNull(accessor.getLastTradedPlayer());
        // One step sends a message for field_18478 with the player and the villager, then a byte
        // 14 for the villager.
        assertEquals(List.of(List.of(class_4151.field_18478, player, villager), List.of(villager, (byte) 14)), world.sent);
        // The timer waits while the villager trades.
        assertEquals(2, accessor.getUpdateMerchantTimer());

        villager.customer = null;
        // With no customer the timer of 2 runs out over two ticks; the pending level-up then
        // raises the level from 1 to 2 and adds a 200-tick field_5924 effect.
        tick(2);
        assertEquals(2, villager.method_7231().comp_3522());
        assertFalse(accessor.isIncreaseProfessionLevelOnUpdate());
        assertEquals(class_1294.field_5924, villager.effects.getFirst().effect());
        assertEquals(200, villager.effects.getFirst().duration());

        world.raids.add(new class_3765(villager.method_24515()));
        long seed = 0;
        // Finds the first seed whose first nextInt(100) is 0; seeding the villager's random with
        // it makes its first roll of 100 land on 0 during the raid tick, which sends byte 42.
        while (new Random(seed).nextInt(100) != 0) {
            seed++;
        }
        villager.method_59922().setSeed(seed);
        tick(1);
        assertEquals(List.of(villager, (byte) 42), world.sent.getLast());

        class_1646 jobless = villager(class_3852.field_17051, 1);
        // The villager named jobless loses its customer after a single step.
        jobless.customer = player;
        tick(1);
        assertNull(jobless.customer);
    }
}
