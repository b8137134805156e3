/*
 * Declares the P05 functions JNA binds by name; the byte arrays given to VersaoDLL and PegaPeso
 * are buffers the native code fills.
 */
package toledo;

import com.sun.jna.Library;

public interface InterfaceToledo extends Library{
           
    public boolean DeterminaUmStopBit();
    public boolean AbrePorta(int porta, int BaudRate, int DataBits, int Paridade);
    public boolean VersaoDLL(byte[] Versao);         
    public boolean PegaPeso(int OpcaoEscrita, byte[] Peso, byte[] Local);
    public boolean FechaPorta();
    public boolean FechaP05();   
       
}
