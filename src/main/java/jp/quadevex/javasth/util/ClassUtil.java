/*
 * Reflective instance creation that never throws checked exceptions.
 */
package jp.quadevex.javasth.util;

/**
 * クラス操作ユーティリティ
 *
 */
public class ClassUtil {
	/**
	 * 引数なしコンストラクタでインスタンスを生成する。
	 */
	public static <T> T newInstance(Class<T> clazz) {
		try {
			return clazz.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			// Any failure, a missing no-argument constructor included, arrives as the cause.
			throw new RuntimeException(e);
		}
	}
}
