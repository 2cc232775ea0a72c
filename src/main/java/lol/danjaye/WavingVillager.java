/*
 * Waving flag, progress for a given partial tick and two start calls; the client one is what the
 * wave packet receiver invokes.
 */
package lol.danjaye;

public interface WavingVillager {
    boolean DanjayesVillagers$isWaving();
    float DanjayesVillagers$getWavingProgress(float partialTick);
    void DanjayesVillagers$startWaving();

    void DanjayesVillagers$clientStartWaving();
}
