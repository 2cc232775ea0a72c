// Stand-in for Fabric API's ClientPlayNetworking: a client decodes a received payload with its
// registered codec and calls the receiver registered for its id.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> receivers = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return receivers.putIfAbsent(type, handler) == null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_310 client, class_8710.class_9154<?> type, class_9129 buf) {
        var handler = (PlayPayloadHandler<T>) receivers.get(type);
        if (handler != null) {
            T payload = ((class_9139<class_9129, T>) PayloadTypeRegistry.playS2C().codecs.get(type)).decode(buf);
            // Calls the handler at once on the calling thread, and the context gives only the
            // client, unlike Fabric's, which also gives the player and a response sender.
            handler.receive(payload, () -> client);
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();
    }
}
