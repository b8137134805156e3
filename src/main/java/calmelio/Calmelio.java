/*
 * Static facade over the native PcScale scale library. A static initializer loads the library and
 * binds InterfaceCalmelio through JNA into one shared proxy, so binding happens once, on first use
 * of the class. Each public method passes its arguments unchanged to the native call of the same
 * name and returns its result. Callers pick a scale by index; teste calls SalvaParametrosBalanca,
 * InicializaLeitura, ObtemInformacao and then FinalizaLeitura.
 */
package calmelio;

import com.sun.jna.Native;

public class Calmelio {
    private static InterfaceCalmelio calmelio; //instancia da interface

    static {
        // A missing PcScale makes this throw UnsatisfiedLinkError during class initialization, so
        // no method can run without the library.
        System.loadLibrary("PcScale"); //carrega a biblioteca
        // JNA binds each InterfaceCalmelio method to the PcScale export with the same name.
        calmelio = Native.loadLibrary("PcScale", InterfaceCalmelio.class);
    }

    public static boolean ConfiguraBalanca(int balanca, long handle) {
        return calmelio.ConfiguraBalanca(balanca, handle);
    }

    public static boolean SalvaParametrosBalanca(int balanca, int Modelo, int Porta, int BaudRate) {
        return calmelio.SalvaParametrosBalanca(balanca, Modelo, Porta, BaudRate);
    }

    /**
     * The three arrays are outputs: JNA passes each as a pointer and copies back what the native
     * side writes.
     */
    public static boolean ObtemParametrosBalanca(int balanca, int[] Modelo, int[] Porta, int[] BaudRate) {
        return calmelio.ObtemParametrosBalanca(balanca, Modelo, Porta, BaudRate);
    }

    /**
     * Nome is a buffer the caller allocates and the native call fills, so it must be large enough
     * for the name.
     */
    public static void ObtemNomeBalanca(int Modelo, byte[] Nome) {
        calmelio.ObtemNomeBalanca(Modelo, Nome);
    }

    public static boolean InicializaLeitura(int Balanca) {
        return calmelio.InicializaLeitura(Balanca);
    }

    public static double ObtemInformacao(int balanca, int Informacao) {
        return calmelio.ObtemInformacao(balanca, Informacao);
    }

    public static boolean EnviaPrecoCS(int balanca, double Preço) {
        return calmelio.EnviaPrecoCS(balanca, Preço);
    }

    public static void ExibeMsgErro(long handle) {
        calmelio.ExibeMsgErro(handle);
    }

    /**
     * Both ExibeMsgErro overloads use one native name; JNA converts either a long handle or a
     * String to a C string.
     */
    public static void ExibeMsgErro(String mensagem) {
        calmelio.ExibeMsgErro(mensagem);
    }

    public static void FinalizaLeitura(int balanca) {
        calmelio.FinalizaLeitura(balanca);
    }
    
    public static int AttachScale(long hScale,int ComPort,int BaudRate,int ByteSize,int StopBits,int Parity) {
    	return calmelio.AttachScale(hScale, ComPort, BaudRate, ByteSize, StopBits, Parity);
    }
    
    
    
}
