/*
 * Static helpers for file-system chores: copying a file through buffered streams, deleting single
 * files and whole directory trees, creating folders, and rewriting or trimming path strings.
 * copiaArquivo relies on deleteArquivo to clear the destination before it writes.
 * verificaDiretorio relies on criaDir, which falls back to the current directory when a folder
 * cannot be made. The path helpers work on plain strings and default to the platform separator
 * from File. No state is kept between calls, and most steps are logged through CSIDebug.
 */
package com.fensaro.scm.lib.util;

import com.fensaro.scm.lib.debug.CSIDebug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Classe para várias tarefas relacionadas a arquivos
 */
public final class ArquivoUtil {

    /**
     * Construtor
     */
    private ArquivoUtil() {
    }

    /**
     * Copia um arquivo com um tamanho fixo de buffer
     * @param nomeOrigem Arquivo de origem
     * @param nomeDestino Arquivo de destino
     */
    static public void copiaArquivo(String nomeOrigem, String nomeDestino) throws IOException {
        // Delegates with a 2048-byte block, which serves as the buffer size of both streams and as
        // the size of each read chunk.
        copiaArquivo(nomeOrigem, nomeDestino, 2 * 1024);
    }

    /**
     * Copia um arquivo com um tamanho fixo de buffer
     * @param nomeOrigem Arquivo de origem
     * @param nomeDestino Arquivo de destino
     * @param tamBloco Tamanho do buffer
     */
    static public void copiaArquivo(String nomeOrigem, String nomeDestino, int tamBloco) throws IOException {
        // The start time is taken before any I/O, so the elapsed time logged in finally covers
        // opening, copying and closing, including runs that fail.
        long tempoInicio = System.currentTimeMillis();

        // All four streams start null so the finally block closes only those actually opened,
        // whichever step failed.
        BufferedInputStream origem = null;
        BufferedOutputStream destino = null;
        FileInputStream fileOrigem = null;
        FileOutputStream fileDestino = null;
        try {
            // TRACE
            CSIDebug.println(new StringBuffer("ArquivoUtil::copiaArquivo()::criando input origem ").append(nomeOrigem).toString());
            // ~TRACE
            fileOrigem = new FileInputStream(nomeOrigem);
            // TRACE
            CSIDebug.println("ArquivoUtil::copiaArquivo()::chamando deleteArquivo()");
            // The source is opened first, so a missing source throws before the destination is
            // touched. deleteArquivo counts a missing destination as success.
            deleteArquivo(nomeDestino); // deleta se ele existir
            File arqDest = new File(nomeDestino);
            // If the delete failed, the old file is kept and the FileOutputStream below truncates
            // it. Otherwise an empty file is created first.
            if (!arqDest.exists()) {
                CSIDebug.println(new StringBuffer("ArquivoUtil::copiaArquivo()::arquivo destino ").append(nomeDestino).append(" nao existe, sera criado vazio").toString());
                // Errors creating the empty file are only logged, so the copy still goes on to
                // open the output stream.
                try {
                    boolean criaOk = arqDest.createNewFile();
                    CSIDebug.println(new StringBuffer("ArquivoUtil::copiaArquivo()::Criacao arquivo destino ").append(nomeDestino).append(", resultado = ").append(criaOk).toString());
                } catch (Exception e) {
                    CSIDebug.println(new StringBuffer("ArquivoUtil::copiaArquivo()::erro criando arquivo destino ").append(nomeDestino).append(": ").append(e).toString());
                    CSIDebug.println(e);
                }
            } else {
                CSIDebug.println(new StringBuffer("ArquivoUtil::copiaArquivo()::arquivo destino ").append(nomeDestino).append(" existe").toString());
            }

            CSIDebug.println(new StringBuffer("ArquivoUtil::copiaArquivo()::criando output destino ").append(nomeDestino).toString());
            // ~TRACE
            fileDestino = new FileOutputStream(arqDest);
            // TRACE
            CSIDebug.println(new StringBuffer("ArquivoUtil::copiaArquivo()::criando buffer origem a partir de ").append(nomeOrigem).toString());
            // ~TRACE
            origem = new BufferedInputStream(fileOrigem, tamBloco);
            // TRACE
            CSIDebug.println(new StringBuffer("ArquivoUtil::copiaArquivo()::criando buffer destino a partir de ").append(nomeDestino).toString());
            // ~TRACE
            destino = new BufferedOutputStream(fileDestino, tamBloco);

            boolean fim = false;
            // A tamBloco of zero or less makes the BufferedInputStream constructor above throw
            // IllegalArgumentException. The generic catch turns that into an IOException.
            byte[] bytesLidos = new byte[tamBloco];

            // TRACE
            CSIDebug.println("ArquivoUtil::copiaArquivo()::lendo na origem e gravando no destino");
            // ~TRACE
            while (!fim) {
                int lidos;
                try {
                    // read returns -1 at the end of the stream, and a count of zero is also taken
                    // as the end.
                    lidos = origem.read(bytesLidos, 0, tamBloco);
                    // NAO USAR CSIDebug no loop !
                    if (lidos <= 0) { // -1
                        fim = true;
                    } else {
                        destino.write(bytesLidos, 0, lidos);
                        // Flushing after every block writes each chunk to the file at once instead
                        // of waiting until the buffer fills.
                        destino.flush();
                    }
                } catch (EOFException e) {
                    // The loop also ends if the end of the stream is signalled by an EOFException
                    // instead of -1.
                    fim = true;
                }
            }
            // TRACE
            CSIDebug.println("ArquivoUtil::copiaArquivo()::fim copia");
            // ~TRACE
        } catch (IOException e) {
            // TRACE
            CSIDebug.println("ArquivoUtil::copiaArquivo()::IO EXCEPTION");
            // IOExceptions are logged and rethrown unchanged. Any other exception is wrapped below
            // in an IOException whose message carries its text.
            CSIDebug.println(e);
            // ~TRACE
            throw e;
        } catch (Exception e) {
            // TRACE
            CSIDebug.println("ArquivoUtil::copiaArquivo()::EXCECAO INESPERADA");
            CSIDebug.println(e);
            // ~TRACE
            throw new IOException(new StringBuffer("ERRO INESPERADO ").append(e).toString());
        } finally {
            // Each close is guarded on its own so one failure does not stop the rest. Closing the
            // buffered wrappers first flushes them before the raw file streams are closed.
            if (origem != null) {
                try {
                    origem.close();
                } catch (Exception e) {
                }
            }
            if (destino != null) {
                try {
                    destino.close();
                } catch (Exception e) {
                }
            }
            if (fileOrigem != null) {
                try {
                    fileOrigem.close();
                } catch (Exception e) {
                }
            }
            if (fileDestino != null) {
                try {
                    fileDestino.close();
                } catch (Exception e) {
                }
            }
            // TRACE
            long tempoFim = System.currentTimeMillis();
            CSIDebug.println(new StringBuffer("ArquivoUtil: copia() -> tempo da copia =").append((tempoFim - tempoInicio)).toString());
            // ~TRACE
        }
    }

