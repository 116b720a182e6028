/*
 * Applies an STag's settings to the target element in a fixed order. It first optionally clears
 * every attribute, then applies the local attribute map, then optionally omits the element by
 * moving its children out in front of it.
 */
package jp.quadevex.javasth.tag.commandexec;

import jp.quadevex.javasth.tag.STag;
import jp.quadevex.javasth.xml.HtmlBuilder;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TagCommandExec extends CommandExec {

	private STag tag;

	public TagCommandExec(STag tag) {
		this.tag = tag;
	}

	public void execute(Node n, HtmlBuilder hb) {
		NamedNodeMap nm = n.getAttributes();
	
		if (tag.isAllOverWrite()) {
			int nmLength = nm.getLength();
			for (int i = 0; i < nmLength; i++) {
				// Always takes item(0), because each removal shifts the rest down; the length was
				// read once beforehand.
				Node name = nm.item(0);
				nm.removeNamedItem(name.getNodeName());
			}
		}

		if (tag.getLocal() != null) {
			Document doc = n.getOwnerDocument();
			for (String key : tag.getLocal().keySet()) {
				Attr as = doc.createAttribute(key);
				String value = tag.getLocal().get(key);
				if (value != null) {
					as.setNodeValue(value);
					nm.setNamedItem(as);
				} else {
					if (nm.getNamedItem(key) != null) {
						nm.removeNamedItem(key);
					}
				}
			}
		}
		if (tag.isOmit()) {
			NodeList nl = n.getChildNodes();
			int nlLength = nl.getLength();
			Node p = n.getParentNode();
			for (int i = 0; i < nlLength; i++) {
				// Same item(0) pattern: each child moves before the element in turn, so the
				// children keep their order.
				Node nn = n.removeChild(nl.item(0));
				// アペンド系ちゃんと考える必要あり
				p.insertBefore(nn, n);
				hb.viewNode(nn);
				hb.nextTargetIndex();
			}
			hb.removeTargetNode(n);
		}

	}
}
