/*
 * Links command executors into a chain that all run against the same DOM node and HtmlBuilder, one
 * after another. A node whose parent is null counts as removed, so the chain stops as soon as any
 * step detaches it.
 */
package jp.quadevex.javasth.tag.commandexec;

import jp.quadevex.javasth.xml.HtmlBuilder;

import org.w3c.dom.Node;

public abstract class CommandExec {

	private CommandExec nextCommand;

	public CommandExec getNextCommand() {
		return nextCommand;
	}

	public void setNextCommand(CommandExec nextCommand) {
		this.nextCommand = nextCommand;
	}

	public void callNext(Node n, HtmlBuilder hb) {
		if (nextCommand == null) {
			return;
		}
		if (n.getParentNode() == null) {
			return;
		}
		nextCommand.call(n, hb);
	}

	public void call(Node n, HtmlBuilder hb) {
		if (n.getParentNode() == null) {
			return;
		}
		execute(n, hb);
		if (n.getParentNode() == null) {
			return;
		}
		callNext(n, hb);
	}

	protected abstract void execute(Node n, HtmlBuilder hb);
}
