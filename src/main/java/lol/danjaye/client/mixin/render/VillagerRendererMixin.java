/*
 * Copies waving state from each villager entity into its render state at the end of the renderer's
 * state-filling method, so the model mixin can work from the render state alone.
 */
package lol.danjaye.client.mixin.render;

import lol.danjaye.WavingVillager;
import lol.danjaye.client.VillagerStateAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10080;
import net.minecraft.class_1646;
import net.minecraft.class_963;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_963.class)
public class VillagerRendererMixin
{
    @Inject(method = "method_62567(Lnet/minecraft/class_1646;Lnet/minecraft/class_10080;F)V", at = @At("TAIL"))
    private void extractCustomWavingState(class_1646 villager, class_10080 state, float partialTick, CallbackInfo ci)
    {
        VillagerStateAccessor accessor = (VillagerStateAccessor) state;
        // Both casts rely on class_10080 and class_1646 instances implementing these interfaces;
        // one that doesn't throws ClassCastException here.
        WavingVillager wavingVillager = (WavingVillager) villager;
        accessor.setWaving(wavingVillager.DanjayesVillagers$isWaving());
        // partialTick is passed through so the stored progress matches the frame being drawn.
        accessor.setWavingProgress(wavingVillager.DanjayesVillagers$getWavingProgress(partialTick));
    }
}
