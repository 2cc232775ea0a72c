/*
 * Adds a waving flag and progress to every class_10080 and implements VillagerStateAccessor over
 * them, which is what makes the casts in both render mixins succeed.
 */
package lol.danjaye.client.mixin.villager;

import lol.danjaye.client.VillagerStateAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10080;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Environment(EnvType.CLIENT)
@Mixin(class_10080.class)
public class VillagerRenderStateMixin implements VillagerStateAccessor
{
    @Unique
    private boolean isWaving;
    @Unique
    private float wavingProgress;

    @Override
    public boolean isWaving()
    {
        return this.isWaving;
    }

    @Override
    public float getWavingProgress()
    {
        return this.wavingProgress;
    }

    @Override
    public void setWaving(boolean waving)
    {
        this.isWaving = waving;
    }

    @Override
    public void setWavingProgress(float progress)
    {
        this.wavingProgress = progress;
    }
}
