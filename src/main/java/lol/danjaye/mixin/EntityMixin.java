package lol.danjaye.mixin;

import lol.danjaye.VillagerKid;

import net.minecraft.class_1297;
import net.minecraft.class_3414;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class EntityMixin {

    /** Replays single-argument Entity.playSound(SoundEvent) calls at a raised pitch for kids */
    @Inject(
            method = "method_43077(Lnet/minecraft/class_3414;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void kidPitchOneArg(class_3414 soundEvent, CallbackInfo ci) {
        // Re-issuing through method_5783 goes through kidPitchTwoArg below, which raises the
        // pitch once, so a kid's one-argument sounds play at 1.3.
        if ((class_1297)(Object)this instanceof VillagerKid kid) {
            if (!kid.isKid()) return;
            ci.cancel();
            ((class_1297)(Object)this).method_5783(soundEvent, 1.0f, 1.0f);
        }
    }

    /** Raises the pitch argument of Entity.playSound(SoundEvent, float, float) calls for kids */
    @ModifyArg(
            method = "method_5783(Lnet/minecraft/class_3414;FF)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1937;method_43128(Lnet/minecraft/class_1297;DDDLnet/minecraft/class_3414;Lnet/minecraft/class_3419;FF)V"
            ),
            index = 7
    )
    private float kidPitchTwoArg(float pitch) {
        // Index 7 is the last float of the method_43128 descriptor, the pitch; e.g. 1.0 becomes
        // 1.3 for a kid.
        if ((class_1297)(Object)this instanceof VillagerKid kid) {
            if (!kid.isKid()) return pitch; // leave adults alone
            return pitch * 1.3f;
        }
        return pitch;
    }
}
