package jp.quadevex.javasth;

import jp.quadevex.javasth.tag.commandexec.CommandExec;

/**
 * Sthタグとしての機能を表すインタフェース。
 */
public interface Sth {
	
	/**
	 * CommandExecuterのインスタンスを取得する。<br>
	 * このメソッドから返却されるCommandExecuterのインスタンスは、
	 * Sthタグ処理の実体となる。
	 * @return	初期化がされたCommandExecuterのインスタンス
	 */
	CommandExec getCommandExecuter();
}
