/*
 * Repeats the target element once per value from SFor.forValues(). It inserts one deep copy per
 * value before the original and removes the original. It then gives each copy a distinct id, sets
 * its value, and runs the rest of the chain on it.
 */
package jp.quadevex.javasth.tag.commandexec;

import java.util.ArrayList;
import java.util.List;

import jp.quadevex.javasth.tag.SFor;
import jp.quadevex.javasth.tag.structure.IdStructure;
import jp.quadevex.javasth.xml.HtmlBuilder;

import org.w3c.dom.Node;

public class ForCommandExec<T> extends CommandExec {

	private SFor<T> s;

	public ForCommandExec(SFor<T> s) {
		this.s = s;
	}

	public void execute(Node n, HtmlBuilder hb) {
		
		List<Node> list = new ArrayList<Node>();
		List<T> oList = new ArrayList<T>();

		// With no values, no copies are made and the element simply disappears from the output.
		for (T o : s.forValues()) {
			Node nn = n.cloneNode(true);
			list.add(nn);
			oList.add(o);
			n.getParentNode().insertBefore(nn, n);
		}
		
		// The original is removed only after the loop, since each insertBefore uses it as the
		// reference node.
		hb.removeTargetNode();
		
		//IDを区別する
		IdStructure ids = new IdStructure();
		hb.addIdStructure(ids);

		for (int i = 0; i < oList.size(); i++) {

			s.setNextValue(oList.get(i));
			Node nn = list.get(i);
			Node idNode = nn.getAttributes().getNamedItem("id");
			String orgIdName = idNode.getNodeValue();
			// With this fresh structure at index 0 and nothing nested, id "row" becomes "row_0".
			String tmpIdName = ids.getId(orgIdName);
			idNode.setNodeValue(tmpIdName);

			hb.setTargetNode(nn);
			callNext(nn, hb);
			hb.viewNode(list.get(i));

			hb.nextTargetIndex();
			String idName = ids.getId(orgIdName);
			idNode.setNodeValue(idName);
			hb.idIndexIncrement();
			//次のインデックスのルートノードに飛ぶ

		}
		
		//IDルートノード取り除く(はず)
		hb.removeIdStructure();

		//currentTargetノードを戻す
		hb.setTargetNode(n);
	}
}
