package com.fensaro.scm.lib.util;

/**
 *
 * <p>Título: VetorString</p>
 * <p>Descrição: Objeto que armazena um vetor de Strings.</p>
 *
 */


public class VetorString extends VetorCSI
{
  private static final long serialVersionUID = -958694691905579435L;

	/**
   * Construtor de <b>VetorString</b>.
   */
	public VetorString()
	{
		super();
	}

  /**
   * Busca o elemento tipo <i>String</i> de uma posição do vetor.
   */
	public String buscaEm(int posicao)
	{
		return (String)super.buscaPelaPosicao(posicao);
	}

  /**
   * Verifica a existência de um elemento tipo String em um vector.
   * É verificada a igualdade pelo conteúdo dos objetos.
   * @param elemento
   * @return true caso o elemento exista
   */
	public boolean existeElemento(String elemento)
	{
		return super.vetor.contains(elemento);
	}


  /**
   * Inclui novo elemento tipo <i>String</i>.
   */
	public void inclui(String elemento)
	{
		super.incluiElemento(elemento);
	}

  /**
   * Inclui um conjunto de <i>String</i>.
   */
	public void incluiArray(String[] elementos)
	{
		super.incluiArrayElemento(elementos);
	}

}
