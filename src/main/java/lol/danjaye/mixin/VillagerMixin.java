/*
 * Adds a kid stage, a waving animation and an area ability to class_1646, and changes its
 * profession checks, breeding, brain activities and saved data. isKid and kidTicksRemaining are
 * set by setKid, counted down in the replaced method_5958 on the server, and saved and loaded by
 * the two NBT hooks. priestAbility runs from the same tick; a hit calls
 * DanjayesVillagers$startWaving, which sets wavingTicks and sends a VillagerWavePayload to
 * tracking players. The method_5773 hook counts wavingTicks down on every side.
 */
package lol.danjaye.mixin;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import java.util.List;

import lol.danjaye.DanjayesVillagers;
import lol.danjaye.VillagerKid;
import lol.danjaye.VillagerWavePayload;
import lol.danjaye.WavingVillager;
import lol.danjaye.entity.ai.goal.FleeToHomeOnRaidGoal;
import lol.danjaye.entity.ai.goal.FollowWatchingPlayerGoal;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_10209;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1569;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3695;
import net.minecraft.class_3730;
import net.minecraft.class_3765;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_3854;
import net.minecraft.class_4095;
import net.minecraft.class_4129;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4151;
import net.minecraft.class_4168;
import net.minecraft.class_4170;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1646.class)
public class VillagerMixin extends class_1296 implements VillagerKid, WavingVillager {

    /**
     * -60*60 = -3600. Because the value is negative, the AgeableMobMixin hook lets the method_5614
     * call in setStartingAge through unchanged.
     */
    private static final int BABY_AGE_START = -60*60;

    /**
     * 60*60*100 = 360000. setKid(true) loads this into kidTicksRemaining, which drops by one on
     * each server-side method_5958 call.
     */
    private static final int KID_DURATION_TICKS = 60 * 60 * 100;
    /**
     * Separate from the age value. It is saved as ModdedIsKid, blocks method_19184, limits which
     * professions method_7195 accepts, and drives the scale and speed modifiers; EntityMixin reads
     * it to raise sound pitch.
     */
    @Unique private boolean isKid = false;

    @Unique private int kidTicksRemaining = 0;

    /**
     * Using a fixed id lets updateScale remove the modifier it added earlier, so repeated calls
     * leave at most one of each.
     */
    @Unique private static final class_2960 KID_SCALE_MODIFIER_ID =
            DanjayesVillagers.id("kid_scale");

    @Unique private static final class_2960 KID_SPEED_MODIFIER_ID =
            DanjayesVillagers.id("kid_speed");

    /**
     * Mixin does not merge constructors of a mixin class, so this one only lets the class compile.
     */
    protected VillagerMixin(class_1299<? extends class_1296> entityType, class_3218 level) {
        super(entityType, level);
    }

    /**
     * Runs after the constructor has finished, so the selector in field_6201 already exists. The
     * flee goal gets priority number 1 and the follow goal gets 2.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_1299;Lnet/minecraft/class_1937;Lnet/minecraft/class_6880;)V", at = @At("TAIL"))
    private void addGoals(CallbackInfo ci) {
        class_1646 villagerThis = (class_1646) (Object) this;
        ((MobAccessorMixin) villagerThis).getGoalSelector().method_6277(1, new FleeToHomeOnRaidGoal(villagerThis, 0.5));
        ((MobAccessorMixin) villagerThis).getGoalSelector().method_6277(2, new FollowWatchingPlayerGoal(villagerThis));
    }

    /**
     * At the end of method_5943, any villager for which method_6109 is true has its age replaced
     * with -3600.
     */
    @Inject(method = "method_5943", at = @At("TAIL"))
    private void setStartingAge(CallbackInfoReturnable<class_1315> cir) {
        class_1646 villagerThis = (class_1646) (Object) this;
        if (villagerThis.method_6109()) {
            villagerThis.method_5614(BABY_AGE_START);
        }

    }

    /**
     * Counts down once per tick call for field_17055 villagers. At zero the target search runs on
     * every call until a hit resets it to 100.
     */
    @Unique
    int customAbilityCooldown = 100;

