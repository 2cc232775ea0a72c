// Stands in for Fabric Loader's entrypoint call: runs the "main" entrypoints (ModInitializer) and
// then the "client" ones (ClientModInitializer) that fabric.mod.json names, once per JVM.
package stubs.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Entrypoints {
    private static boolean started;

    private Entrypoints() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        JsonObject entrypoints = Agent.modJson().getAsJsonObject("entrypoints");
        for (JsonElement name : list(entrypoints, "main")) {
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        for (JsonElement name : list(entrypoints, "client")) {
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
    }

    private static JsonArray list(JsonObject entrypoints, String kind) {
        return entrypoints.has(kind) ? entrypoints.getAsJsonArray(kind) : new JsonArray();
    }

    private static Object create(String className) {
        try {
            // Only a plain class name with a no-argument constructor works here; Fabric Loader
            // also accepts entries written as objects with an adapter, and Class::member
            // references.
            return Class.forName(className, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }
}
