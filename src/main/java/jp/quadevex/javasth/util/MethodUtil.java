/*
 * Invokes reflected methods and turns both checked reflection exceptions into RuntimeException.
 */
package jp.quadevex.javasth.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * メソッド呼び出しユーティリティ
 *
 */
public class MethodUtil {
	/**
	 * 検査例外は非検査例外に包んで投げる。
	 */
	public static Object invoke(Method method, Object target, Object... args) {
		try {
			return method.invoke(target, args);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			// Unwraps the reflection wrapper, so the new exception's cause is what the invoked
			// method itself threw.
			throw new RuntimeException(e.getCause());
		}
	}
}