    /**
     * Returns the name unchanged when the folder exists or mkdirs creates it. If creation fails,
     * it returns the current-directory prefix, e.g. "./" where the separator is '/', so callers
     * then work relative to the working folder.
     */
    private static final String criaDir(String nomeDiretorio) {
        File diretorio = new File(nomeDiretorio);
        String dirRetorno = null;
        if (!diretorio.exists()) {
            boolean criou = diretorio.mkdirs();
            if (!criou) {
                dirRetorno = new StringBuffer(".").append(File.separator).toString();
            } else {
                dirRetorno = nomeDiretorio;
            }
        } else {
            dirRetorno = nomeDiretorio;
        }
        return dirRetorno;
    }

    /**
     * Trace: -i-- gives 2 and i becomes -3; +z++ gives 3 and z becomes 4; 6 == -8 is false.
     * Because & is not short-circuit, the right side still runs: -3 + 3 == -1 is false and i
     * becomes -4. The false branch takes z++, so it prints i = -4, z = 5, w = 4.
     */
    public static void main(String[] args) {
        int i = -2;
        int z = 3;
        int w = -i-- * +z++ == -8 & + i-- + +3 == -1 ? -i-- : +z++;
        System.out.println(new StringBuffer("i = ").append(i).append(", z = ").append(z).append(", w = ").append(w).toString());
    }

    /**
     * Converts to the platform separator taken from File.
     */
    public static final String preparaDiretorio(String diretorio) {
        return preparaDiretorio(diretorio, File.separatorChar);
    }

    /**
     * Prepara um path de diretorio, trocando os "/" por "\" ou vice-versa desde
     * que o separador interno seja diferente da barra desejada.
     * @param diretorio Path a ser preparado
     * @param barra Barra desejada
     * @return String Path preparado
     */
    public static final String preparaDiretorio(String diretorio, char barra) {
        // Only the first kind of separator found is replaced. A path with any '/' is treated as
        // slash-separated, so "a/b\c" with barra '\\' becomes "a\b\c", while with barra '/' it is
        // returned unchanged.
        char separador = ' ';
        if (diretorio.indexOf("/") != -1) {
            separador = '/';
        } else if (diretorio.indexOf("\\") != -1) {
            separador = '\\';
        } else {
            // A path with no separator at all has nothing to convert.
            return diretorio;
        }

        if (separador == barra) {
            return diretorio;
        }

        char retorno[] = new char[diretorio.length()];
        for (int i=0; i < diretorio.length(); i++) {
            char c = diretorio.charAt(i);
            // troca o separador interno pela barra desejada
            if (c == separador) {
                c = barra;
            }
            retorno[i] = c;
        }
        return new String(retorno);
    }