    /**
     * Replaces method_5958 entirely. The steps that touch private state go through
     * VillagerAccessor, and the kid timer and then priestAbility run after them.
     */
    @Overwrite
    public void method_5958(class_3218 level) {
        class_1646 villagerThis = (class_1646) (Object) this;
        VillagerAccessor accessor = (VillagerAccessor) villagerThis;
        class_3695 profilerFiller = class_10209.method_64146();

        profilerFiller.method_15396("villagerBrain");
        villagerThis.method_18868().method_19542(level, villagerThis);
        profilerFiller.method_15407();

        if (accessor.isAssignProfessionWhenSpawned()) {
            accessor.setAssignProfessionWhenSpawned(false);
        }

        // The timer only counts while method_18009 is false. Example: a timer at 1 drops to 0 on
        // this call, runs method_16918 once if the flag is set, and then applies field_5924 for
        // 200 at amplifier 0.
        if (!villagerThis.method_18009() && accessor.getUpdateMerchantTimer() > 0) {
            accessor.setUpdateMerchantTimer(accessor.getUpdateMerchantTimer() - 1);
            if (accessor.getUpdateMerchantTimer() <= 0) {
                if (accessor.isIncreaseProfessionLevelOnUpdate()) {
                    accessor.invokeIncreaseMerchantCareer();
                    accessor.setIncreaseProfessionLevelOnUpdate(false);
                }

                villagerThis.method_6092(new class_1293(class_1294.field_5924, 200, 0));
            }
        }

        // The stored player is cleared after the event so this block runs once per stored player.
        class_1657 lastTraded = accessor.getLastTradedPlayer();
        if (lastTraded != null) {
            level.method_19496(class_4151.field_18478, lastTraded, villagerThis);
            level.method_8421(villagerThis, (byte)14);
            accessor.setLastTradedPlayer(null);
        }

        // method_43048(100) == 0 gives a 1 in 100 chance per call. Event 42 is only sent when the
        // raid found at the block position passes method_16504 and fails method_16832.
        if (!villagerThis.method_5987() && villagerThis.method_59922().method_43048(100) == 0) {
            class_3765 raid = level.method_19502(villagerThis.method_24515());
            if (raid != null && raid.method_16504() && !raid.method_16832()) {
                level.method_8421(villagerThis, (byte)42);
            }
        }

        if (villagerThis.method_7231().comp_3521().method_40225(class_3852.field_17051) && villagerThis.method_18009()) {
            accessor.invokeStopTrading();
        }
        // Counts only where method_8608 is false. Example: 360000 reaches 0 after 360000 calls,
        // and setKid(false) then zeroes the timer and removes both modifiers.
        if (!this.method_37908().method_8608()) {
            if (isKid) {
                kidTicksRemaining--;
                if (kidTicksRemaining <= 0) {
                    this.setKid(false);
                }
            }
        }
        priestAbility();
    }
    @Unique
    private void priestAbility() {
        class_1646 villagerThis = (class_1646)(Object)this;
        // Only a profession whose key equals field_17055 runs the ability; any other profession
        // leaves customAbilityCooldown untouched.
        if (villagerThis.method_7231().comp_3521().method_40229().left().get().equals(class_3852.field_17055)) {

            if (customAbilityCooldown > 0) {
                customAbilityCooldown--;
            } else {

                double radius = 8.0;
                // The bounding box is grown by 8 on every side, and only class_1569 instances for
                // which method_5805 is true are kept.
                List<class_1309> nearbyTargets = method_37908().method_8390(class_1309.class, method_5829().method_1014(radius), e -> e instanceof class_1569 && e.method_5805());
                if (!nearbyTargets.isEmpty()) {
                    boolean launchedAnyone = false;

                    for (class_1309 enemy : nearbyTargets) {
                        // pushDir is the unit vector from the villager to the enemy. Only its
                        // horizontal parts are kept, scaled by 0.8, with a fixed 0.9 upward.
                        // Example: an offset of (3, 0, 4) gives pushDir (0.6, 0, 0.8) and a
                        // velocity of (0.48, 0.9, 0.64).
                        class_243 pushDir = enemy.method_19538().method_1020(method_19538()).method_1029();
                        class_243 velocity = new class_243(pushDir.field_1352 * 0.8, 0.9, pushDir.field_1350 * 0.8);

                        // The cast holds because priestAbility is only called from method_5958,
                        // which receives a class_3218.
                        enemy.method_64397((class_3218) method_37908(), method_48923().method_48812(this), 6.0F);

                        enemy.method_18799(velocity);
                        enemy.field_6037 = true;
                        enemy.field_6007 = true;
                        enemy.method_20803(200);

                        launchedAnyone = true;
                    }

                    // launchedAnyone is true whenever the list was non-empty, because every loop
                    // pass sets it.
                    if (launchedAnyone) {
                        this.method_6033(this.method_6063()); // Full heal
                        this.DanjayesVillagers$startWaving(); // Trigger wave logic

                        customAbilityCooldown = 100;

                        // This one-argument call goes through EntityMixin's hook, which raises the
                        // pitch only for kids.
                        this.method_43077(class_3417.field_15193);
                    }
                }
            }
        }
    }

