/*
 * Checks that HtmlToXHtml turns loose HTML into text a strict XML parser accepts. The input has an
 * unquoted attribute, an unclosed p, a void br and the nbsp entity.
 */
package jp.quadevex.javasth.xhtml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class HtmlToXHtmlTest {

	@Test
	public void turnsPlainHtmlIntoWellFormedXHtml() throws Exception {
		String html = "<html><body><p class=note>one<br>two &amp; &nbsp;<p>three</body></html>";
		String xhtml = new HtmlToXHtml().toXHtmlString(
				new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8)));

		// A standard DOM parser rejects any output that is not well formed, so a successful parse
		// is itself part of the check.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xhtml.getBytes(StandardCharsets.UTF_8)));
		assertEquals(2, doc.getElementsByTagName("p").getLength());
		assertEquals(1, doc.getElementsByTagName("br").getLength());
		Element first = (Element) doc.getElementsByTagName("p").item(0);
		assertEquals("note", first.getAttribute("class"));
		// br adds no text, and nbsp comes back as the character U+00A0.
		assertEquals("onetwo & \u00a0", first.getTextContent());
		assertEquals("three", doc.getElementsByTagName("p").item(1).getTextContent());
	}
}
