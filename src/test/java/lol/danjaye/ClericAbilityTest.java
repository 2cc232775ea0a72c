/*
 * Checks the cleric villager's area attack on monsters by placing zombies around a level-1 cleric
 * at the origin and stepping ModTest's world tick by tick. The first test lets the cooldown run
 * out so the hit lands on tick 101. It then reads each zombie's health, push, flags and fire time,
 * the cleric's wave and the last sound, and waits 101 more ticks for a second hit. The second test
 * shows that with no monster the ability waits ready instead of restarting its cooldown, and that
 * a villager of another profession does not fire it.
 */
package lol.danjaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_3417;
import net.minecraft.class_3852;

import org.junit.jupiter.api.Test;

class ClericAbilityTest extends ModTest {
    private class_1642 zombie(double x, double z) {
        class_1642 zombie = new class_1642(class_1299.field_6051, world);
        zombie.setPos(x, 0, z);
        world.add(zombie);
        return zombie;
    }

    @Test
    void afterItsCooldownAClericLaunchesMonstersInItsGrownBox() {
        class_1646 cleric = villager(class_3852.field_17055, 1);
        cleric.method_6033(5.0F);
        player(3, 0, client());
        class_1642 east = zombie(5, 0);
        class_1642 corner = zombie(7, 7);
        // At 8.7 on x this zombie is missed, while the one at (7, 7) is hit, so on x the box
        // reaches past 7 but stops short of 8.7.
        class_1642 outside = zombie(8.7, 0);

        tick(100);
        assertEquals(20.0F, east.health);

        tick(1);
        assertEquals(14.0F, east.health);
        assertSame(cleric, east.lastDamageSource.attacker());
        assertEquals(0.8, east.velocity.field_1352, 1e-9);
        assertEquals(0.9, east.velocity.field_1351, 1e-9);
        assertEquals(0.0, east.velocity.field_1350, 1e-9);
        assertTrue(east.field_6037 && east.field_6007);
        assertEquals(200, east.fireTicks);
        // A box, not a sphere: the corner zombie is more than 8 blocks away and is still hit.
        assertEquals(14.0F, corner.health);
        assertEquals(20.0F, outside.health);
        assertEquals(20.0F, cleric.health);
        assertTrue(((WavingVillager) cleric).DanjayesVillagers$isWaving());
        assertEquals(class_3417.field_15193, world.sounds.getLast().sound());

        // The cooldown starts again at 100.
        tick(100);
        assertEquals(14.0F, east.health);
        tick(1);
        assertEquals(8.0F, east.health);
    }

    @Test
    void withNoMonsterTheAbilityWaitsAtZeroAndOnlyClericsUseIt() {
        class_1646 cleric = villager(class_3852.field_17055, 1);
        villager(class_3852.field_17056, 1);
        // The zombie arrives only after 150 idle ticks and is still hit on the next tick, so the
        // cooldown stayed spent at zero rather than restarting.
        tick(150);
        class_1642 zombie = zombie(2, 0);
        tick(1);
        assertEquals(14.0F, zombie.health);
        assertEquals(20.0F, cleric.health);
        assertEquals(1, world.sounds.size());
    }
}
