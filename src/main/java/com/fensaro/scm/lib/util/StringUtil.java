package com.fensaro.scm.lib.util;

import java.util.StringTokenizer;

/**
 * Classe para várias tarefas relacionadas a Strings
 */
public final class StringUtil {

	/**
	 * Construtor
	 */
	private StringUtil() {
	}

	/**
	 * Monta uma expressão regular que aceita qualquer um dos padrões de uma
	 * lista separada por vírgulas; os itens vazios são desprezados.
	 * @param lista Padrões separados por vírgula
	 * @return String Padrões unidos por "|"
	 */
	public static final String createRegex(String lista) {
		StringBuffer regex = new StringBuffer();
		StringTokenizer itens = new StringTokenizer(lista, ",");
		while (itens.hasMoreTokens()) {
			String item = itens.nextToken().trim();
			if (item.length() > 0) {
				if (regex.length() > 0) {
					regex.append("|");
				}
				regex.append(item);
			}
		}
		return regex.toString();
	}

	/**
	 * Troca todas as ocorrências de um caracter por outro
	 * @param texto String a ser alterada
	 * @param antigo Caracter a ser trocado
	 * @param novo Caracter que entra no lugar
	 * @return String com os caracteres trocados
	 */
	public static final String trocaChar(String texto, char antigo, char novo) {
		return texto.replace(antigo, novo);
	}
}
