// Stand-in host: the start. Boots the mod, joins the world, then carries out one typed command a line from standard input.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class Main {
    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                String out = game.run(line);
                if (!out.isEmpty()) System.out.println(out);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }
}
