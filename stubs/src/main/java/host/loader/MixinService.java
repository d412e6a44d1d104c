// Stand-in for Fabric Loader: the Mixin service that serves classes, bytecode and properties from the system class loader.
package host.loader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.ReEntranceLock;

public class MixinService implements IMixinService, IClassProvider, IClassBytecodeProvider,
        IMixinServiceBootstrap, IGlobalPropertyService {
    private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();
    private static final Map<String, Object> PROPERTIES = Collections.synchronizedMap(new HashMap<>());
    private static final Map<String, ILogger> LOGGERS = new ConcurrentHashMap<>();
    static volatile IMixinTransformer transformer;
    private final ReEntranceLock lock = new ReEntranceLock(1);
    private final IContainerHandle container = new ContainerHandleVirtual("host");

    record Key(String name) implements IPropertyKey {}

    // IMixinServiceBootstrap
    @Override public String getServiceClassName() { return MixinService.class.getName(); }
    @Override public void bootstrap() {}

    // IMixinService
    @Override public String getName() { return "host"; }
    @Override public boolean isValid() { return true; }
    @Override public void prepare() {}
    @Override public Phase getInitialPhase() { return Phase.PREINIT; }
    @Override public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
    }
    @Override public void init() {}
    @Override public void beginPhase() {}
    @Override public void checkEnv(Object bootSource) {}
    @Override public ReEntranceLock getReEntranceLock() { return lock; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return container; }
    @Override public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
    @Override public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
    /**
     * Fabric Loader reports the running side, client or server; this stub always says CLIENT.
     */
    @Override public String getSideName() { return "CLIENT"; }
    @Override public CompatibilityLevel getMinCompatibilityLevel() { return CompatibilityLevel.JAVA_8; }
    @Override public CompatibilityLevel getMaxCompatibilityLevel() { return CompatibilityLevel.JAVA_17; }
    @Override public ILogger getLogger(String name) { return LOGGERS.computeIfAbsent(name, LoggerAdapterConsole::new); }

    // IClassProvider
    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        // Classes come from the system class loader, whereas Fabric Loader's service uses its own
        // game class loader.
        return Class.forName(name, init, LOADER);
    }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException {
        return findClass(name, init);
    }

    // IClassBytecodeProvider
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true);
    }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }
    /**
     * When runTransformers is true, Fabric Loader's service returns the bytes as changed by its
     * other transformers. This stub ignores that flag and always reads the unchanged class file.
     */
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        String path = name.replace('.', '/') + ".class";
        try (InputStream in = LOADER.getResourceAsStream(path)) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    // IGlobalPropertyService
    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @SuppressWarnings("unchecked")
    @Override public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(((Key) key).name()); }
    @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(((Key) key).name(), value); }
    @SuppressWarnings("unchecked")
    @Override public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(((Key) key).name(), defaultValue);
    }
    @Override public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = PROPERTIES.get(((Key) key).name());
        return value != null ? value.toString() : defaultValue;
    }
}
