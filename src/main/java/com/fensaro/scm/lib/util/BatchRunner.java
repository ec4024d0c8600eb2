/*
 * Runs an external command, captures its error output and standard output into two log files
 * through StreamGobbler, and can then scan those logs for lines that look like errors. The
 * constructor fixes the log names, a tag passed to the gobblers, and a case-insensitive pattern
 * built from errosPossiveis by StringUtil.createRegex. Each rodarBatch path recreates both logs,
 * starts the process and both gobblers, and waits for the process and then the gobblers. Only
 * after that does it scan the logs. The first line that matches the pattern and contains neither
 * the copy marker nor an ignored extension aborts the run with an IOException.
 */
package com.fensaro.scm.lib.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;
import java.util.regex.Pattern;

public class BatchRunner {

	private String nomeArquivoLogSaidaPadrao;
	private String nomeArquivoLogErros;
	private String errosPossiveis;
	private Pattern patternIncludes;
	/**
	 * Substrings that exempt a log line from the error check when found in it case-insensitively,
	 * e.g. ".class".
	 */
	private String[] extensoesIgnoradas;
	private String infoLog;
	
	/**
	 * Lines that contain this arrow are never errors, and this check runs before the extension and
	 * pattern checks.
	 */
	private String MARCADOR_COPIA_ARQUIVO = " -> "; 
	
	public BatchRunner(
			String arqLogSaidaPadrao, 
			String arqLogErros, 
			String info, 
			String errosPossiveis, 
			String[] extensoesIgnoradas)
			throws IOException {
		// Null or blank log names are rejected with coded messages. errosPossiveis is handed to
		// the regex builder as given.
		if (arqLogSaidaPadrao == null ||
			arqLogSaidaPadrao.trim().equals("")) {
			throw new IOException("EXC084");
		}
	
		if (arqLogErros == null ||
			arqLogErros.trim().equals("")) {
			throw new IOException("EXC085");
		}

		if (info == null) {
			info = "";
		}

		this.nomeArquivoLogSaidaPadrao = arqLogSaidaPadrao.trim();		
		this.nomeArquivoLogErros = arqLogErros.trim();
		this.infoLog = info.trim();
		this.errosPossiveis = errosPossiveis;
		this.extensoesIgnoradas = extensoesIgnoradas;
		// The pattern is compiled once here so every later scan reuses it.
		this.patternIncludes = Pattern.compile(StringUtil.createRegex(errosPossiveis), Pattern.CASE_INSENSITIVE);
	}
	
	/**
	 * In the array form each element is one argument and is passed to Runtime.exec without shell
	 * parsing. These gobblers also receive errosPossiveis.
	 */
	public boolean rodarBatch(String[] comandoBatch, boolean verificaErros) throws IOException {
		boolean retorno = true;
		System.out.println("1 - BatchRunner:: rodarBatch():: inicio");
		if (comandoBatch == null || comandoBatch.length == 0) {
			throw new IOException("EXC086");
		}
		else {
			System.out.println("1 - BatchRunner:: rodarBatch():: comando a ser executado:");
			for (int x = 0; x < comandoBatch.length; x++) {
				System.out.println("    ** " + comandoBatch[x]);
			}
		}
		// Both logs are deleted and recreated before the process starts, so a scan sees only this
		// run's output.
		preparaArquivoDeLog(nomeArquivoLogErros);
		preparaArquivoDeLog(nomeArquivoLogSaidaPadrao);
		
		Process pro = Runtime.getRuntime().exec(comandoBatch);
		StreamGobbler errorGobbler
			= new StreamGobbler(pro.getErrorStream(), nomeArquivoLogErros, infoLog, errosPossiveis);
		StreamGobbler outputGobbler
			= new StreamGobbler(pro.getInputStream(), nomeArquivoLogSaidaPadrao, infoLog, errosPossiveis);
		System.out.println("1 - BatchRunner:: rodarBatch():: vou iniciar o streamgobbler");
		errorGobbler.start();
		outputGobbler.start();
		try {
			// Waits for the process, then joins both gobblers so all output is in the logs before
			// they are read. An interrupt is reported as an IOException.
			pro.waitFor();
			errorGobbler.join();
			outputGobbler.join();
		} catch (InterruptedException ie) {
			ie.printStackTrace();
			throw new IOException(ie.getMessage());
		}
		errorGobbler.setDeath(true);
		outputGobbler.setDeath(true);
		
		// Errors surface only as an IOException, so the method returns true whenever it returns at
		// all.
		if (verificaErros) {
			verificaErros(nomeArquivoLogSaidaPadrao, nomeArquivoLogErros);
		}
		return retorno;
	}
	
	public boolean rodarBatch(
			String arquivoBatch, 
			String[] argumentosBatch, 
			boolean verificaErros) throws IOException {
		boolean retorno = true;
		if (arquivoBatch == null ||
			arquivoBatch.trim().length() <= 0) {
			throw new IOException("EXC086");
		}
		String[] comandoComArgumentos;
		
		// Builds the argument array with the batch file first. For example, "run.sh" with
		// {"a","b"} gives {"run.sh","a","b"}, and null arguments give just the file.
		if (argumentosBatch != null) {
			comandoComArgumentos = new String[argumentosBatch.length + 1];

			comandoComArgumentos[0] = arquivoBatch;
			int max = argumentosBatch.length;
			for (int i = 0; i < max; i++) {
				comandoComArgumentos[i+1] = argumentosBatch[i];
			}
		}
		else {
			comandoComArgumentos = new String[1];
			comandoComArgumentos[0] = arquivoBatch;
		}

		retorno = this.rodarBatch(comandoComArgumentos, verificaErros);
		System.out.println("** BatchRunner: rodarBatch(2): fim");
		return retorno;
	}
	
