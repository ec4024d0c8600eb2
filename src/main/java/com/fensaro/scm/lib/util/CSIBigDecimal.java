package com.fensaro.scm.lib.util;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Classe representa um BigDecimal
 */
public class CSIBigDecimal implements Serializable{

	private static final long serialVersionUID = 8658454704736257175L;
	/**
	 * These map to BigDecimal rounding modes. Methods taking a mode turn NAO_ARREDONDA into
	 * half-up, except setScale, which passes it on and so throws ArithmeticException when digits
	 * would be lost.
	 */
	public static final int ARREDONDA = BigDecimal.ROUND_HALF_UP;
	public static final int TRUNCA = BigDecimal.ROUND_DOWN;
	public static final int NAO_ARREDONDA = BigDecimal.ROUND_UNNECESSARY;
	
	/**
	 * Number of decimal places for each kind of quantity.
	 */
	public static final int MONETARIO = 2;
	public static final int PERCENTUAL_SIMPLES = 2;
	public static final int PERCENTUAL_DUPLO = 4;
	public static final int QUANTIDADE = 3;
	public static final int PESO = 3;
	public static final int COMPRIMENTO = 3;

	public static final CSIBigDecimal ZERO;
	public static final CSIBigDecimal UM;
	public static final CSIBigDecimal DEZ;
	public static final CSIBigDecimal CEM;
	
	/**
	 * Quotient scale used when a division or mod is given NAO_ARREDONDA. For example, 1 / 3 gives
	 * 0.333333333333333.
	 */
	public static final int DECIMAIS_DIVISAO_NAO_ARREDONDA = 15;

	/**
	 * Only this string is serialized. Every constructor fills it through setNumero, so it always
	 * matches numero.
	 */
	private String representacaoInterna;
	/**
	 * This is a cache. It is null after deserialization and is rebuilt from representacaoInterna
	 * by getNumero.
	 */
	private transient BigDecimal numero = null;
	
