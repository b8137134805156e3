package programa;

import java.io.IOException;
import java.nio.file.Path;

/**
 * Starts a program's main class as its own process, with this JVM's paths and a scale on one port only.
 */
public class Programa {

    // COM3 is this file in the tests' JVM (pom.xml); no other port has a scale.
    public static final Path COM3 = Path.of("target/com3.txt");

    public static Process inicia(Class<?> principal, String porta, Path arquivo) throws IOException {
        ProcessBuilder processo = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Djna.library.path=" + System.getProperty("jna.library.path"),
                "-cp", System.getProperty("java.class.path"), principal.getName());
        processo.environment().keySet().removeIf(nome -> nome.startsWith("COM"));
        processo.environment().put(porta, arquivo.toString());
        return processo.redirectErrorStream(true).start();
    }
}
