/*
 * Holds one key, value and cached hash as a node of a singly linked chain, walked through getNext
 * and setNext; rehash refreshes the cached hash from the key.
 */
package com.fensaro.scm.lib.util;

import java.io.Serializable;

class CSIHashEntry implements Serializable {

	private static final long serialVersionUID = 3942129248430419789L;
	private Object chave, elemento;
	private int hash;

	private CSIHashEntry proximo;


	public CSIHashEntry() {
		super();
	}
	/**
	 * A new entry ends its chain until setNext links it.
	 */
	protected CSIHashEntry(Object chaveElemento, Object novoElemento, int hashElemento) {
		super();
		chave = chaveElemento;
		elemento = novoElemento;
		hash = hashElemento;
		proximo = null;
	}

	protected Object getElement() {
		return elemento;
	}


	protected int getHash() {
		return hash;
	}

	protected Object getKey() {
		return chave;
	}
	protected CSIHashEntry getNext() {
		return proximo;
	}


	/**
	 * A null key leaves the stored hash unchanged.
	 */
	protected void rehash() {
		if (chave != null) {
			hash = chave.hashCode();
		}
	}

	protected void setElement(Object novoElemento) {
		elemento = novoElemento;
	}


	protected void setNext(CSIHashEntry proximoElemento) {
		proximo = proximoElemento;
	}


}
