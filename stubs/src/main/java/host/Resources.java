// Stand-in host: lists resource files under a classpath folder (folders and jars), as the game's resource manager would.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class Resources {
    public interface Reader {
        void read(String name, InputStream in) throws IOException;
    }

    /** Calls the reader for every resource under {@code root} whose name ends with {@code suffix}; names are relative to root. */
    public static void forEach(String root, String suffix, Reader reader) {
        try {
            Enumeration<URL> urls = Resources.class.getClassLoader().getResources(root);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                // Only file and jar URLs are read, and any other protocol is skipped without
                // notice.
                if (url.getProtocol().equals("file")) {
                    Path dir = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                            String name = dir.relativize(file).toString().replace('\\', '/');
                            if (Files.isRegularFile(file) && name.endsWith(suffix)) {
                                try (InputStream in = Files.newInputStream(file)) {
                                    reader.read(name, in);
                                }
                            }
                        }
                    }
                } else if (url.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    // Jar entries arrive in the jar's own order, not sorted like folder files.
                    // Their names are made relative by dropping the root and its slash.
                    for (JarEntry entry : (Iterable<JarEntry>) jar.stream()::iterator) {
                        String name = entry.getName();
                        if (name.startsWith(root + "/") && name.endsWith(suffix)) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                reader.read(name.substring(root.length() + 1), in);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
