/*
 * Iterator and Enumeration over nothing: both has-methods always report false, and next,
 * nextElement and remove always throw, giving callers an empty walk without a collection.
 */
package com.fensaro.scm.lib.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

	/*
	 * Quirky solution. Para fazer Enumeration e Iterator numa só traquitanda.
	 */

public class CSIIteratorVazio implements Enumeration, Iterator {

	public boolean hasMoreElements() {
		return (false);
	}

	public boolean hasNext() {
		return (false);
	}

	public Object next() {
		throw new NoSuchElementException("EmptyIterator");
	}

	public Object nextElement() {
		throw new NoSuchElementException("EmptyIterator");
	}

	public void remove() {
		throw new IllegalStateException("EmptyIterator");
	}
}
