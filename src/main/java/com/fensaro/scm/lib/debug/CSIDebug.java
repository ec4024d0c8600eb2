package com.fensaro.scm.lib.debug;

/**
 * Classe para impressão das linhas de rastreamento (TRACE) das bibliotecas
 */
public final class CSIDebug {

	/**
	 * Construtor
	 */
	private CSIDebug() {
	}

	/**
	 * Imprime uma linha de rastreamento na saída padrão
	 * @param linha Linha a ser impressa
	 */
	public static void println(String linha) {
		System.out.println(linha);
	}

	/**
	 * Imprime uma exceção com a sua pilha de chamadas
	 * @param e Exceção a ser impressa
	 */
	public static void println(Exception e) {
		e.printStackTrace(System.out);
	}
}
