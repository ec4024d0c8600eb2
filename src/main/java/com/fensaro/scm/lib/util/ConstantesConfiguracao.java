package com.fensaro.scm.lib.util;

import com.fensaro.scm.lib.exceptions.ErroP2k;
import com.fensaro.scm.lib.exceptions.ExcecaoObjetoInexistente;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Classe para obtenção de geral configuração de sistema através de Resource Bundles.
 * É possivel criar vários arquivos properties com localizações diferentes, como por exemplo Locale.BRAZIL e Locale.PORTUGAL
 */
public class ConstantesConfiguracao {
	
	private ResourceBundle bundle;


public ConstantesConfiguracao(String nomeBundle) {
	
	super();
	
	try {
		bundle = ResourceBundle.getBundle(nomeBundle);
	}
	catch(MissingResourceException e){
		throw new ErroP2k("EX17", nomeBundle+".properties");
	}

}
public ConstantesConfiguracao(String nomeBundle, Locale loc) {
	
	super();
	
	try {
		bundle = ResourceBundle.getBundle(nomeBundle, loc);
	}
	catch(MissingResourceException e){
		throw new ErroP2k("EX17", nomeBundle+"_"+loc.toString()+".properties");
	}

}

/**
 * Verificar se existe a chave da constante
 * @param codigo código do objeto
 */
public boolean existeConstante(String codigo) {
	
	boolean result = true;
	
	if (codigo != null && !codigo.equals(""))
	{
		try{
			bundle.getString(codigo);
		}
		catch(MissingResourceException e){
			result = false;
		}
	}
	else 
		result = false;
	
	return result;
	
}

/**
 * Devolve a string associada a uma chave no properties
 * @param codigo código do objeto
 */
public String getDescricao(String codigo) throws ExcecaoObjetoInexistente {
	
	String desc = "";
	
	try{
		desc = bundle.getString(codigo);
	}
	catch(MissingResourceException e){
		throw new ExcecaoObjetoInexistente(codigo);
	}
	
	return desc;
	
}

public static void main(String[] args) {
}
}