    // Track how long we've been waving
    @Unique private int wavingTicks = 0;
    /**
     * Both wave starters set wavingTicks to this value, and the method_5773 hook lowers it by one
     * per call, so a wave lasts 20 calls.
     */
    @Unique private static final int MAX_WAVE_TICKS = 20; // 1 second animation

    @Override
    public boolean DanjayesVillagers$isWaving() {
        return wavingTicks > 0;
    }
    @Override
    public float DanjayesVillagers$getWavingProgress(float partialTicks) {
        if (!DanjayesVillagers$isWaving()) return 0.0f;

        // Calculate smooth progress for the animation
        float currentTicks = wavingTicks - partialTicks;
        // Example: wavingTicks of 10 with partialTicks of 0.5 gives currentTicks of 9.5 and
        // progress (20 - 9.5) / 20 = 0.525. A fresh wave at 20 with partialTicks of 0 gives 0.
        float progress = (MAX_WAVE_TICKS - currentTicks) / MAX_WAVE_TICKS;
        return Math.clamp(progress, 0.0f, 1.0f);
    }

    // Call this when the ability triggers
    @Override
    public void DanjayesVillagers$startWaving() {
        class_1646 entity = (class_1646)(Object)this;
        // This line runs before the side check, so client calls also log.
        DanjayesVillagers.LOGGER.info("Helo!");
        // Only need to run this logic on the server
        if (entity.method_37908().method_8608()) return;

        // wavingTicks is set only in a class_3218 level. The payload carries the value from
        // method_5628.
        if (entity.method_37908() instanceof class_3218 level) {
            this.wavingTicks = MAX_WAVE_TICKS;

            // Send to all clients tracking this villager
            VillagerWavePayload payload = new VillagerWavePayload(entity.method_5628());

            for (class_3222 player : PlayerLookup.tracking(level, entity.method_24515())) {
                ServerPlayNetworking.send(player, payload);
            }
        }
    }

    @Override
    public void DanjayesVillagers$clientStartWaving() {
        // Sets the counter without a side check or sending anything, so only the local method_5773
        // hook animates it.
        this.wavingTicks = MAX_WAVE_TICKS;
    }

    // Decrement the timer every game tick (runs on both client & server)
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void tickWavingAnimation(CallbackInfo ci) {
        if (wavingTicks > 0) {
            wavingTicks--;
        }
    }

    @Unique
    @Override
    public boolean isKid() {
        return isKid;
    }

