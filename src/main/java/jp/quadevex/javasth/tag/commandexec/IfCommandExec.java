/*
 * Removes the target node through HtmlBuilder when the SIf condition is false; otherwise it leaves
 * the node for the next commands in the chain.
 */
package jp.quadevex.javasth.tag.commandexec;

import jp.quadevex.javasth.tag.SIf;
import jp.quadevex.javasth.xml.HtmlBuilder;

import org.w3c.dom.Node;

public class IfCommandExec extends CommandExec {

	private SIf s;

	public IfCommandExec(SIf s) {
		this.s = s;
	}

	public void execute(Node n, HtmlBuilder hb) {
		if (!s.isCondition()) {
			hb.removeTargetNode();
		}
	}
}
