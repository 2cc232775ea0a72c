/*
 * Tests the villager wave on both sides. startWaving on a server villager sends a payload that a
 * client applies to the entity with the same id in its own world. On a client the wave lasts 20
 * client-world ticks, and the renderer copies its progress into a class_10080 state that
 * method_62123 uses to pose the model's arms. The numbers fit progress = (ticks since start +
 * partial tick) / 20, clamped to 1.
 */
package lol.danjaye;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lol.danjaye.client.VillagerStateAccessor;

import net.minecraft.class_10080;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_310;
import net.minecraft.class_3852;
import net.minecraft.class_620;
import net.minecraft.class_963;

import org.junit.jupiter.api.Test;

class WaveTest extends ModTest {
    /**
     * The copy takes the server villager's type and the given id, which is the id a received
     * payload is matched by.
     */
    private class_1646 clientCopy(class_310 client, class_1646 server, int id) {
        class_1646 copy = new class_1646(class_1299.field_6077, client.field_1687, server.method_7231().comp_3520());
        copy.id = id;
        client.field_1687.add(copy);
        return copy;
    }

    @Test
    void aWavingServerVillagerReachesTrackingClientsOnly() {
        class_1646 villager = villager(class_3852.field_17055, 1);
        class_310 near = client(), far = client(), stranger = client();
        player(20, 0, near);
        player(500, 0, far);
        // The stranger's player is close, at (10, 10), but its only copy has an id 1000 higher
        // than the villager's.
        player(10, 10, stranger);
        class_1646 nearCopy = clientCopy(near, villager, villager.id);
        class_1646 farCopy = clientCopy(far, villager, villager.id);
        class_1646 otherVillager = clientCopy(stranger, villager, villager.id + 1000);

        ((WavingVillager) villager).DanjayesVillagers$startWaving();

        assertTrue(((WavingVillager) villager).DanjayesVillagers$isWaving());
        assertTrue(((WavingVillager) nearCopy).DanjayesVillagers$isWaving());
        // The client whose player is at x 500 does not get the wave, while the one at x 20 does.
        assertFalse(((WavingVillager) farCopy).DanjayesVillagers$isWaving());
        // The stranger's client has no entity under that id: the payload is ignored.
        assertFalse(((WavingVillager) otherVillager).DanjayesVillagers$isWaving());
    }

    @Test
    void theWaveRunsDownAndPosesTheArms() {
        class_310 client = client();
        class_1646 villager = clientCopy(client, villager(class_3852.field_17051, 1), 7);
        WavingVillager waving = (WavingVillager) villager;
        waving.DanjayesVillagers$clientStartWaving();
        for (int i = 0; i < 10; i++) {
            client.field_1687.tick();
        }

        class_10080 state = new class_10080();
        new class_963().method_62567(villager, state, 0.0F);
        class_620 model = new class_620();
        model.method_62123(state);

        VillagerStateAccessor accessor = (VillagerStateAccessor) state;
        assertTrue(accessor.isWaving());
        // Ten ticks with partial tick 0 give 10 / 20 = 0.5.
        assertEquals(0.5F, accessor.getWavingProgress(), 1e-6);
        assertEquals(-2.25F, model.arms().field_3654, 1e-5);
        assertEquals((float) Math.cos(20.0) * 0.35F, model.arms().field_3674, 1e-5);

        // Near the end the progress is clamped to 1, the arms sink back and stop waving.
        for (int i = 0; i < 9; i++) {
            client.field_1687.tick();
        }
        // After 19 ticks, a partial tick of 1.5 gives (19 + 1.5) / 20 = 1.025, which is clamped to
        // 1.
        assertEquals(1.0F, waving.DanjayesVillagers$getWavingProgress(1.5F));
        new class_963().method_62567(villager, state, 1.5F);
        model.method_62123(state);
        assertEquals(-0.75F, model.arms().field_3654, 1e-5);
        assertEquals(0.0F, model.arms().field_3674);

        // The 20th tick ends the wave, and progress then reads 0.
        client.field_1687.tick();
        assertFalse(waving.DanjayesVillagers$isWaving());
        assertEquals(0.0F, waving.DanjayesVillagers$getWavingProgress(0.0F));
    }
}
