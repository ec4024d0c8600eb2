package com.fensaro.scm.lib.exceptions;

/**
 * Exceção lançada quando o objeto procurado não existe.
 */
public class ExcecaoObjetoInexistente extends Exception {

	/**
	 * Construtor
	 * @param codigo Código do objeto não encontrado
	 */
	public ExcecaoObjetoInexistente(String codigo) {
		super(codigo);
	}
}