    @Unique
    @Override
    public void setKid(boolean isKid) {
        // The flag is written before method_5614(0) so the re-entered AgeableMobMixin hook sees
        // isKid true. Calling setKid(true) again restarts the timer at 360000.
        this.isKid = isKid;

        if (isKid) {
            this.kidTicksRemaining = KID_DURATION_TICKS;
            this.method_5614(0);
            DanjayesVillagers.LOGGER.info("[KidMixin] Became kid, timer set to {}", KID_DURATION_TICKS);
        } else {
            this.kidTicksRemaining = 0;
            DanjayesVillagers.LOGGER.info("[KidMixin] Graduated to adult");
        }

        updateScale();
    }

    @Unique
    private void updateScale() {
        class_1324 scaleAttribute =
                this.method_5996(class_5134.field_47760);

        // If the scale attribute is missing, the method returns before the speed attribute is
        // reached, so neither modifier changes.
        if (scaleAttribute == null) return;

        // Remove old modifier if present
        scaleAttribute.method_6200(KID_SCALE_MODIFIER_ID);

        // Removal always happens and adding only happens for kids, so setKid(false) or loading a
        // false flag strips both modifiers.
        if (isKid) {
            class_1322 modifier =
                    new class_1322(
                            KID_SCALE_MODIFIER_ID,
                            -0.4,
                            class_1322.class_1323.field_6328
                    );
            scaleAttribute.method_26837(modifier);
        }

        class_1324 speedAttribute =
                this.method_5996(class_5134.field_23719);

        if (speedAttribute != null) {
            // Remove old modifier if present
            speedAttribute.method_6200(KID_SPEED_MODIFIER_ID);

            if (isKid) {
                class_1322 speedModifier =
                        new class_1322(
                                KID_SPEED_MODIFIER_ID,
                                0.15, // 15% faster
                                class_1322.class_1323.field_6330
                        );

                speedAttribute.method_26837(speedModifier);
            }
        }

    }
    /**
     * Runs before method_7195, and a cancel skips that method entirely.
     */
    @Inject(
            method = "method_7195",
            at = @At("HEAD"),
            cancellable = true
    )
    private void restrictCustomProfessions(class_3850 newDetails, CallbackInfo ci) {
        class_1646 villager = (class_1646) (Object) this;

        class_5455 registryAccess = villager.method_37908().method_30349();
        class_2378<class_3852> registry =
                registryAccess.method_30530(class_7924.field_41234);

        class_3852 profession = newDetails.comp_3521().comp_349();

        // If the profession is not in the registry, the key is empty and nothing is cancelled.
        // Example: a kid offered any key other than field_17058 is cancelled by isAdultOnlyJob,
        // and an adult offered field_17058 is cancelled by isKidOnlyJob.
        registry.method_29113(profession).ifPresent(currentKey -> {

            boolean isKid = ((VillagerKid) villager).isKid();

            if (!isKid && isKidOnlyJob(currentKey)) {
                ci.cancel();
            }

            if (isKid && isAdultOnlyJob(currentKey)) {
                ci.cancel();
            }

        });
    }

    @Unique
    private boolean isAdultOnlyJob(class_5321<class_3852> key) {
        // This is the exact complement of isKidOnlyJob, so every key is allowed for exactly one of
        // kids and adults.
        return key != class_3852.field_17058;
    }

    @Unique
    private boolean isKidOnlyJob(class_5321<class_3852> key) {
        return key == class_3852.field_17058;
    }

