// Stand-in for Fabric Loader: a Java agent that boots Mixin and applies the mod's mixins to classes as they load.
package host.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Agent {
    /** Classes that are never handed to Mixin: the JDK, Mixin and its libraries, the loader itself. */
    private static final String[] SKIP = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.", "com.google.",
        "org.slf4j.", "org.lwjgl.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.",
        "org.joml.", "host.loader.",
    };

    private Agent() {}

    /**
     * Fabric Loader is not a Java agent: it loads the game through its own class loader, whereas
     * here mixins are applied by a transformer on classes the JVM loads.
     */
    public static void premain(String args, Instrumentation inst) throws Exception {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        JsonObject mod;
        try (InputStream in = loader.getResourceAsStream("fabric.mod.json")) {
            if (in == null) return;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
        }

        MixinBootstrap.init();
        if (mod.has("mixins")) {
            for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                // Fabric Loader also reads an optional environment field on object entries and
                // skips configs meant for the other side; here every listed config is added.
                Mixins.addConfiguration(entry.isJsonObject()
                        ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader classLoader, String internalName, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                if (classLoader == null || internalName == null || redefined != null) return null;
                String name = internalName.replace('/', '.');
                for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
                try {
                    return MixinService.transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable t) {
                    System.err.println("[host.loader] Mixin failed to transform " + name);
                    t.printStackTrace();
                    return bytes;
                }
            }
        });
    }
}
