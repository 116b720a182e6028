package jp.quadevex.javasth.xhtml;

import java.io.InputStream;

public class HtmlToXHtml {

	/**
	 * The stream is neither read nor closed here, so the caller still owns it.
	 */
	public String toXHtmlString(InputStream stream){
		String src = "";
		
		return src;
		
	}

}
