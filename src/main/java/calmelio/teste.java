/*
 * Probes a PcScale scale with model 9 on COM ports 1 to 8 at six baud rates. For each combination
 * it saves the settings, opens a reading, prints information item 0 and closes the reading.
 */
package calmelio;

public class teste {

    public static void main(String[] args) {
        // Creating an instance runs the static initializer that loads the library.
        new Calmelio();
        int contador = 0;
        int[] baudRates = {1200, 2400, 4800, 9600, 19200, 38400};
        for (int i = 9; i < 10; i++) {
            for (int j = 1; j <= 8; j++) {
                for (int w = 0; w < baudRates.length; w++) {
                    Calmelio.SalvaParametrosBalanca(0, i, j, baudRates[w]);
                    System.out.println("Modelo=" + i + " porta=" + baudRates[w] + " COM" + j);
                    Calmelio.InicializaLeitura(0);
                    System.out.println(Calmelio.ObtemInformacao(0, 0));
                    Calmelio.FinalizaLeitura(0);
                    contador++;
                }
                
                contador++;

            }
            contador++;
        }
        // The printed total is 57: 48 inner passes, 8 port increments and 1 model increment.
        System.out.println(contador);
    }

}
