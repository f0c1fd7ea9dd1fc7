/*
 * Runs Zona.main against a local HTML stub and checks that Dados.csv gets a header plus one
 * semicolon-separated row per zone.
 */
package bot;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

public class ZonaTest {

	@Test
	public void escreveAsZonasDaPaginaNoCsv() throws Exception {
		// The property must be set before main runs; a file URI lets the test run without the
		// network.
		System.setProperty("zonas.url", new File("stubs/zonas.html").toURI().toString());
		Zona.main(new String[0]);
		// The path is relative to the working directory, and ISO-8859-1 decoding keeps the
		// accented header text comparable.
		List<String> linhas = Files.readAllLines(Paths.get("Dados.csv"), StandardCharsets.ISO_8859_1);
		// Eight lines means the header plus seven zone rows.
		assertEquals(8, linhas.size());
		assertEquals("Zona Eleitoral;Logradouro;Número;Complemento;Bairro;Munícipio;CEP;Telefone", linhas.get(0));
		// "Rua  " retirado, número e complemento separados, tudo em maiúsculas
		assertEquals("1ª - Centro;DAS FLORES;120;SALA 3;SÉ;São Paulo;01001-000;(11) 3101-0001", linhas.get(1));
		assertEquals("2ª - Norte;AVENIDA CENTRAL;45;BLOCO B;SANTANA;São Paulo;02010-000;(11) 3101-0002", linhas.get(2));
		// endereço sem complemento: complemento vazio
		assertEquals("5ª - Oeste;RUA AZUL;88;;LAPA;São Paulo;05040-000;(11) 3101-0005", linhas.get(5));
		// div 11: o caractere do índice 17 é removido
		assertEquals("6ª - Centro-Sul;AVENIDA DOS LAGOS;900;ANDAR 2;JARDINS;São Paulo;01310-000;(11) 3101-0006", linhas.get(6));
	}
}
