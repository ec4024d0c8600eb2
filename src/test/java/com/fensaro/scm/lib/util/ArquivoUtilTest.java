/*
 * Tests the ArquivoUtil file helpers inside a JUnit TemporaryFolder, so each file and directory a
 * test creates is removed after that test. The tests cover copying, rewriting paths and creating
 * parent directories, and checking, sizing and deleting files and whole directory trees.
 */
package com.fensaro.scm.lib.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArquivoUtilTest {

	/**
	 * The rule gives each test method a fresh root folder, so no test sees files left by another.
	 */
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Test
	public void copiaArquivoNasDuasFormas() throws Exception {
		File origem = pasta.newFile("origem.txt");
		Files.write(origem.toPath(), "conteudo a copiar".getBytes());
		String destino = new File(pasta.getRoot(), "destino.txt").getPath();

		ArquivoUtil.copiaArquivo(origem.getPath(), destino);
		assertEquals("conteudo a copiar", new String(Files.readAllBytes(new File(destino).toPath())));

		// The overload with an extra int argument must leave the same content as the two-argument
		// copy that ran before it.
		ArquivoUtil.copiaArquivo(origem.getPath(), destino, 3);
		assertEquals("conteudo a copiar", new String(Files.readAllBytes(new File(destino).toPath())));

		// origem ausente ou igual ao destino: o destino nao se perde
		try {
			// Copying from a source that does not exist must throw IOException; the later
			// assertion on destino shows the failed copy did not empty the existing destination.
			ArquivoUtil.copiaArquivo(new File(pasta.getRoot(), "ausente.txt").getPath(), destino);
			fail();
		} catch (IOException e) {
		}
		// Copying a file onto itself must not truncate it: the same seventeen-character text must
		// still be there.
		ArquivoUtil.copiaArquivo(destino, destino);
		assertEquals("conteudo a copiar", new String(Files.readAllBytes(new File(destino).toPath())));
	}

	@Test
	public void preparaCaminhos() {
		// Backslashes become forward slashes, and retiraDiretorio keeps only the file name,
		// returning a bare name unchanged.
		assertEquals("a/b/c.txt", ArquivoUtil.preparaDiretorio("a\\b\\c.txt"));
		assertEquals("c.txt", ArquivoUtil.retiraDiretorio("a/b/c.txt"));
		assertEquals("c.txt", ArquivoUtil.retiraDiretorio("c.txt"));

		String caminho = new File(pasta.getRoot(), "x/y/arq.txt").getPath();
		// verificaDiretorio returns the path it was given and, as a side effect, creates the
		// missing parent directories x/y.
		assertEquals(caminho, ArquivoUtil.verificaDiretorio(caminho));
		assertTrue(new File(pasta.getRoot(), "x/y").isDirectory());
	}

	@Test
	public void verificaMedeEApagaArquivosEDiretorios() throws Exception {
		String dir = pasta.getRoot().getPath();
		Files.write(new File(dir, "a.txt").toPath(), "123456".getBytes());
		assertTrue(ArquivoUtil.existeArquivo(dir, "a.txt"));
		// The expected size of 6 is the byte count of "123456".
		assertEquals(6, ArquivoUtil.getTamanhoArquivo(dir, "a.txt"));

		assertTrue(ArquivoUtil.deleteArquivo(dir, "a.txt"));
		assertFalse(ArquivoUtil.existeArquivo(dir, "a.txt"));
		// Deleting a file that never existed is still expected to return true.
		assertTrue(ArquivoUtil.deleteArquivo(new File(dir, "nunca.txt").getPath()));

		File arvore = new File(dir, "arvore");
		new File(arvore, "sub/subsub").mkdirs();
		Files.write(new File(arvore, "sub/subsub/b.txt").toPath(), "b".getBytes());
		Files.write(new File(arvore, "c.txt").toPath(), "c".getBytes());
		File fora = pasta.newFolder("fora");
		Files.write(new File(fora, "d.txt").toPath(), "d".getBytes());
		Files.createSymbolicLink(new File(arvore, "link").toPath(), fora.toPath());
		ArquivoUtil.removeDiretorio(arvore.getPath());
		assertFalse(arvore.exists());
		assertTrue(new File(fora, "d.txt").exists());
		// A second removal of the tree, which is now gone, must not throw.
		ArquivoUtil.removeDiretorio(arvore.getPath());
	}
}
