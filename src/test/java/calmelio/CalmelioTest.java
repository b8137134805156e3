/*
 * Exercises the Calmelio scale functions against a scale simulated by the COM3 file. Each test
 * saves a balança's model, port and baud rate, then reads the weight, price and total through
 * ObtemInformacao. The last test runs teste in its own process and checks what it prints.
 */
package calmelio;

import static org.junit.jupiter.api.Assertions.*;
import static programa.Programa.COM3;

import com.sun.jna.Native;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import programa.Programa;

class CalmelioTest {

    @Test
    void pesaEComputaOPreco() throws Exception {
        // Writing COM3 sets the weight that the scale on port 3 reports.
        Files.writeString(COM3, "1.234\n");
        assertTrue(Calmelio.SalvaParametrosBalanca(0, 9, 3, 9600));
        assertTrue(Calmelio.InicializaLeitura(0));
        assertEquals(1.234, Calmelio.ObtemInformacao(0, 0));
        assertTrue(Calmelio.EnviaPrecoCS(0, 10.0));
        assertEquals(10.0, Calmelio.ObtemInformacao(0, 1));
        // Index 2 is the weight times the price, 1.234 × 10.0 = 12.34, compared with a tolerance
        // because the double product is not exact.
        assertEquals(12.34, Calmelio.ObtemInformacao(0, 2), 1e-9);
        assertEquals(0, Calmelio.ObtemInformacao(0, 3));
        Files.writeString(COM3, "2.5\n");
        // The weight is read again on each call, so the new file contents show without restarting
        // the reading.
        assertEquals(2.5, Calmelio.ObtemInformacao(0, 0));
        Calmelio.FinalizaLeitura(0);
        // Once the reading is finished, the weight reads as 0 and a price can no longer be sent.
        assertEquals(0, Calmelio.ObtemInformacao(0, 0));
        assertFalse(Calmelio.EnviaPrecoCS(0, 1.0));
    }

    @Test
    void devolveParametrosENome() {
        int[] modelo = new int[1], porta = new int[1], baudRate = new int[1];
        // Balança 1 has no saved parameters yet, so reading or configuring it fails.
        assertFalse(Calmelio.ObtemParametrosBalanca(1, modelo, porta, baudRate));
        assertFalse(Calmelio.ConfiguraBalanca(1, 0));
        // Balança 8 is rejected while balança 1 is accepted.
        assertFalse(Calmelio.SalvaParametrosBalanca(8, 9, 4, 4800));
        assertTrue(Calmelio.SalvaParametrosBalanca(1, 9, 4, 4800));
        assertTrue(Calmelio.ObtemParametrosBalanca(1, modelo, porta, baudRate));
        assertArrayEquals(new int[] {9, 4, 4800}, new int[] {modelo[0], porta[0], baudRate[0]});
        assertTrue(Calmelio.ConfiguraBalanca(1, 0));
        byte[] nome = new byte[16];
        // The name is written as a NUL-terminated string into the caller's buffer.
        Calmelio.ObtemNomeBalanca(9, nome);
        assertEquals("Modelo 9", Native.toString(nome));
    }

    @Test
    void portaSemBalanca() throws Exception {
        Files.writeString(COM3, "1.234\n");
        assertTrue(Calmelio.SalvaParametrosBalanca(2, 9, 2, 9600));
        // Saving succeeds even though port 2 has no scale; only starting the reading fails.
        assertFalse(Calmelio.InicializaLeitura(2));
        // AttachScale returns 0 when the port has no scale or the balança number is rejected, and
        // 1 when both are accepted.
        assertEquals(0, Calmelio.AttachScale(2, 2, 9600, 8, 1, 0));
        assertEquals(0, Calmelio.AttachScale(8, 3, 9600, 8, 1, 0));
        assertEquals(1, Calmelio.AttachScale(2, 3, 9600, 8, 1, 0));
        // AttachScale moved balança 2 to the scale's port.
        assertTrue(Calmelio.InicializaLeitura(2));
    }

    @Test
    void testeMostraOPesoDaPorta(@TempDir Path pasta) throws Exception {
        // teste runs where only COM5 names a scale, backed by a file holding 1.234.
        Process processo = Programa.inicia(teste.class, "COM5", Files.writeString(pasta.resolve("p"), "1.234"));
        List<String> linhas = processo.inputReader().lines().toList();
        assertEquals(0, processo.waitFor());
        // After a model and port line, teste prints the weight read there; COM4 has no scale, so
        // its weight is 0.0.
        assertEquals("1.234", linhas.get(linhas.indexOf("Modelo=9 porta=38400 COM5") + 1));
        assertEquals("0.0", linhas.get(linhas.indexOf("Modelo=9 porta=1200 COM4") + 1));
        assertEquals("57", linhas.get(linhas.size() - 1));
    }
}
