/*
 * Base for an include command that names a file to insert in place of the target node; a null or
 * empty id includes that file's whole root element.
 */
package jp.quadevex.javasth.tag;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.tag.commandexec.CommandExec;
import jp.quadevex.javasth.tag.commandexec.IncludeCommandExec;

public abstract class SInclude implements Sth {

	public abstract String getFilePath();
	
	public String getTargetId(){
		return null;
	}
	
	public CommandExec getCommandExecuter() {
		return new IncludeCommandExec(this);
	}
}
