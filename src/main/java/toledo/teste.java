/*
 * Scans ports 1 to 9 with settings 1 to 4 in an endless loop, opening each pair with AbrePorta.
 * When a port opens, it reads a weight with PegaPeso and prints the raw bytes. It then takes the
 * first run of five digits as a number with two integer and three decimal places, prints that
 * value and closes the port.
 */
package toledo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class teste {

    public static void main(String[] args) {
        while (true) {

            int contador = 0;
            int[] baudRates = {1200, 2400, 4800, 9600, 19200, 38400};
            for (int i = 1; i < 10; i++) {
                for (int w = 1; w < 5; w++) {

                    System.out.println("abre porta");
                    boolean result = Toledo.AbrePorta(i, w, 0, 2);
                    System.out.println(" porta" + i);
                    System.out.println(" w" + w);

                    if (result) {

                        byte[] peso = new byte[15];
                        byte[] dir = new byte[3];

                        if (Toledo.PegaPeso(0, peso, dir)) {

                            System.out.println(new String(peso));

                            String p = new String(peso);

                            Pattern p1 = Pattern.compile("([0-9]{2})([0-9]{3})");
                            Matcher m = p1.matcher(p);
                            double pesoFinal = 0;
                            if (m.find()) {

                                // For "01250" the groups are "01" and "250", so the result is
                                // 1.25; with no match it stays 0.
                                pesoFinal = Double.parseDouble(m.group(1) + "." + m.group(2));

                            }
                            System.out.println(pesoFinal);
                            Toledo.FechaPorta();
                            // The break ends only the w loop, so a successful read moves the scan
                            // to the next port.
                            break;

                        } else {
                            System.out.println("dps ler");
                            // The port is also closed after a failed read, so every port that
                            // opens is closed before the next AbrePorta.
                            Toledo.FechaPorta();
                        }

                    }

                }

            }

        }

    }

}
