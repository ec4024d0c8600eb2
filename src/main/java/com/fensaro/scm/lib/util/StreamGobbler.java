package com.fensaro.scm.lib.util;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

/** Implementação de uma thread que lê a saída de um programa externo, recebida como
 *  InputStream no constructor, e a grava em um arquivo de log.
 */
public class StreamGobbler extends Thread {

	/** InputStream através do qual conseguiremos capturar os outputs enviados para console. */
	private InputStream is;

	/** Nome qualificado de arquivo a ser gravado. */
	private String outputFile;

	/** Identificação formatada para usuário no logFile. */
	private String logTitle;

	/** Marcação para forçar thread a morrer. */
	private boolean shouldDie = false;

	/** Indica se a última linha lida continha um dos erros procurados */
	private boolean wroteContent = false;

	/** Lista de padrões de errors a procurar */
	private Pattern pattern;

	/** Set de arquivos escritos */
	private static TreeSet filesWritten = new TreeSet();
	
	/** Erros recentes registrados */
	private static TreeSet recentErrors = new TreeSet();

	/** Constructor for this class instances.
	 *  @param InputStream InputStream através do qual conseguiremos capturar os outputs enviados para console. 
	 *  @param String Nome qualificado do arquivo a ser gravado.
	 *  @param String identificação formatada para usuário no logFile.
	 */
	StreamGobbler(InputStream is, String outputFile, String info) {
		this.is = is;
		this.outputFile = outputFile;
		this.logTitle = info;
		StreamGobbler.filesWritten.add(outputFile);
	}
	
	/** Constructor for this class instances - Sobrecarga usada para verificar tb erros, além da gravação do arquivo.
	 *  @param InputStream InputStream através do qual conseguiremos capturar os outputs enviados para console. 
	 *  @param String Nome qualificado do arquivo a ser gravado.
	 *  @param String identificação formatada para usuário no logFile.
	 *  @param String padrões de erro a procurar.
	 */
	StreamGobbler(InputStream is, String outputFile, String info, String errosPossiveis) {
		this(is, outputFile, info);
		this.pattern = Pattern.compile(StringUtil.createRegex(errosPossiveis), Pattern.CASE_INSENSITIVE);
	}

	public void run() {

		try {

			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			FileOutputStream fw = new FileOutputStream(outputFile, true);
			Calendar data = Calendar.getInstance();

			// Imprime aviso estético no logFile.
			fw.write("\n\n#####\n".getBytes());
			fw.write((this.logTitle + "\n").getBytes());
			fw.write(("Log gravado em "
							+ data.get(Calendar.DAY_OF_MONTH) + "/"
							+ (data.get(Calendar.MONTH) + 1) + "/"
							+ data.get(Calendar.YEAR) + " - "
							+ data.get(Calendar.HOUR_OF_DAY) + "h"
							+ data.get(Calendar.MINUTE) + "m"
							+ data.get(Calendar.SECOND) + "s" + "\n")
					.getBytes());
			fw.write("#####\n\n".getBytes());
			fw.flush();

			// Grava lines de output.
			line = br.readLine();
			while (line != null && !shouldDie) {
				fw.write((line + "\n").getBytes());
				if (line != null) {
					this.wroteContent = ocorreuErro(line);
				}
				fw.flush();
				line = br.readLine();
			}

			fw.close();
			br.close();
			isr.close();
			this.join(1);

		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}

		System.out.println("StreamGobbler:: run():: fim");
	}

	/**
	 * Define a necessidade de morte desta thread.
	 */
	public void setDeath(boolean morre) {
		this.shouldDie = morre;
	}

	/**
	 * Indica se a última linha lida continha um dos erros procurados.
	 */
	public boolean wroteContent() {
		return this.wroteContent;
	}

	/**
	 * Retorna o Set de arquivos gravados por st. gobblers.
	 * @return Set de streamGobblerFiles.
	 */
	public static Set getWrittenFiles() {
		return filesWritten;
	}
	
	/**
	 * @param err erro a registrar
	 */
	public static void addRecentError(Object err){
		recentErrors.add(err);
	}
	
	
	/**
	 * @return Returns the recentErrors.
	 */
	public static Set getRecentErrors() {
		return recentErrors;
	}
	
	private boolean ocorreuErro(String linhaOutput){
		// sem padrões de erro (construtor sem errosPossiveis) nada é considerado erro
		return this.pattern != null && this.pattern.matcher(linhaOutput).find();
	}
	
	
}
