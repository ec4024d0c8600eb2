import com.fensaro.scm.lib.util.BatchRunner;

import java.io.IOException;

/**
 * Exemplo de uso da biblioteca: roda o comando recebido nos argumentos,
 * grava a sua saída em logs/saida.log e logs/erros.log e procura erros nesses logs.
 * Uso: java -cp target/classes exemplo/Exemplo.java COMANDO [ARGUMENTOS...]
 */
public class Exemplo {

	public static void main(String[] args) throws IOException {
		String errosPossiveis = "n.o permitido, not allowed," +
				" n.o encontrado,not found, exception, exce..o," +
				" n\u00e3o existe, negada, negado," +
				"denied, cannot, n.o permitida, error," +
				" viola..o, violation";
		BatchRunner br =
			new BatchRunner("logs/saida.log",
					"logs/erros.log",
					"Exemplo",
					errosPossiveis,
					new String[] {".class", ".tela", ".properties", ".html"});
		try {
			br.rodarBatch(args, true);
			System.out.println("Exemplo: nenhum erro encontrado");
		} catch (IOException e) {
			System.out.println("Exemplo: " + e.getMessage());
		}
	}
}
