package com.fensaro.scm.lib.util;

import java.io.Serializable;
import java.util.Enumeration;

/**
 * Tabela hash encadeada, com enumerações das chaves e dos elementos.
 * Cada posição da tabela guarda uma lista de <b>CSIHashEntry</b>.
 */
public class CSIHashMap implements Serializable {

	/**
	 * The table starts with 11 slots and each growth doubles it plus one, so sizes run 11, 23, 47,
	 * 95 and stay odd.
	 */
	private static final long serialVersionUID = 5217348402873629513L;
	private CSIHashEntry[] tabela;
	private int quantidade;

	/**
	 * Construtor de <b>CSIHashMap</b>.
	 */
	public CSIHashMap() {
		super();
		tabela = new CSIHashEntry[11];
		quantidade = 0;
	}

	/**
	 * Busca a entrada de uma chave.
	 * @return A entrada, ou null caso a chave não exista
	 */
	private CSIHashEntry buscaEntrada(Object chave) {
		int hash = hashChave(chave);
		CSIHashEntry e = tabela[indice(hash)];
		while (e != null) {
			// The stored hash is compared first as a cheap filter. A null key matches only an
			// entry whose key is null.
			if (e.getHash() == hash
					&& (chave == null ? e.getKey() == null : chave.equals(e.getKey()))) {
				return e;
			}
			e = e.getNext();
		}
		return null;
	}

	/**
	 * Dobra o tamanho da tabela, recolocando cada entrada após o seu rehash().
	 */
	private void cresce() {
		CSIHashEntry[] antiga = tabela;
		tabela = new CSIHashEntry[antiga.length * 2 + 1];
		for (int i = 0; i < antiga.length; i++) {
			CSIHashEntry e = antiga[i];
			while (e != null) {
				// Keep the rest of the old chain here, because setNext below overwrites this link.
				CSIHashEntry proximo = e.getNext();
				e.rehash();
				// The slot comes from getHash() after rehash() and from the new table length.
				int index = indice(e.getHash());
				// Entries are pushed onto the head of their new chain, so order within a bucket
				// can reverse. Lookups do not depend on that order.
				e.setNext(tabela[index]);
				tabela[index] = e;
				e = proximo;
			}
		}
	}

	/**
	 * Enumeração dos elementos.
	 */
	public Enumeration elements() {
		// This differs from keys() only in the first argument, which keys() passes as 0.
		return (quantidade == 0 ? new CSIIteratorVazio() : new CSIHashIterator(1, this));
	}

	/**
	 * Busca o elemento de uma chave.
	 * @return O elemento, ou null caso a chave não exista
	 */
	public Object get(Object chave) {
		CSIHashEntry e = buscaEntrada(chave);
		// A null result means either a missing key or a key stored with a null element.
		return (e == null ? null : e.getElement());
	}

	/**
	 * Entrada que inicia uma posição da tabela.
	 */
	protected CSIHashEntry getEntrada(int index) {
		return tabela[index];
	}

	/**
	 * Tamanho da tabela.
	 */
	protected int getTableSize() {
		return tabela.length;
	}

	private int hashChave(Object chave) {
		// A null key hashes to 0, so it always lands in slot 0.
		return (chave == null ? 0 : chave.hashCode());
	}

	private int indice(int hash) {
		// Clearing the sign bit keeps negative hashes in range, e.g. -1 becomes 2147483647, and
		// 2147483647 % 11 = 1.
		return (hash & 0x7FFFFFFF) % tabela.length;
	}

	/**
	 * Enumeração das chaves.
	 */
	public Enumeration keys() {
		return (quantidade == 0 ? new CSIIteratorVazio() : new CSIHashIterator(0, this));
	}

	/**
	 * Associa um elemento a uma chave.
	 * @return O elemento anterior da chave, ou null caso ela não existisse
	 */
	public Object put(Object chave, Object elemento) {
		CSIHashEntry e = buscaEntrada(chave);
		// An existing key only swaps its element, so the count and table size stay as they are.
		if (e != null) {
			Object anterior = e.getElement();
			e.setElement(elemento);
			return anterior;
		}
		// The count rises before the check, so growth happens when entries would exceed slots.
		// With 11 slots, the 12th new key grows the table to 23.
		if (++quantidade > tabela.length) {
			cresce();
		}
		// The slot is computed after cresce(), because growth changes the table length.
		int hash = hashChave(chave);
		int index = indice(hash);
		e = new CSIHashEntry(chave, elemento, hash);
		e.setNext(tabela[index]);
		tabela[index] = e;
		return null;
	}
}
