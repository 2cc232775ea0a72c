// Stand-in for Fabric Loader's API: the mod's common ("main") entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
