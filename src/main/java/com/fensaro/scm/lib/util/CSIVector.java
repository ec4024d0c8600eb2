package com.fensaro.scm.lib.util;

import java.util.Vector;

/**
 * Vetor que armazena os elementos de um <b>VetorCSI</b>.
 */
public class CSIVector extends Vector {

	private static final long serialVersionUID = -2306548187164370212L;

}