    /**
     * Retorna o nome de um arquivo, com o diretorio de sua pasta removido
     * @param arquivo String com o nome completo do arquivo
     * @return String
     */
    public static final String retiraDiretorio(String arquivo) {
        return retiraDiretorio(arquivo, File.separator);
    }

    /**
     * Copies everything after the last occurrence of barra. For example, "dir/sub/a.txt" with "/"
     * gives "a.txt", and a name that ends in barra gives an empty string.
     */
    public static final String retiraDiretorio(String arquivo, String barra) {
        int ultimaBarra = arquivo.lastIndexOf(barra);
        if (ultimaBarra != -1) {
            char[] newArquivo = new char[arquivo.length()-ultimaBarra-1];
            for (int i=ultimaBarra+1; i < arquivo.length(); i++) {
                newArquivo[i-ultimaBarra-1] = arquivo.charAt(i);
            }
            return new String(newArquivo);
        } else {
            return arquivo;
        }
    }

    /**
     * Cria o diretorio caso ele nao exista, retornando o nome do novo diretorio
     * Caso diretorio seja um arquivo, retorna o nome do arquivo completo, com o
     * diretorio
     * @param nomeDiretorio Nome do diretorio ou diretorio/arquivo
     * @return String
     */
    public static final String verificaDiretorio(String nomeDiretorio) {
        // A name ending in the separator is treated as a directory only. Otherwise the part up to
        // and including the last separator is created and the file name is appended back. With
        // '/', "out/rel/a.txt" creates "out/rel/" and returns "out/rel/a.txt", or "./a.txt" if
        // creation fails.
        String dirRetorno = null;
        if (nomeDiretorio.endsWith(File.separator)) {
            dirRetorno = criaDir(nomeDiretorio);
        } else {
            int posUltBarra = nomeDiretorio.lastIndexOf(File.separator)+1;
            String dir = nomeDiretorio.substring(0, posUltBarra);
            String arquivo = nomeDiretorio.substring(posUltBarra, nomeDiretorio.length());
            dirRetorno = criaDir(dir);
            dirRetorno = new StringBuffer(dirRetorno).append(arquivo).toString();
        }
        return dirRetorno;
    }
    
    public static final boolean deleteArquivo(String diretorio, String arquivo) {
        // A separator is appended only when missing, so with '/' both "tmp" and "tmp/" give
        // "tmp/x" for arquivo "x".
        if (!diretorio.endsWith(File.separator)) {
            diretorio = new StringBuffer(diretorio).append(File.separator).toString();
        }
        return deleteArquivo(new StringBuffer(diretorio).append(arquivo).toString());
    }
    
    public static final boolean existeArquivo(String diretorio, String arquivo) {
        // Joins the directory and the name with the platform separator and checks whether that
        // path exists.
        File file = new File(new StringBuffer().append(diretorio).append(File.separator).append(arquivo).toString());
        return file.exists();
    }

    public static final long getTamanhoArquivo(String diretorio, String arquivo) {
        long retorno = 0;
        File file = new File(new StringBuffer().append(diretorio).append(File.separator).append(arquivo).toString());
        // File.length returns 0 for a missing file, so an absent file and an empty one look the
        // same here.
        retorno = file.length();
        return retorno;
    }

    public static final boolean deleteArquivo(String arquivoComCaminhoCompleto) {
        boolean res = false;
        CSIDebug.println(new StringBuffer("ArquivoUtil::deleteArquivo()::vou apagar arquivo ").append(arquivoComCaminhoCompleto).toString());
        File file = new File(arquivoComCaminhoCompleto);
        // A file that is already missing counts as deleted and returns true. Only a failed delete
        // of an existing file returns false.
        if (file.exists()) {
            res = file.delete();
            CSIDebug.println(new StringBuffer("ArquivoUtil::deleteArquivo()::resultado: ").append(res).toString());
        } else {
            CSIDebug.println("ArquivoUtil::deleteArquivo()::arquivo ja nao existe");
            res = true;
        }
        return res;
    }

    /**
     * Apaga recursivamente um diretorio
     * 
     * @param dir String
     */
    
    public static void removeDiretorio(String dir) {
      File file = new File(dir);
      // Works post-order: children are removed first and the folder itself last, since File.delete
      // removes only empty directories. For a plain file len is zero, so the loop is skipped and
      // the file is deleted directly.
      int len = file.isDirectory() ? file.listFiles().length : 0;
      File[] files = file.listFiles();
      for(int i=0;i<len;i++) {
        // Symbolic links are deleted as entries and never followed, so the walk does not descend
        // into a linked folder.
        if(files[i].isFile() || Files.isSymbolicLink(files[i].toPath())) {
          files[i].delete();
        }
        else {
          try {
            // The recursion uses the canonical path. Path errors and delete results are ignored
            // and nothing is reported, so a subfolder left behind keeps its parent non-empty.
            removeDiretorio(files[i].getCanonicalPath());
          }
          catch(IOException e) {
          }
        }
      }
      file.delete();
    }
}
