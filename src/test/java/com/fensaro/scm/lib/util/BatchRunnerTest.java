/*
 * Runs small shell scripts through BatchRunner, with the standard and error output logs kept in a
 * TemporaryFolder, and checks what the logs hold and which runs fail with IOException. Each script
 * goes through three entry points of rodarBatch: an argument array, a command plus an argument
 * array, and a single command line. The three must give the same outcome. The scripts need sh, seq
 * and ls on the host.
 */
package com.fensaro.scm.lib.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BatchRunnerTest {

	/**
	 * The comma-separated error patterns given to each runner; as regex text, each dot matches any
	 * single character.
	 */
	private static final String ERROS = "n.o permitido, not allowed, not found, exception, denied, cannot, error";

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private String saida;
	private String erros;
	private BatchRunner br;

	/**
	 * Runs before each test, so every test gets log paths in its own temporary folder and a runner
	 * that ignores ".class".
	 */
	@Before
	public void preparaRunner() throws IOException {
		saida = new File(pasta.getRoot(), "saida.log").getPath();
		erros = new File(pasta.getRoot(), "erros.log").getPath();
		br = new BatchRunner(saida, erros, "Teste", ERROS, new String[] {".class"});
	}

	/**
	 * Writes the script text to a new temporary file and returns its path; the file is run as an
	 * argument to "sh", so it needs no execute permission.
	 */
	private String script(String conteudo) throws IOException {
		File f = pasta.newFile();
		Files.write(f.toPath(), conteudo.getBytes());
		return f.getPath();
	}

	/** Roda o script nas três formas de rodarBatch; devolve a mensagem de erro de cada uma, ou null. */
	private String[] rodaNasTresFormas(String script, boolean verificaErros) throws IOException {
		String[] mensagens = new String[3];
		// All three forms write to the same two log paths one after another, so the assertions
		// that follow check the logs as the last run left them.
		for (int forma = 0; forma < 3; forma++) {
			try {
				if (forma == 0) {
					br.rodarBatch(new String[] {"sh", script}, verificaErros);
				} else if (forma == 1) {
					br.rodarBatch("sh", new String[] {script}, verificaErros);
				} else {
					br.rodarBatch("sh " + script, verificaErros);
				}
			} catch (IOException e) {
				mensagens[forma] = e.getMessage();
			}
		}
		return mensagens;
	}

	@Test
	public void gravaSaidaEErrosInteirosNosLogs() throws Exception {
		// seq writes 3000 lines to standard output, which checks that a long output is captured
		// whole; "aviso" goes to standard error, and the error check is off.
		String[] mensagens = rodaNasTresFormas(script("seq 1 3000\necho aviso >&2\n"), false);
		for (int forma = 0; forma < 3; forma++) {
			assertNull(mensagens[forma]);
		}
		List linhas = Files.readAllLines(new File(saida).toPath());
		// The output log must hold the "#####" header line and the name given to the constructor.
		assertTrue(linhas.contains("#####"));
		assertTrue(linhas.contains("Teste"));
		assertEquals("3000", linhas.get(linhas.size() - 1));
		// The first "1" and the first "3000" must be exactly 3000 lines apart, so no line between
		// them was lost: for example, indexes 2 and 3001 give 3001 - 2 + 1 = 3000.
		assertEquals(3000, linhas.indexOf("3000") - linhas.indexOf("1") + 1);
		assertTrue(Files.readAllLines(new File(erros).toPath()).contains("aviso"));
		// StreamGobbler keeps a static list of the files it wrote, and both log paths must be in
		// it.
		assertTrue(StreamGobbler.getWrittenFiles().contains(saida));
		assertTrue(StreamGobbler.getWrittenFiles().contains(erros));
	}

	@Test
	public void detectaErroNaSaidaPadraoENaDeErros() throws Exception {
		// The matching line comes after 3000 lines of output, and the message must end with a
		// newline followed by that line.
		String[] mensagens = rodaNasTresFormas(script("seq 1 3000\necho 'error: boom'\n"), true);
		for (int forma = 0; forma < 3; forma++) {
			assertTrue(mensagens[forma], mensagens[forma].endsWith("\nerror: boom"));
		}
		// ls on a missing path writes its complaint to standard error, and the "cannot" pattern
		// catches it, so errors are searched in both logs.
		mensagens = rodaNasTresFormas(script("ls /nao/existe\n"), true);
		for (int forma = 0; forma < 3; forma++) {
			assertTrue(mensagens[forma], mensagens[forma].indexOf("cannot access") >= 0);
		}
	}

	@Test
	public void ignoraCopiasEExtensoesIgnoradas() throws Exception {
		// The first line contains "not found" but also "->", and the second contains ".CLASS" in
		// upper case; the test expects neither line to count as an error.
		String[] mensagens = rodaNasTresFormas(
				script("echo 'a.txt -> b.txt not found'\necho 'Tela.CLASS not found' >&2\n"), true);
		for (int forma = 0; forma < 3; forma++) {
			assertNull(mensagens[forma]);
		}
	}

	@Test
	public void aceitaLogSemDiretorio() throws Exception {
		// Log names with no directory part are written in the working directory, and the finally
		// block deletes them even when the assertion fails.
		File saidaLocal = new File("batchrunner_teste_saida.log");
		File errosLocal = new File("batchrunner_teste_erros.log");
		try {
			// A null array of ignored extensions is accepted here.
			new BatchRunner(saidaLocal.getName(), errosLocal.getName(), "Teste", ERROS, null)
				.rodarBatch(new String[] {"sh", "-c", "echo ok"}, true);
			assertTrue(Files.readAllLines(saidaLocal.toPath()).contains("ok"));
		} finally {
			saidaLocal.delete();
			errosLocal.delete();
		}
	}

	@Test
	public void recusaLogOuComandoAusente() throws Exception {
		try {
			// A blank output log path is rejected with message "EXC084", and a null error log path
			// with "EXC085", before any command runs.
			new BatchRunner(" ", erros, null, ERROS, null);
			fail();
		} catch (IOException e) {
			assertEquals("EXC084", e.getMessage());
		}
		try {
			new BatchRunner(saida, null, null, ERROS, null);
			fail();
		} catch (IOException e) {
			assertEquals("EXC085", e.getMessage());
		}
		// An empty argument array, a blank command with null arguments and an empty command line
		// must all fail with the same "EXC086".
		String[] mensagens = new String[3];
		try {
			br.rodarBatch(new String[0], true);
		} catch (IOException e) {
			mensagens[0] = e.getMessage();
		}
		try {
			br.rodarBatch(" ", null, true);
		} catch (IOException e) {
			mensagens[1] = e.getMessage();
		}
		try {
			br.rodarBatch("", true);
		} catch (IOException e) {
			mensagens[2] = e.getMessage();
		}
		assertArrayEquals(new String[] {"EXC086", "EXC086", "EXC086"}, mensagens);
	}
}
