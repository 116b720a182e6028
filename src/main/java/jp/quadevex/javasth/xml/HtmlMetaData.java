/*
 * Holds the parsed DOM document that DomParsar builds and HtmlBuilder walks.
 */
package jp.quadevex.javasth.xml;

import org.w3c.dom.Document;

/**
 * HTMLのDOM構造を持つオブジェクト
 *
 */
public class HtmlMetaData{
	
	private Document doc;
	
	public void setData(Document doc){
		this.doc = doc;
	}
	
	public Document getData(){
		return doc;
	}

}
