/*
 * Unchecked exception carrying no message or cause; its only constructor takes no arguments.
 */
package jp.quadevex.javasth.exception;

/**
 * ファイルが読み込めない場合の非検査例外
 *
 */
public class IORuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public IORuntimeException() {
		super();
	}
}
