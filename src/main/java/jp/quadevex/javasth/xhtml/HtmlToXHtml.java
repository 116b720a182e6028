package jp.quadevex.javasth.xhtml;

import java.io.IOException;
import java.io.InputStream;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;

public class HtmlToXHtml {

	/**
	 * Parses the HTML page with jsoup, which takes the charset from the page (UTF-8 when it names
	 * none), and writes it back in XML syntax with XHTML escaping, its text as it was.
	 */
	public String toXHtmlString(InputStream stream){
		try{
			Document doc = Jsoup.parse(stream, null, "");
			doc.outputSettings().syntax(Document.OutputSettings.Syntax.xml)
					.escapeMode(Entities.EscapeMode.xhtml).prettyPrint(false);
			return doc.html();
		}
		catch(IOException e){
			throw new RuntimeException(e);
		}
	}

}
