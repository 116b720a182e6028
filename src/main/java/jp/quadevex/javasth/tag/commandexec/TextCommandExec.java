/*
 * Sets the element's text by overwriting only its first direct text child; for example, in
 * <p>a<b/>c</p> "a" is replaced and "c" stays. With no text child, a new text node is appended.
 */
package jp.quadevex.javasth.tag.commandexec;

import jp.quadevex.javasth.tag.SText;
import jp.quadevex.javasth.xml.HtmlBuilder;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TextCommandExec extends CommandExec {

	private SText s;

	public TextCommandExec(SText s) {
		this.s = s;
	}

	public void execute(Node n, HtmlBuilder hb) {
		NodeList nl = n.getChildNodes();
		int nlLength = nl.getLength();
		boolean appended = false;
		for (int x = 0; x < nlLength; x++) {
			Node cn = nl.item(x);
			if (cn.getNodeType() == Node.TEXT_NODE) {
				cn.setNodeValue(s.getText());
				appended = true;
				break;
			}
		}
		if (!appended) {
			n.appendChild(n.getOwnerDocument().createTextNode(s.getText()));
		}

	}
}
