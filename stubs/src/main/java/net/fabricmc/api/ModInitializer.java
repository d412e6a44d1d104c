// Stand-in for Fabric Loader's main entry point.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
