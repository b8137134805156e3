/*
 * Checks the Toledo port and weight functions with a scale simulated by the COM3 file. A port is
 * opened, PegaPeso splits the scale's line into a weight and a local, and closing the port makes
 * later reads fail. The last test drives teste as its own process and changes the weight while it
 * runs.
 */
package toledo;

import static org.junit.jupiter.api.Assertions.*;
import static programa.Programa.COM3;

import com.sun.jna.Native;
import java.io.BufferedReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import programa.Programa;

class ToledoTest {

    @Test
    void lePesoELocal() throws Exception {
        // The line holds the weight and the local separated by a space, and PegaPeso returns them
        // in separate buffers.
        Files.writeString(COM3, "01234 01\n");
        assertTrue(Toledo.DeterminaUmStopBit());
        assertTrue(Toledo.AbrePorta(3, 1, 0, 2));
        byte[] peso = new byte[15], local = new byte[3];
        assertTrue(Toledo.PegaPeso(0, peso, local));
        assertEquals("01234", Native.toString(peso));
        assertEquals("01", Native.toString(local));
        Files.writeString(COM3, "\n");
        // A blank line carries no weight, so PegaPeso fails.
        assertFalse(Toledo.PegaPeso(0, peso, local));
        assertTrue(Toledo.FechaPorta());
        // Closing a second time fails because no port is open.
        assertFalse(Toledo.FechaPorta());
        Files.writeString(COM3, "01234\n");
        // With the port closed, PegaPeso fails even though COM3 holds a weight.
        assertFalse(Toledo.PegaPeso(0, peso, local));
    }

    @Test
    void semBalancaOuFechada() throws Exception {
        byte[] versao = new byte[16];
        assertTrue(Toledo.VersaoDLL(versao));
        assertFalse(Native.toString(versao).isEmpty());
        Files.writeString(COM3, "01234\n");
        assertTrue(Toledo.AbrePorta(3, 1, 0, 2));
        // The open port stays held until it is closed.
        assertFalse(Toledo.AbrePorta(3, 1, 0, 2));
        assertTrue(Toledo.FechaP05());
        // After FechaP05 succeeds, PegaPeso returns false.
        assertFalse(Toledo.PegaPeso(0, new byte[15], new byte[3]));
    }

    @Test
    void testeMostraOPeso(@TempDir Path pasta) throws Exception {
        // The scale first sends no weight, then 01234.
        Path arquivo = Files.writeString(pasta.resolve("p"), "\n");
        Process processo = Programa.inicia(teste.class, "COM5", arquivo);
        BufferedReader saida = processo.inputReader();
        try {
            // The program never ends by itself: read until the weight shows.
            assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
                String linha;
                // A null line means the process ended before printing "dps ler", which fails the
                // test.
                while (!"dps ler".equals(linha = saida.readLine())) {
                    assertNotNull(linha);
                }
                // The file gets its weight only after "dps ler" appears, and teste shows 01234 as
                // 1.234.
                Files.writeString(arquivo, "01234");
                while (!"1.234".equals(linha = saida.readLine())) {
                    assertNotNull(linha);
                }
            });
        } finally {
            processo.destroy();
        }
    }
}
