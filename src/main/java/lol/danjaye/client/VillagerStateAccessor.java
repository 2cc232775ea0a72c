/*
 * Waving flag and progress held on a render state: VillagerRendererMixin writes them,
 * VillagerModelMixin reads them.
 */
package lol.danjaye.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface VillagerStateAccessor
{
    boolean isWaving();
    float getWavingProgress();

    void setWaving(boolean waving);
    void setWavingProgress(float progress);
}
