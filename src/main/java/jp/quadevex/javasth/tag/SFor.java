/*
 * Base for a loop command: subclasses supply the values to repeat over, and receive each value
 * just before its copy of the element is processed.
 */
package jp.quadevex.javasth.tag;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.tag.commandexec.CommandExec;
import jp.quadevex.javasth.tag.commandexec.ForCommandExec;

public abstract class SFor<T> implements Sth {

	public abstract Iterable<T> forValues();
	public abstract void setNextValue(T t);
	
	public CommandExec getCommandExecuter() {
		return new ForCommandExec<T>(this);
	}
}
