/*
 * Turns a property's annotations into one chain of command executors. Each annotation is offered
 * to every registered converter, and each non-null Sth result is collected in order. The executors
 * are then linked with setNextCommand so each one points to the next, and the head of the chain is
 * returned. commandExeToExecutor does the same linking for executors that are already built.
 */
package jp.quadevex.javasth.util;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.annotation.createcommand.AnnotationToCommand;
import jp.quadevex.javasth.annotation.createcommand.AnoForCreateCommand;
import jp.quadevex.javasth.annotation.createcommand.AnoIfCreateCommand;
import jp.quadevex.javasth.annotation.createcommand.AnoIncludeCreateCommand;
import jp.quadevex.javasth.annotation.createcommand.AnoTagCreateCommand;
import jp.quadevex.javasth.annotation.createcommand.AnoTextCreateCommand;
import jp.quadevex.javasth.beans.PropertyDesc;
import jp.quadevex.javasth.tag.commandexec.CommandExec;

/**
 *
 * 各種コマンドを連結したCommandExecへ変換するユーティリティ
 *
 */
public class SCommandUtil {

	/**
	 * Filled once in the static block and shared by every call; its order sets the order of
	 * commands made from one annotation.
	 */
	private static List<AnnotationToCommand> annotationToCommands;

	static {
		annotationToCommands = new ArrayList<AnnotationToCommand>();
		annotationToCommands.add(new AnoForCreateCommand());
		annotationToCommands.add(new AnoIfCreateCommand());
		annotationToCommands.add(new AnoIncludeCreateCommand());
		annotationToCommands.add(new AnoTagCreateCommand());
		annotationToCommands.add(new AnoTextCreateCommand());
	}

	/**
	 * annotationをSthのサブクラスからCommandExecに変更する。
	 *
	 * @param as
	 * @param instance 対象のオブジェクト
	 * @param p プロパティ情報
	 * @return
	 */
	public static CommandExec annotationsToCommands(List<Annotation> as,
			Object instance, PropertyDesc p) {
		List<Sth> commands = new ArrayList<Sth>();
		for (Annotation a : as) {
			// Converters are not exclusive, so one annotation can yield several commands when more
			// than one converter returns a non-null result.
			for (AnnotationToCommand aToC : annotationToCommands) {
				Sth c = aToC.create(a, instance, p);
				if (c != null) {
					commands.add(c);
				}
			}
		}
		return commandsToExecutor(commands);
	}

	/**
	 * Sthのサブクラスをありったけ突っ込んで、一気に後続コマンドに。
	 *
	 * @param commands
	 * @return
	 */
	public static CommandExec commandsToExecutor(List<Sth> commands) {
		if (commands == null) {
			return null;
		}

		// For executors a, b, c the loop sets a.next to b and b.next to c, then returns a; the
		// last executor's next is left as it was.
		CommandExec before = null;
		CommandExec first = null;

		for (Sth command : commands) {
			// The chain links whatever object getCommandExecuter returns, one per command, in list
			// order.
			CommandExec c = command.getCommandExecuter();

			if (before != null) {
				before.setNextCommand(c);
			} else {
				first = c;
			}
			before = c;
		}

		return first;
	}

	/**
	 * CommandExecをありったけ合体させる
	 *
	 * @param commands
	 * @return
	 */
	public static CommandExec commandExeToExecutor(List<CommandExec> commands) {
		if (commands == null) {
			return null;
		}

		CommandExec before = null;
		CommandExec first = null;

		// An empty list leaves first as null, so null is returned, the same as for a null list.
		for (CommandExec c : commands) {
			if (before != null) {
				before.setNextCommand(c);
			} else {
				first = c;
			}
			before = c;
		}

		return first;
	}
}
