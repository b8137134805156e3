/*
 * Declares the PcScale functions that JNA binds to native exports by method name. JNA passes int
 * and byte arrays as pointers the native code can fill, and a String as a C string.
 */
package calmelio;

import com.sun.jna.Library;

public interface InterfaceCalmelio extends Library {

    public boolean ConfiguraBalanca(int balanca, long lHandle);
    public boolean SalvaParametrosBalanca(int balanca, int modelo, int porta, int baudRate);
    public boolean ObtemParametrosBalanca(int Balanca, int[] modelo, int[] porta, int[] baudRate);
    public void ObtemNomeBalanca(int modelo, byte[] nome);

    public boolean InicializaLeitura(int balanca);

    public double ObtemInformacao(int balanca, int informacao);

    public boolean EnviaPrecoCS(int balanca, double preco);

    /**
     * JNA passes lHandle as a 64-bit integer.
     */
    public void ExibeMsgErro(long lHandle);

    public void ExibeMsgErro(String Mensagem);
    
    public void FinalizaLeitura(int Balanca);
    
    public int AttachScale(long hScale,int ComPort,int BaudRate,int ByteSize,int StopBits,int Parity);
    

}
