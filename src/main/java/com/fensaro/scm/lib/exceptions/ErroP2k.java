package com.fensaro.scm.lib.exceptions;

/**
 * Erro de configuração do sistema, identificado por um código
 * e por um complemento (por exemplo, o nome do arquivo não encontrado).
 */
public class ErroP2k extends RuntimeException {

	/**
	 * Construtor
	 * @param codigo Código do erro
	 * @param complemento Complemento da mensagem
	 */
	public ErroP2k(String codigo, String complemento) {
		super(new StringBuffer(codigo).append(": ").append(complemento).toString());
	}
}
