/*
 * Hooks the start of method_5614 on class_1296. When a VillagerKid moves to a non-negative age
 * while method_6109 is still true, the call is cancelled and the entity becomes a kid instead.
 */
package lol.danjaye.mixin;

import lol.danjaye.VillagerKid;

import net.minecraft.class_1296;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1296.class)
public class AgeableMobMixin {

    @Inject(method = "method_5614", at = @At("HEAD"), cancellable = true)
    private void interceptBabyToAdult(int age, CallbackInfo ci) {
        class_1296 self = (class_1296) (Object) this;

        if (!(self instanceof VillagerKid kid)) {
            return;
        }

        if (age >= 0 && self.method_6109()) {
            // setKid(true) sets the flag before it calls method_5614(0), so that nested call
            // passes through here and is not cancelled.
            if (!kid.isKid()) {
                ci.cancel();
                kid.setKid(true);
            }
        }
    }
}
