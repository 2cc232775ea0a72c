/*
 * Client entrypoint that listens for VillagerWavePayload packets and starts the client-side wave
 * on the entity whose id each packet carries, provided that entity implements WavingVillager.
 */
package lol.danjaye.client;

import lol.danjaye.VillagerWavePayload;
import lol.danjaye.WavingVillager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;

@Environment(EnvType.CLIENT)
public class ExampleModClient implements ClientModInitializer
{
	@Override
	public void onInitializeClient()
	{
		// This entrypoint is suitable for setting up client-specific logic, such as rendering.
        ClientPlayNetworking.registerGlobalReceiver(VillagerWavePayload.TYPE, (payload, context) ->
        {
            System.out.println("CLIENT: Received wave packet for entity ID: " + payload.entityId());
            context.client().execute(() ->
            {
                // When field_1687 is null the task does nothing, so a packet arriving while it is
                // unset is dropped.
                if (context.client().field_1687 != null)
                {
                    class_1297 entity = context.client().field_1687.method_8469(payload.entityId());
                    // An unknown id, or an entity that isn't a WavingVillager, is skipped
                    // silently.
                    if (entity instanceof WavingVillager wavingVillager)
                    {
                        wavingVillager.DanjayesVillagers$clientStartWaving();
                    }
                }
            });
        });
	}
}
