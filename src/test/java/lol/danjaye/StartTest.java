/*
 * Checks that both mixin configs and both entrypoints took effect. A new villager implements the
 * two mod interfaces, a new class_10080 implements the client accessor, and the wave payload's
 * codec and client receiver are already registered at start-up.
 */
package lol.danjaye;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lol.danjaye.client.VillagerStateAccessor;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_10080;
import net.minecraft.class_3852;

import org.junit.jupiter.api.Test;

class StartTest extends ModTest {
    @Test
    void bothMixinConfigsApplyAndBothEntrypointsRan() {
        var villager = villager(class_3852.field_17051, 1);
        assertInstanceOf(VillagerKid.class, villager);
        assertInstanceOf(WavingVillager.class, villager);
        // This check covers the client mixin config, and the two villager checks cover the main
        // one.
        assertInstanceOf(VillagerStateAccessor.class, new class_10080());
        // main: the payload type is registered; client: the receiver is taken, so a second one is refused.
        assertTrue(PayloadTypeRegistry.playS2C().codecs.containsKey(VillagerWavePayload.TYPE));
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(VillagerWavePayload.TYPE, (payload, context) -> { }));
    }
}
