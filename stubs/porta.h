/*
 * Shared by the driver stand-ins in stubs/: serial port n stands for the file whose path the
 * environment variable COM<n> holds, e.g. COM3=peso.txt. Where COM<n> is unset or its file
 * can't be read, no scale answers on port n.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define LINHA 256

/* Reads the first line of port n's file anew into linha, without its line end. 0 when no scale answers. */
static int le_porta(int porta, char *linha)
{
    char nome[16];
    snprintf(nome, sizeof nome, "COM%d", porta);
    const char *caminho = getenv(nome);
    FILE *arquivo = caminho ? fopen(caminho, "r") : NULL;
    if (!arquivo)
        return 0;
    if (!fgets(linha, LINHA, arquivo))
        linha[0] = '\0';
    fclose(arquivo);
    linha[strcspn(linha, "\r\n")] = '\0';
    return 1;
}
