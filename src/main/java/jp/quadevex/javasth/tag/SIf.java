/*
 * Base for a conditional command: when isCondition() is false, the executor built here removes the
 * target node from the output.
 */
package jp.quadevex.javasth.tag;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.tag.commandexec.CommandExec;
import jp.quadevex.javasth.tag.commandexec.IfCommandExec;

public abstract class SIf implements Sth {

	public abstract boolean isCondition();
	public CommandExec getCommandExecuter() {
		return new IfCommandExec(this);
	}
}
