/*
 * Base for a command whose getText() value becomes the text of the target element.
 */
package jp.quadevex.javasth.tag;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.tag.commandexec.CommandExec;
import jp.quadevex.javasth.tag.commandexec.TextCommandExec;

public abstract class SText implements Sth {
	
	public abstract String getText();
	
	public CommandExec getCommandExecuter() {
		return new TextCommandExec(this);
	}
}
