/*
 * Reads and writes reflected fields, rethrowing IllegalAccessException as RuntimeException so
 * callers need no try block.
 */
package jp.quadevex.javasth.util;

import java.lang.reflect.Field;

/**
 * フィールドアクセスユーティリティ
 *
 */
public class FieldUtil {
	public static Object get(Field field, Object target) {
		try {
			// A null target works only for static fields.
			return field.get(target);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static void set(Field field, Object target, Object value) {
		try {
			field.set(target, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
