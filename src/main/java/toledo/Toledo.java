/*
 * Static facade over the native P05 library. The static initializer loads the library and binds
 * InterfaceToledo through JNA. Each method passes its arguments to the native function of the same
 * name and returns that function's boolean.
 */
package toledo;

import com.sun.jna.Native;

public class Toledo {
    private static InterfaceToledo toledo;

    static {
        System.loadLibrary("P05");
        toledo = Native.loadLibrary("P05", InterfaceToledo.class);
    }

    public static boolean DeterminaUmStopBit() {
        return toledo.DeterminaUmStopBit();
    }

    public static boolean AbrePorta(int porta, int BaudRate, int DataBits, int Paridade) {
        return toledo.AbrePorta(porta, BaudRate, DataBits, Paridade);
    }

    public static boolean VersaoDLL(byte[] Versao) {
        return toledo.VersaoDLL(Versao);
    }

    /**
     * The caller allocates Peso and Local; teste uses 15 and 3 bytes.
     */
    public static boolean PegaPeso(int OpcaoEscrita, byte[] Peso, byte[] Local) {
        return toledo.PegaPeso(OpcaoEscrita, Peso, Local);
    }

    public static boolean FechaPorta() {
        return toledo.FechaPorta();
    }

    public static boolean FechaP05() {
        return toledo.FechaP05();
    }

}