    @Nullable
    @Overwrite
    public class_1646 method_7225(class_3218 level, class_1296 other) {

        // method_43058 gives a value in [0, 1). Below 0.5 the type comes from the biome, from 0.5
        // up to 0.75 it comes from this parent, and otherwise it comes from other. Example: 0.6
        // takes this parent's type.
        double choice = this.field_5974.method_43058();
        class_6880<class_3854> typeHolder;

        if (choice < 0.5) {
            // Biome-based type
            typeHolder =
                    level.method_30349().method_66874(
                            class_3854.method_16930(
                                    level.method_23753(this.method_24515())));
        }
        else if (choice < 0.75) {
            // Take parent type (this)
            class_1646 parentThis = (class_1646)(Object)this;
            typeHolder = parentThis.method_7231().comp_3520();
        }
        else {
            // Take other parent type
            class_1646 parentOther = (class_1646)other;
            // This branch needs other to be a class_1646 for the cast to succeed.
            typeHolder = parentOther.method_7231().comp_3520();
        }

        class_1646 villager = new class_1646(
                class_1299.field_6077,
                level,
                typeHolder
        );

        // Calls method_5943 with field_16466 and null data, which also fires setStartingAge on the
        // child. The child is not added to the level here.
        villager.method_5943(
                level,
                level.method_8404(villager.method_24515()),
                class_3730.field_16466,
                null
        );

        return villager;
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void saveKidState(class_11372 output, CallbackInfo ci) {
        output.method_71472("ModdedIsKid", this.isKid);
        output.method_71465("ModdedKidTicksRemaining", this.kidTicksRemaining);
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void loadKidState(class_11368 input, CallbackInfo ci) {
        // Each key is applied only if it is present, so a save without the keys leaves isKid false
        // and the timer at 0. The fields are set directly rather than through setKid, so
        // method_5614 is not called.
        input.method_71426("ModdedIsKid", Codec.BOOL).ifPresent(val -> {
            this.isKid = val;
            updateScale();
        });
        input.method_71426("ModdedKidTicksRemaining", Codec.INT).ifPresent(val -> this.kidTicksRemaining = val);
    }

    // Replaces the brain activity registration, picking the schedule by age
    @Redirect(
            method = "method_18867",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1646;method_19174(Lnet/minecraft/class_4095;)V")
    )
    private void redirectRegisterBrainGoals(class_1646 villager, class_4095<class_1646> brain) {
        class_6880<class_3852> villagerHolder = villager.method_7231().comp_3521();
        // The branch is chosen by method_6109 each time this runs. Young villagers get field_18605
        // and field_18885, and others get field_18606 and field_18596 gated on memory field_18439.
        if (villager.method_6109()) {
            brain.method_18884(class_4170.field_18605);
            brain.method_18881(class_4168.field_18885, class_4129.method_19990(0.5F));
        } else {
            brain.method_18884(class_4170.field_18606);
            brain.method_24529(class_4168.field_18596, class_4129.method_19021(villagerHolder, 0.5F), ImmutableSet.of(Pair.of(class_4140.field_18439, class_4141.field_18456)));
        }
        brain.method_18881(class_4168.field_18594, class_4129.method_19020(villagerHolder, 0.5F));
        brain.method_24529(class_4168.field_18598, class_4129.method_19023(villagerHolder, 0.5F), ImmutableSet.of(Pair.of(class_4140.field_18440, class_4141.field_18456)));
        brain.method_18881(class_4168.field_18597, class_4129.method_19022(villagerHolder, 0.5F));
        brain.method_18881(class_4168.field_18595, class_4129.method_19024(villagerHolder, 0.5F));
        brain.method_18881(class_4168.field_19042, class_4129.method_19991(villagerHolder, 0.5F));
        brain.method_18881(class_4168.field_19041, class_4129.method_19992(villagerHolder, 0.5F));
        brain.method_18881(class_4168.field_19043, class_4129.method_19993(villagerHolder, 0.5F));
        // field_18594 becomes the core activity, and field_18595 becomes both the default and the
        // active activity, before the schedule update reads the level's two time values.
        brain.method_18890(ImmutableSet.of(class_4168.field_18594));
        brain.method_18897(class_4168.field_18595);
        brain.method_24526(class_4168.field_18595);
        brain.method_18871(villager.method_37908().method_8532(), villager.method_37908().method_8510());
    }

    @Inject(method = "method_19184",at = @At("HEAD"), cancellable = true)
    private void canBreedInject(CallbackInfoReturnable<Boolean> cir) {
        // Kids always return false here; for every other villager the original method_19184 runs.
        if (isKid) {
            cir.setReturnValue(false);
        }
    }

    @Overwrite
    @Nullable
    public class_1296 method_5613(class_3218 level, class_1296 other) {
        // Delegating here means both breeding entry points share the random type choice in
        // method_7225.
        return this.method_7225(level, other);
    }

}