	static {
        ZERO = new CSIBigDecimal("0");
        UM   = new CSIBigDecimal("1");
        DEZ  = new CSIBigDecimal("10");
        CEM  = new CSIBigDecimal("100");
    }


/**
 * Construtor
 * @param i número
 * @param escala
 */
public CSIBigDecimal(long i, int escala) throws ArithmeticException {

	super();
	
	// A negative scale is rejected before any conversion.
	if (escala < 0) {
		throw new ArithmeticException();
	}
	
	try {
		BigDecimal b = new BigDecimal(""+i);
		// For example, i = 12345 with escala = 2 gives 123.45, and escala = 0 keeps 12345.
		b = b.movePointLeft(escala);
		
		setNumero(b);
        
	} catch (NumberFormatException e) {
	}

}
/**
 * Construtor
 * @param s número
 */
public CSIBigDecimal(String s) throws NumberFormatException {
	
	super();
	setNumero(new BigDecimal(s));

}
/**
 * Construtor
 * @param s número
 * @param escala
 */
public CSIBigDecimal(String s, int escala) throws NumberFormatException, ArithmeticException {

	super();
	BigDecimal b = new BigDecimal(s);
	
	// The value is rounded half-up to the requested scale. "1.005" at scale 2 gives 1.01, and
	// "1.5" at scale 3 gives 1.500.
	if (b.scale() != escala) {
		b = b.setScale(escala, BigDecimal.ROUND_HALF_UP);
	}	
	
	setNumero(b);

	
}
/**
 * Construtor a partir de um BigDecimal
 * @param b
 */
private CSIBigDecimal(BigDecimal b) {
	
	super();
	setNumero(b);

}
/**
 * Devolve o valor absoluto
 */
public CSIBigDecimal abs() {
	return new CSIBigDecimal(getNumero().abs());
}
/**
 * Soma
 */
public CSIBigDecimal add(CSIBigDecimal i) {
	return new CSIBigDecimal(getNumero().add(i.getNumero()));
}
/**
 * Divisão (escala original mantida)
 * @param mode arredonda ou não (trunca)
 */
public CSIBigDecimal divide(CSIBigDecimal i, int mode) throws ArithmeticException, IllegalArgumentException {

	// The result keeps the dividend's scale. 10.00 / 3 with TRUNCA gives 3.33.
	int escala = getNumero().scale();
    // Passing ROUND_UNNECESSARY straight to divide would throw for inexact quotients. Instead it
    // becomes 15 places, half-up.
    if (mode == NAO_ARREDONDA) {
        escala = DECIMAIS_DIVISAO_NAO_ARREDONDA;
        mode = ARREDONDA;
    }
    return new CSIBigDecimal(getNumero().divide(i.getNumero(), escala, mode));
    
	
}
/**
 * Divisão (nova escala)
 * @param mode arredonda ou não (trunca)
 */
public CSIBigDecimal divide(CSIBigDecimal i, int escala, int mode) throws ArithmeticException, IllegalArgumentException {

	// Here NAO_ARREDONDA only becomes half-up. The caller's escala is kept.
	if (mode == NAO_ARREDONDA) {
		mode = BigDecimal.ROUND_HALF_UP;
	}
	return new CSIBigDecimal(getNumero().divide(i.getNumero(), escala, mode));

}
/**
 * Conversão para double
 */
public double doubleValue() {
	return getNumero().doubleValue();
}
/**
 * Igualdade
 */
public boolean equals(Object i) {
	// This compares by value, so 2.0 equals 2.00.
	return (i instanceof CSIBigDecimal) && (getNumero().compareTo(((CSIBigDecimal) i).getNumero()) == 0);
}
/**
 * Conversão para float
 */
public float floatValue() {
	return getNumero().floatValue();
}
/**
 * Devolve uma nova instância com o valor cem
 */
public final static CSIBigDecimal getCem() {
	// Each call builds a new instance, unlike the shared constant CEM.
	return new CSIBigDecimal("100");
}
/**
 * Devolve uma nova instância com o valor dez
 */
public final static CSIBigDecimal getDez() {
	return new CSIBigDecimal("10");
}
/**
 * Construtor de instância
 * @param i número
 * @param escala
 */
public static CSIBigDecimal getInstance(long i, int escala) throws ArithmeticException {

	return new CSIBigDecimal(i, escala);

}
/**
 * Construtor de instância
 * @param s número
 */
public static CSIBigDecimal getInstance(String s) throws ArithmeticException {

	return new CSIBigDecimal(s);

}
/**
 * Construtor de instância
 * @param s número
 * @param escala
 */
public static CSIBigDecimal getInstance(String s, int escala) throws NumberFormatException, ArithmeticException {

	return new CSIBigDecimal(s, escala);

}

/**
 * This rebuilds numero lazily once the transient field is lost after deserialization.
 */
private BigDecimal getNumero() {

	if (numero == null) {
		numero = new BigDecimal(representacaoInterna);
	}
	return numero;
}
/**
 * Devolve uma nova instância com o valor um
 */
public final static CSIBigDecimal getUm() {
	return new CSIBigDecimal("1");
}
/**
 * Devolve uma nova instância com o valor zero
 */
public final static CSIBigDecimal getZero() {
	return new CSIBigDecimal("0");
}
/**
 * Maior que
 */
public boolean greater(CSIBigDecimal i) {
	return getNumero().compareTo(i.getNumero()) > 0;
}
/**
 * Maior ou igual
 */
public boolean greaterOrEquals(CSIBigDecimal i) {
	return getNumero().compareTo(i.getNumero()) >= 0;
}
/**
 * Código hash
 */
public int hashCode() {
	// Trailing zeros are stripped so that values equal under equals, like 2.0 and 2.00, hash
	// alike.
	return getNumero().stripTrailingZeros().hashCode();
}
/**
 * Conversão para int
 */
public int intValue() {
	return getNumero().intValue();
}
/**
 * Menor que
 */
public boolean lesser(CSIBigDecimal i) {
	return getNumero().compareTo(i.getNumero()) < 0;
}
/**
 * Menor ou igual
 */
public boolean lesserOrEquals(CSIBigDecimal i) {
	return getNumero().compareTo(i.getNumero()) <= 0;
}
/**
 * Conversão para long
 */
public long longValue() {
	return getNumero().longValue();
}
/**
 * Número maior
 * @return this ou i (depende do que for maior)
 */
public CSIBigDecimal max(CSIBigDecimal i) {
	return new CSIBigDecimal(getNumero().max(i.getNumero()));
}
/**
 * Número menor
 * @return this ou i (depende do que for menor)
 */
public CSIBigDecimal min(CSIBigDecimal i) {
	return new CSIBigDecimal(getNumero().min(i.getNumero()));
}
/**
 * Módulo
 * @param mode arredonda ou não (trunca)
 */ 
public CSIBigDecimal mod(CSIBigDecimal i, int mode) throws ArithmeticException, IllegalArgumentException {
    
	// Scale is the larger of the two operands' scales, or 15 places half-up for NAO_ARREDONDA.
	int escala = Math.max(getNumero().scale(), i.getNumero().scale());                             
    if (mode == NAO_ARREDONDA) {
        escala = DECIMAIS_DIVISAO_NAO_ARREDONDA;
        mode = ARREDONDA;
    }                                 
    return mod(i, escala, mode);
	                                               
}                                                        
/**
 * Módulo
 * @param mode arredonda ou não (trunca)  
 */ 
public CSIBigDecimal mod(CSIBigDecimal i, int scale, int mode) throws ArithmeticException, IllegalArgumentException {

	if (mode == NAO_ARREDONDA) {
		mode = ARREDONDA;
	}

	// resto = dividendo - divisor * quociente (quociente truncado para inteiro)
	BigDecimal quociente = getNumero().divide(i.getNumero(), BigDecimal.ROUND_DOWN);
	// The quotient is truncated toward zero, so the remainder takes the dividend's sign. 7.5 mod 2
	// gives quotient 3 and remainder 1.5. -7 mod 3 gives quotient -2 and remainder -1.
	quociente = quociente.setScale(0, BigDecimal.ROUND_DOWN);
	BigDecimal resto = getNumero().subtract(quociente.multiply(i.getNumero()));
		
   	// The remainder is then brought to the requested scale with the given mode.
   	return new CSIBigDecimal(resto.setScale(scale, mode));
	
}
/**
 * Desloca a casa decimal para a esquerda 
 */
public CSIBigDecimal movePointLeft(int n) {
	return new CSIBigDecimal(getNumero().movePointLeft(n));
}
/**
 * Desloca a casa decimal para a direita
 */
public CSIBigDecimal movePointRight(int n) {
	return new CSIBigDecimal(getNumero().movePointRight(n));
}
/**
 * Multiplicação
 */
public CSIBigDecimal multiply(CSIBigDecimal i) {
	return new CSIBigDecimal(getNumero().multiply(i.getNumero()));
}
/**
 * Multiplicação (nova escala)
 * @param mode arredonda ou não (trunca)
 */
public CSIBigDecimal multiply(CSIBigDecimal i, int escala, int mode) throws ArithmeticException, IllegalArgumentException {

	if (mode == NAO_ARREDONDA) {
		mode = ARREDONDA;
	}
	BigDecimal b = getNumero().multiply(i.getNumero());
	// For example, 1.25 * 1.1 = 1.375 at escala 2 gives 1.38 with ARREDONDA and 1.37 with TRUNCA.
	b = b.setScale(escala, mode);
	return new CSIBigDecimal(b);

}
/**
 * Inverte o sinal
 */
public CSIBigDecimal negative() {
	return new CSIBigDecimal(getNumero().negate());
}
/**
 * Cria um BigDecimal
 */
private void setNumero(BigDecimal n) {
	numero = n;
	representacaoInterna = n.toString();
}
/**
 * Eleva uma potência
 * @param exponent O expoente
 * @param mode arredonda ou não (trunca)  
 */
public CSIBigDecimal pow(CSIBigDecimal exponent, int mode) throws ArithmeticException, IllegalArgumentException {

	return pow(exponent, getNumero().scale(), mode);

}
/**
 * Eleva uma potência
 * @param exponent O expoente
 * @param escala
 * @param mode arredonda ou não (trunca)  
 */
public CSIBigDecimal pow(CSIBigDecimal exponent, int escala, int mode) throws ArithmeticException, IllegalArgumentException {

	double resultado = 0;

	try {
		// The power is computed in double precision from both values' text forms.
		resultado = Math.pow(Double.parseDouble(this.toString()), Double.parseDouble(exponent.toString()));
	} catch(NumberFormatException ex){
	}

	if (mode == NAO_ARREDONDA) {
		mode = ARREDONDA;
	}
	// new BigDecimal(double) holds the double's full binary expansion, and setScale then cuts it
	// to escala.
	BigDecimal b = new BigDecimal(resultado);

	return new CSIBigDecimal(b.setScale(escala, mode));
}
/**
 * Número de casas decimais
 */
public int scale() {
	return getNumero().scale();
}
/**
 * Ajusta o número de casas decimais 
 * @param mode arredonda ou não (trunca)
 */
public CSIBigDecimal setScale(int n, int mode) throws IllegalArgumentException, ArithmeticException {

	// When the scale already matches, this same instance is returned. Values are never changed
	// after construction.
	if (this.scale() == n) {
		return this;
	} else {
		return new CSIBigDecimal(getNumero().setScale(n, mode));
	}
}
/**
 * Sinal
 */
public int signum() {
	return getNumero().signum();
}
/**
 * Subtração
 */
public CSIBigDecimal subtract(CSIBigDecimal i) {
	return new CSIBigDecimal(getNumero().subtract(i.getNumero()));
}
/**
 * String
 */
public String toString() {
	return getNumero().toString();
}
/**
 * Acessa a representação interna
 */
public void touch() {
	representacaoInterna.toString();
}
}
