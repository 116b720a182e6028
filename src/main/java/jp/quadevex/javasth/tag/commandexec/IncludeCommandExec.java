/*
 * Replaces the target node with content parsed from another file. The file's root element, or its
 * descendant whose id matches, is copied into the current document and inserted before the target,
 * which is then removed.
 */
package jp.quadevex.javasth.tag.commandexec;

import jp.quadevex.javasth.tag.SInclude;
import jp.quadevex.javasth.util.SthConfigUtil;
import jp.quadevex.javasth.xml.DomParsar;
import jp.quadevex.javasth.xml.HtmlBuilder;
import jp.quadevex.javasth.xml.HtmlMetaData;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IncludeCommandExec extends CommandExec {

	private SInclude s;

	public IncludeCommandExec(SInclude s) {
		this.s = s;
	}

	public void execute(Node n, HtmlBuilder hb) {
		DomParsar domParsar = new DomParsar(SthConfigUtil.getSthConfig());
		HtmlMetaData data = domParsar.createMetaModel(s.getFilePath());
		Document doc = n.getOwnerDocument();
		// importNode copies the parsed tree into this document, because nodes owned by another
		// Document cannot be inserted here directly.
		Node addnode = doc.importNode(data.getData().getDocumentElement(), true);
		String targetId = s.getTargetId();

		if (targetId != null && !"".equals(targetId)) {
			addnode = getTargetNode(targetId, addnode);
			if (addnode == null) {
				throw new RuntimeException();
			}
		}
		n.getParentNode().insertBefore(addnode, n);
		hb.removeTargetNode();
	}
	
	/**
	 * Searches depth-first in document order, starting with n itself, for the first element whose
	 * id attribute matches targetId. Both the attribute name and its value are compared ignoring
	 * case; returns null when nothing matches.
	 */
	private Node getTargetNode(String targetId, Node n) {
		if (targetId == null) {
			throw new RuntimeException();
		}
		// Only elements carry an attribute map.
		if (n.getNodeType() == Node.ELEMENT_NODE) {
			NamedNodeMap as = n.getAttributes();
			int asLength = as.getLength();
			for (int i = 0; i < asLength; i++) {
				Node item = as.item(i);
				String name = item.getNodeName();
				if ("id".equalsIgnoreCase(name)) {
					String idName = item.getNodeValue();
					if (targetId.equalsIgnoreCase(idName)) {
						return n;
					}
				}
			}
		}
		
		if (n.getChildNodes() == null || n.getChildNodes().getLength() == 0) {
			return null;
		}
		NodeList nl = n.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node targetNode = getTargetNode(targetId, nl.item(i));
			if (targetNode != null) {
				return targetNode;
			}
		}
		return null;
	}
}
