/*
 * Opens Chrome on a zone listing page, chooses one municipality in its dropdown, and copies the
 * address details of seven page blocks into the semicolon-separated file Dados.csv. Everything
 * runs in order inside main: the page loads before the dropdown and XPath lookups, the header row
 * is written before the data rows, and the writer is closed before the browser quits. Each block's
 * street text is split into street, number and complement before its row is written.
 */
package bot;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.TimeUnit;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.support.ui.Select;

public class Zona {

	public static void main(String[] args) throws IOException {
		System.setProperty("webdriver.chrome.driver", "chromedriver.exe");
		WebDriver driver = new ChromeDriver();
		// The system property zonas.url overrides the default page address.
		driver.navigate().to(System.getProperty("zonas.url", "http://apps.tre-sp.jus.br/WebCATZE/zonas.jsp#"));
		// From here on, each findElement call keeps polling for up to 60 seconds before it throws.
		driver.manage().timeouts().implicitlyWait(60, TimeUnit.SECONDS);
		
		Select drp = new Select(driver.findElement(By.id("selMunicipio")));
		drp.selectByValue("62910");
		
		// Cria o canal de escrita
		Writer arquivo = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("Dados.csv"),"ISO-8859-1"));

		// Escreve o cabeçalho do arquivo
		arquivo.write("Zona Eleitoral;"
				+ "Logradouro;"
				+ "Número;"
				+ "Complemento;"
				+ "Bairro;"
				+ "Munícipio;"
				+ "CEP;"
				+ "Telefone");
		
		// Escreve o caractere de pular linha
		arquivo.write(System.getProperty("line.separator"));
		
		String zonanume, zonanome, logradouro, num, complemento,bairro,mun,cep,tel;
		
		// Reads the body's div elements at XPath positions 6 to 12, which gives seven data rows.
		for (int i = 6; i < 13; i++) {
			zonanume = driver.findElement(By.xpath("/html/body/div["+i+"]/table[1]/thead/tr[2]/th/span[1]")).getAttribute("textContent");
			zonanome = driver.findElement(By.xpath("/html/body/div["+i+"]/table[1]/thead/tr[2]/th/span[2]")).getAttribute("textContent");
			logradouro = driver.findElement(By.xpath("/html/body/div["+i+"]/table[2]/tbody/tr[1]/td[2]/span")).getAttribute("textContent");
			num = driver.findElement(By.xpath("/html/body/div["+i+"]/table[1]/thead/tr[2]/th")).getAttribute("textContent");
			complemento = driver.findElement(By.xpath("/html/body/div["+i+"]/table[1]/thead/tr[2]/th")).getAttribute("textContent");
			bairro = driver.findElement(By.xpath("/html/body/div["+i+"]/table[2]/tbody/tr[2]/td[2]/span")).getAttribute("textContent");
			mun = driver.findElement(By.xpath("/html/body/div["+i+"]/table[2]/tbody/tr[3]/td[2]/span")).getAttribute("textContent");
			cep = driver.findElement(By.xpath("/html/body/div["+i+"]/table[2]/tbody/tr[4]/td[2]/span")).getAttribute("textContent");
			tel = driver.findElement(By.xpath("/html/body/div["+i+"]/table[2]/tbody/tr[6]/td[2]/span")).getAttribute("textContent");
			// Removes the prefix "Rua" followed by two spaces.
			logradouro = logradouro.replace("Rua  ", "");
			if(i==11) {
				// Only for the block at div[11], the character at index 17 is removed before the
				// comma split.
				logradouro = new StringBuilder(logradouro).deleteCharAt(17).toString();
				
			}
			// Separa logradouro, número e complemento
			String partes[] = logradouro.split(",");
			// Drops the space after the comma, then turns the next space into a seven-space marker
			// that the split below uses. For example, " 123 Sala 2" becomes "123       Sala 2",
			// giving "123" and "Sala 2". With no second space the complement is empty; with no
			// comma, the array access throws.
			partes[1] = partes[1].replaceFirst(" ", "");
			partes[1] = partes[1].replaceFirst(" ", "       ");
			logradouro = partes[0];
			num = partes[1];
			
			// Splits on the seven-space marker made above.
			String partesNumero[] = num.split("       ");
			num = partesNumero[0];
			// If there is no marker, the split returns one element and the complement is empty.
			complemento = partesNumero.length > 1 ? partesNumero[1] : "";
			
			// The first column joins the zone number, "ª - " and the zone name. The municipality,
			// postal code and phone are written as read, while the other columns are upper-cased.
			arquivo.write(zonanume +"ª - "+zonanome +";"+
					logradouro.toUpperCase() +";"+
					num.toUpperCase() +";"+
					complemento.toUpperCase() +";"+
					bairro.toUpperCase() +";"+
					mun +";"+cep +";"+
					tel
					);
			
			arquivo.write(System.getProperty("line.separator"));
		}
		// Closing flushes the buffered rows to the file.
		arquivo.close();	
		driver.quit();
	}

}
