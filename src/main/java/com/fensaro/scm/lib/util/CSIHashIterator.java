/*
 * Walks a CSIHashMap's bucket table from the top index down to 0, following each bucket's chain
 * through getNext, and serves that walk as both an Enumeration and an Iterator; tipo picks keys,
 * elements or whole entries.
 */
package com.fensaro.scm.lib.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

class CSIHashIterator implements Enumeration, Iterator {

	private int index, tipo;
	private CSIHashEntry entry = null;
	CSIHashMap csiHashMap;

	public CSIHashIterator() {
		super();
	}

	/*
	 * Quirky solution. Para fazer Enumeration e Iterator numa só traquitanda.
	 */

	protected CSIHashIterator(int tipoHash, CSIHashMap hashMap) {

		super();
		tipo = tipoHash;
		csiHashMap = hashMap;
		index = csiHashMap.getTableSize();
	}

	public boolean hasMoreElements() {
		return (hasNext());
	}

	public boolean hasNext() {

		// Skips empty buckets; index is decremented before use, so starting at the table size
		// reaches bucket 0 last and then stops.
		while (entry == null && index > 0) {
			entry = csiHashMap.getEntrada(--index);
		}
		return (entry != null);
	}

	public Object next() {
		CSIHashEntry e;

		while (entry == null && index > 0) {
			entry = csiHashMap.getEntrada(--index);
		}
		if (entry != null) {
			e = entry;
			entry = e.getNext();
			// tipo 0: chaves, tipo 1: elementos, demais: as próprias entradas
			return (tipo == 0
					? e.getKey()
					: (tipo == 1 ? e.getElement() : e));
		} else {
			throw new NoSuchElementException("Empty Iterator");
		}
	}

	public Object nextElement() {
		return (next());
	}

	public void remove() {
		throw new IllegalStateException("Empty Iterator");
	}
}
