package com.fensaro.scm.lib.util;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * A classe <b>VetorCSI</b> provê suporte ao <i>array</i> de objetos. Os tamanhos 
 * dos arrays podem variar, crescendo e diminuindo para suportar necessidade 
 * de execução de operação de inserção ou remoção de um elemento no array. 
 * Consequentemente, não é preciso informar o tamanho do array explicitamente.
 */
public class VetorCSI implements Serializable
{
	private static final long serialVersionUID = 1615580542027856831L;
	protected CSIVector vetor;

	/**
	 * Construtor de <b>VetorCSI</b>.
	 */
	public VetorCSI()
	{
		super();
		vetor = new CSIVector();
	}


	/**
	 * Construtor de <b>VetorCSI</b> preenchido com
	 * objetos já existentes provindos da <b>Enumeration</b>
	 * passada via parâmetro.
	 * @param enumeration <b>Enumeration</b> de objetos existentes.
	 */
	public VetorCSI(Enumeration enumeration)
	{
		this();
		while(enumeration.hasMoreElements() ){
			vetor.addElement(enumeration.nextElement()); 
		}
	}

	/**
	 * Busca um elemento no <b>VetorCSI</b> mediante a sua posição.
	 * @param index Posição onde se encontra o elemento.
	 * @return Objeto referente ao indice passado como parâmetro.
	 */
	public Object buscaPelaPosicao(int index)
	{
		return vetor.elementAt(index);
	}


	/**
	 * Método para obter a enumeração de objetos vetorizados.
	 * @return Enumeração referente ao conjunto de objetos do array.
	 */
	public Enumeration elementos()
	{
		return vetor.elements();
	}

	/**
	 * Exclui um determinado elemento do <b>VetorCSI</b>.
	 * @param obj Objeto a ser removido do <b>VetorCSI</b>.
	 */
	public void excluiElemento(Object obj)
	{
		vetor.removeElement(obj);
	}

	/**
	 * Exclui um elemento em uma determinada posição.
	 * @param index Posição do elemento a ser removido.
	 */
	public void excluiEm(int index)
	{
		vetor.removeElementAt(index);
	}


	/**
	 * Verifica se o elemento existe no <b>VetorCSI</b>.
	 * @param elemento Object a ser procurado.
	 * @return true caso o elemento exista
	 */
	public boolean existeElemento(Object elemento)
	{
		return vetor.contains(elemento);
	}


	/**
	 * Inclui um conjunto de objetos ao <b>VetorCSI</b>
	 * mediante um array também de Object.
	 * @param elementos Array de Object a ser adicionado ao <b>VetorCSI</b>.
	 */
	public void incluiArrayElemento(Object[] elementos)
	{
		for(int i=0; i<elementos.length;i++){
			vetor.addElement(elementos[i]);
		}
	}


	/**
	 * Inclui um Object ao <b>VetorCSI</b>.
	 * @param elemento Object a ser adicionado.
	 */
	public void incluiElemento(Object elemento)
	{
		vetor.addElement(elemento);
	}


	/**
	 * Insere um elemento em uma determinada posição.
	 * @param elemento Object a ser adicionado ao array.
	 * @param pos Posição em que será inserido o object. 
	 */
	public void incluiElementoEm(Object elemento, int pos)
	{
		vetor.insertElementAt(elemento, pos);
	}


	/**
	 * Define o conteúdo de um certo de elemento <i>um determinado objeto</i> do array.
	 * @param pos Posição na qual está o elemento do array.
	 * @param elemento O objeto contendo os dados a serem substituídos. 
	 */
	public void setElemento(int pos, Object elemento)
	{
		vetor.set(pos, elemento);
	}


	/**
	 * Método para obter o tamanho do elemento <b>VetorCSI</b>.
	 * @return Tamanho do array.
	 */
	public int tamanho()
	{
		return vetor.size();
	}


}
