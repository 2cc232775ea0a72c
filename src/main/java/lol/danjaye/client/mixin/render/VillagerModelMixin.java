/*
 * Poses one model part for a waving villager from the values VillagerRenderStateMixin adds to the
 * render state: field_3654 follows a sine lift over the progress and field_3674 oscillates only in
 * its middle section.
 */
package lol.danjaye.client.mixin.render;

import lol.danjaye.client.VillagerStateAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10080;
import net.minecraft.class_3532;
import net.minecraft.class_620;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_620.class)
public class VillagerModelMixin
{
    @Shadow
    @Final
    private class_630 field_55117;

    /**
     * TAIL injection runs after the method's own body, so these writes override whatever it set on
     * the part.
     */
    @Inject(method = "method_62123(Lnet/minecraft/class_10080;)V", at = @At("TAIL"))
    private void applyWavingAnimation(class_10080 renderState, CallbackInfo ci)
    {
        VillagerStateAccessor state = (VillagerStateAccessor) renderState;
        if (state.isWaving())
        {
            float progress = state.getWavingProgress();
            float raiseAmount = class_3532.method_15374(progress * (float) Math.PI);
            // raiseAmount is the sine of progress times pi: progress 0 gives -0.75, progress 0.5
            // gives sin(pi/2) = 1 and -0.75 - 1.5 = -2.25.
            this.field_55117.field_3654 = -0.75F - (raiseAmount * 1.5F);

            if (progress > 0.15F && progress < 0.85F)
            {
                float waveSpeed = 40.0F;
                float waveIntensity = 0.35F;
                // Example: progress 0.5 gives cos(20) ≈ 0.41, times 0.35 ≈ 0.14; the result always
                // stays within ±0.35.
                this.field_55117.field_3674 = class_3532.method_15362(progress * waveSpeed) * waveIntensity;
            }
            else
            {
                // Outside 0.15 to 0.85 the value is written as 0 instead of keeping the last
                // oscillation value.
                this.field_55117.field_3674 = 0.0F;
            }
        }
    }
}
