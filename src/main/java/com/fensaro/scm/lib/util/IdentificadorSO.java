package com.fensaro.scm.lib.util;

public class IdentificadorSO {

	private static String sistemaOperacional;
	static {
		// Read once at class load. Later changes to the property are not seen.
		sistemaOperacional = System.getProperty("os.name");
	}

	/** Identificação do SO Windows NT */
	public static final String WINDOWSNT = "Windows NT";

	/** Identificação do SO Windows 2000 */
	public static final String WINDOWS2000 = "Windows 2000";

	/** Identificação do SO Windows XP */
	public static final String WINDOWSXP = "Windows XP";

	/** Constante referente ao sistema operacional Windows 2003 */
	public static final String WINDOWS2003 = "Windows 2003";

	/** Constante referente ao sistema operacional Linux */
	public static final String LINUX = "LINUX";

	/**
	 * Identifica qual o Sistema operacional em uso na máquina 
	 * 
	 * @return String : com as constantes do sistema operacional em uso na máquina
	 */
	public static String getIdentificacaoSO() {
		// Any unrecognised or null name falls back to WINNT.
		String retorno = "WINNT";

		if (WINDOWS2000.equalsIgnoreCase(sistemaOperacional)
				|| WINDOWSXP.equalsIgnoreCase(sistemaOperacional)
				|| WINDOWS2003.equalsIgnoreCase(sistemaOperacional)) {
			retorno = "WIN2000";
		}

		// The null check is needed because startsWith is called on the name itself. This test runs
		// after the 2000/XP/2003 test, so names beginning with Windows NT yield WINNT.
		if (sistemaOperacional != null
				&& sistemaOperacional.toUpperCase().startsWith(
						WINDOWSNT.toUpperCase())) {
			retorno = "WINNT";
		}

		// Matches only an exact, case-insensitive "LINUX".
		if (LINUX.equalsIgnoreCase(sistemaOperacional)) {
			retorno = "LINUX";
		}
		return retorno;
	}

	/**
	 * Identifica dentro do nome do diretorio qual o Sistema operacional em uso
	 * na máquina (utilizado p/ localizacao dos arquivos que tem nome para diversos sistemas operacionais) 
	 * 
	 * @return String : com as constantes do sistema operacional em uso na máquina
	 */
	public static String getDirSO(String separadorNomes, boolean finalNomeDirBarra, boolean inicioNomeDirBarra) {
		String retorno = getIdentificacaoSO();
		// For example, separator "/" with both flags true gives "/LINUX/", and with both false
		// gives "LINUX".
		retorno = (inicioNomeDirBarra?separadorNomes:"")+retorno+(finalNomeDirBarra?separadorNomes:"");
		
		return retorno;
	}

	/**
	 * Retorna o nome do executavel adequado para o sistema operacional passado como parâmetro.
	 * Para LINUX a extensão do executável é trocada por .sh; nos demais o nome é mantido.
	 * 
	 * @param String : nome do executável que será executado
	 * @param String : identificacao do sistema operacional ao qual o nome do executavel será adequado
	 * @return String : nome do executavel adeguado para o sitema operacional
	 */	
	public static String getNomeExecutavelSO(String nomeExecutavel,
			String sistemaOperacional) {
		// Tests the parameter, not the detected system, so callers pass the getIdentificacaoSO()
		// value.
		if (LINUX.equalsIgnoreCase(sistemaOperacional)) {
			// Only the text after the last dot is replaced, so "run.bat" gives "run.sh". A name
			// with no dot makes substring throw StringIndexOutOfBoundsException.
			return nomeExecutavel.substring(0, nomeExecutavel.lastIndexOf("."))+".sh";
		} else {
			return nomeExecutavel;
		}
	}

	/**
	 * Retorna a linha com os parametros adequada para a execução no sistema operacional passado como parâmetro
	 * 
	 * @param String : linha com a chamada do executável e os parâmetros passados
	 * @param String : identificador do sistema operacional
	 */	
	public static String getLinhaComParametrosSO(String linha,
			String sistemaOperacional) {
		if (LINUX.equalsIgnoreCase(sistemaOperacional)) {
			// On LINUX each '%' in the line becomes '$'.
			return StringUtil.trocaChar(linha, '%', '$');
		} else {
			return linha;
		}
	}

	public static void main(String[] args) {
		System.out.println(IdentificadorSO.getIdentificacaoSO());
	}
}
