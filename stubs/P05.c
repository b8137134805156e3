/*
 * Stand-in for the scale maker's P05 driver and its scale. The scale on port n is the file named
 * by COM<n> (see porta.h); its first line holds what the scale sends: the weight, e.g. 01234 for
 * 1.234 kg, then optionally Local.
 */
#include "porta.h"

/* The open port, 0 when none is open. */
static int porta_aberta;

/* The file has no stop bits to set. */
int DeterminaUmStopBit(void)
{
    return 1;
}

/* BaudRate, DataBits and Paridade are the driver's setting codes; the file has no use for them.
 * A port stays held until FechaPorta: none opens meanwhile. */
int AbrePorta(int porta, int baudRate, int dataBits, int paridade)
{
    char linha[LINHA];
    if (porta_aberta)
        return 0;
    porta_aberta = le_porta(porta, linha) ? porta : 0;
    return porta_aberta != 0;
}

int VersaoDLL(char *versao)
{
    strcpy(versao, "stub 1.0");
    return 1;
}

/* Peso gets the line's first field, at most 14 characters, and Local the second, at most 2. */
int PegaPeso(int opcaoEscrita, char *peso, char *local)
{
    char linha[LINHA];
    char *campo;
    if (!porta_aberta || !le_porta(porta_aberta, linha) || !(campo = strtok(linha, " \t")))
        return 0;
    snprintf(peso, 15, "%s", campo);
    campo = strtok(NULL, " \t");
    snprintf(local, 3, "%s", campo ? campo : "");
    return 1;
}

int FechaPorta(void)
{
    if (!porta_aberta)
        return 0;
    porta_aberta = 0;
    return 1;
}

int FechaP05(void)
{
    porta_aberta = 0;
    return 1;
}
