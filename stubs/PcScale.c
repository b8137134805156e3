/*
 * Stand-in for the scale maker's PcScale driver and its scale. The scale on port n is the file
 * named by COM<n> (see porta.h); its first line holds the weight as a number, e.g. 1.234.
 */
#include <stdint.h>
#include "porta.h"

#define BALANCAS 8

struct balanca {
    int guardada, modelo, porta, baud_rate, lendo;
    double preco;
};

static struct balanca balancas[BALANCAS];
static char ultimo_erro[LINHA];

static struct balanca *pega(int64_t balanca)
{
    return balanca >= 0 && balanca < BALANCAS ? &balancas[balanca] : NULL;
}

int SalvaParametrosBalanca(int balanca, int modelo, int porta, int baudRate)
{
    struct balanca *b = pega(balanca);
    if (!b)
        return 0;
    b->guardada = 1;
    b->modelo = modelo;
    b->porta = porta;
    b->baud_rate = baudRate;
    return 1;
}

int ObtemParametrosBalanca(int balanca, int *modelo, int *porta, int *baudRate)
{
    struct balanca *b = pega(balanca);
    if (!b || !b->guardada)
        return 0;
    *modelo = b->modelo;
    *porta = b->porta;
    *baudRate = b->baud_rate;
    return 1;
}

/* The stand-in knows no maker's names. */
void ObtemNomeBalanca(int modelo, char *nome)
{
    sprintf(nome, "Modelo %d", modelo);
}

/* The maker's configuration window can't be shown: prints the kept parameters instead. */
int ConfiguraBalanca(int balanca, int64_t handle)
{
    struct balanca *b = pega(balanca);
    if (!b || !b->guardada)
        return 0;
    printf("Balanca %d: Modelo=%d COM%d BaudRate=%d\n", balanca, b->modelo, b->porta, b->baud_rate);
    fflush(stdout);
    return 1;
}

int InicializaLeitura(int balanca)
{
    char linha[LINHA];
    struct balanca *b = pega(balanca);
    if (!b || !b->guardada) {
        snprintf(ultimo_erro, LINHA, "Balanca %d sem parametros", balanca);
        return 0;
    }
    b->lendo = le_porta(b->porta, linha);
    if (!b->lendo)
        snprintf(ultimo_erro, LINHA, "Nenhuma balanca responde na COM%d", b->porta);
    return b->lendo;
}

/* Informacao 0 is the weight, 1 the price, 2 weight times price. */
double ObtemInformacao(int balanca, int informacao)
{
    char linha[LINHA];
    struct balanca *b = pega(balanca);
    if (!b || !b->lendo || informacao < 0 || informacao > 2) {
        snprintf(ultimo_erro, LINHA, "Balanca %d: sem leitura ou Informacao %d desconhecida", balanca, informacao);
        return 0;
    }
    if (informacao == 1)
        return b->preco;
    if (!le_porta(b->porta, linha)) {
        snprintf(ultimo_erro, LINHA, "Nenhuma balanca responde na COM%d", b->porta);
        return 0;
    }
    return strtod(linha, NULL) * (informacao == 0 ? 1 : b->preco);
}

int EnviaPrecoCS(int balanca, double preco)
{
    struct balanca *b = pega(balanca);
    if (!b || !b->lendo)
        return 0;
    b->preco = preco;
    return 1;
}

/* Both Java overloads, handle and message, reach this one export. The maker's driver shows a window. */
void ExibeMsgErro(intptr_t dono)
{
    fprintf(stderr, "%s\n", ultimo_erro);
}

void FinalizaLeitura(int balanca)
{
    struct balanca *b = pega(balanca);
    if (b)
        b->lendo = 0;
}

int AttachScale(int64_t hScale, int comPort, int baudRate, int byteSize, int stopBits, int parity)
{
    char linha[LINHA];
    struct balanca *b = pega(hScale);
    if (!b)
        return 0;
    SalvaParametrosBalanca(hScale, b->modelo, comPort, baudRate);
    return le_porta(comPort, linha);
}
