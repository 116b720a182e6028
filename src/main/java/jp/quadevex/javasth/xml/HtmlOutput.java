package jp.quadevex.javasth.xml;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.List;

import jp.quadevex.javasth.util.SthConfigUtil;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Writes a DOM tree back out as markup text.
 */
public class HtmlOutput {
	
	private Writer writer;
	
	/** HTMLの空要素 */
	private static final List<String> VOID_ELEMENTS = Arrays.asList("area", "base", "br", "col",
			"embed", "hr", "img", "input", "link", "meta", "param", "source", "track", "wbr");
	
	public void output(HtmlMetaData html, Writer writer){
		
		this.writer = writer;
		
		//DOMから文字列へ変換
		viewNode(html.getData().getDocumentElement());
		
	}
	
	protected void viewNode(Node n) {
		
		if (n == null) return;
		
		//タグ名保存
		String nodeName = n.getNodeName();
		
		if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
			// Text, and a CDATA section's text, is escaped, so "a<b" is written as "a&lt;b".
			write(escape(n.getNodeValue()));
		} else if (n.getNodeType() == Node.COMMENT_NODE) {
			// Comments are written only when the config enables them, and their text is not
			// escaped.
			if(SthConfigUtil.getSthConfig().isCommentOutput()){
				write("<!--");
				write(n.getNodeValue());
				write("-->");
			}
		}
		// Other nodes than elements, such as processing instructions, are not written.
		else if (n.getNodeType() == Node.ELEMENT_NODE) {
			
			//開始タグ用情報へ変換
			NamedNodeMap as = n.getAttributes();
			int asLength = as.getLength();
			write("<");
			write(nodeName);
	
			for (int i = 0; i < asLength; i++) {
				
				Node item = as.item(i);
				
				//属性名と値を取得
				String name = item.getNodeName();
				String value = item.getNodeValue();
				
				write(" ");
				write(name);
				write("=\"");
				write(escape(value));
				write("\"");
				
			}
			
			// An empty void element is written self-closing, for example "<br />"; an empty "div"
			// is written "<div></div>", as HTML parsers do not close it otherwise.
			if((n.getChildNodes() == null || n.getChildNodes().getLength() == 0)
					&& VOID_ELEMENTS.contains(nodeName.toLowerCase())){
				
				write(" />");
				return;
				
			}
			
			write(">");
			
		}
		
		//子ノードを出力
		NodeList nl = n.getChildNodes();
		viewNodes(nl);
		
		// Only elements get a closing tag.
		if(n.getNodeType() == Node.ELEMENT_NODE){
		
			write("</"+nodeName+">");
			
		}
		
	}
	
	protected void viewNodes(NodeList nl) {
		
		if (nl == null) return;
		
		//ノード全てをループ
		int nlLength = nl.getLength();
		for (int i = 0; i < nlLength; i++) {
			viewNode(nl.item(i));
		}
	}
	
	private static String escape(String str){
		// Null stays null, and write then skips it.
		if(str == null) return null;
		StringBuilder sb = new StringBuilder(str.length());
		for(int i = 0; i < str.length(); i++){
			char c = str.charAt(i);
			switch(c){
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	protected void write(String str){
		try{
			if(str != null){
				writer.write(str);
			}
		}
		catch(IOException ioe){
			throw new RuntimeException(ioe);
		}
	}
}