	/**
	 * In the single-string form Runtime.exec splits the command on whitespace, so arguments that
	 * contain spaces cannot be passed this way. These gobblers get no errosPossiveis, and the
	 * error log is scanned before the standard-output log.
	 */
	public boolean rodarBatch(String comandoBatch, boolean verificaErros) throws IOException {
		boolean retorno = true;
		System.out.println("2 - BatchRunner:: rodarBatch():: inicio");
		if (comandoBatch == null || comandoBatch.equalsIgnoreCase("")) {
			throw new IOException("EXC086");
			
		}
		preparaArquivoDeLog(nomeArquivoLogErros);
		preparaArquivoDeLog(nomeArquivoLogSaidaPadrao);
		System.out.println("2 - BatchRunner:: rodarBatch():: vou rodar o batch");
		Process pro = Runtime.getRuntime().exec(comandoBatch);
		System.out.println("2 - BatchRunner:: rodarBatch():: vou criar o streamGobbler");
		StreamGobbler errorGobbler
			= new StreamGobbler(pro.getErrorStream(), nomeArquivoLogErros, infoLog);
		StreamGobbler outputGobbler
			= new StreamGobbler(pro.getInputStream(), nomeArquivoLogSaidaPadrao, infoLog);
		System.out.println("2 - BatchRunner:: rodarBatch():: vou iniciar o streamgobbler");
		errorGobbler.start();
		outputGobbler.start();
		try {
			pro.waitFor();
			errorGobbler.join();
			outputGobbler.join();
		} catch (InterruptedException ie) {
			ie.printStackTrace();
			throw new IOException(ie.getMessage());
		}
		errorGobbler.setDeath(true);
		outputGobbler.setDeath(true);
		
		if (verificaErros) {
			verificaErros(nomeArquivoLogErros);
			verificaErros(nomeArquivoLogSaidaPadrao);
		}
		return retorno;
	}

	/**
	 * Scans the standard-output log and then the error log. Blank lines are dropped, and the first
	 * matching line is put into the exception message.
	 */
	private void verificaErros(String nomeArquivoOutput, String nomeArquivoError) throws IOException {
		String line = null;
		Vector retorno = new Vector();
		BufferedReader input =
			new BufferedReader(
					new InputStreamReader(
						new FileInputStream(nomeArquivoOutput)));
		while ((line = input.readLine()) != null) {
			if (!line.trim().equals("")) {
				retorno.add(line);
			}
		}
		input.close();
		for (int i = 0; i < retorno.size(); i++) {
			String linha = (String) retorno.get(i);
			if (ocorreuErro(linha)) {
				throw new IOException("LibUtil: BatchRunner: verificaErros: detecao de erros na execucao do batch\n" + linha);
			}
		}
		verificaErros(nomeArquivoError);
	}

	private void verificaErros(String nomeArquivo) throws IOException {
		String line = null;
		Vector retorno = new Vector();
		BufferedReader input =
			new BufferedReader(
					new InputStreamReader(
						new FileInputStream(nomeArquivo)));
		while ((line = input.readLine()) != null) {
			if (!line.trim().equals("")) {
				retorno.add(line);
			}
		}
		input.close();
		for (int i = 0; i < retorno.size(); i++) {
			String linha = (String) retorno.get(i);
			if (ocorreuErro(linha)) {
				throw new IOException("BatchRunner: verificaErros: detecao de erros na execucao do batch\n" + linha);
			}
		}
	}

	private boolean ocorreuErro(String linhaOutput) {
		// Checks run in order: the marker, then the ignored extensions compared lowercased and
		// trimmed, then a find anywhere in the line. So "x.class not found" is skipped whenever
		// ".class" is ignored, whatever the pattern matches.
		if (linhaOutput.indexOf(MARCADOR_COPIA_ARQUIVO) >= 0) {
			return false;
		}
		if (extensoesIgnoradas != null && extensoesIgnoradas.length != 0) {
			for (int i=0; i<extensoesIgnoradas.length; i++) {
				if (linhaOutput.toLowerCase().trim().indexOf(extensoesIgnoradas[i].toLowerCase().trim()) >= 0) {
					return false;
				}
			}
		}
		return patternIncludes
			.matcher(linhaOutput).find();
	}

	/**
	 * Builds a runner from comma-separated error words and scans a single log. Both log names
	 * point to the same file here.
	 */
	public static void main(String[] args) {
		String arqLogErros = "/log/1.log";
		String arqLogSaidaPadrao = "/log/1.log";
		String errosPossiveis = "n.o permitido, not allowed," +
				" n.o encontrado,not found, exception, exce..o," +
				" n\u00e3o existe, negada, negado," +
				"denied, cannot, n.o permitida, error," +
				" viola..o, violation";
		
		try {
			BatchRunner br = 
				new BatchRunner(arqLogSaidaPadrao, 
						arqLogErros, 
						"erro", 
						errosPossiveis, 
						new String[] {".class", ".tela", ".properties", ".html"});
			br.verificaErros(arqLogErros);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes an existing log, then creates an empty file only when mkdirs on the parent returns
	 * false, as it does when that folder already exists. A failed creation raises an IOException
	 * with no message.
	 */
	private void preparaArquivoDeLog(String arquivo) throws IOException {
		File f = new File(arquivo).getAbsoluteFile();
		if (f.exists()) {
			f.delete();
		}
		if (!f.exists())
		{
		    if (!(f.getParentFile().mkdirs())) // Deal with file exists cases 
		    {
		        if (!f.createNewFile()) // Will create a 0-byte file
		        {
					System.out.println("StreamGobbler:: run():: erro");
					throw new IOException();
		        }
		    }
		}
	}
	
	
}
