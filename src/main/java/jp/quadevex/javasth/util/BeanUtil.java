/*
 * Returns the bean description for a class from BeanDescFactory, or null without calling the
 * factory when the class is null.
 */
package jp.quadevex.javasth.util;

import jp.quadevex.javasth.beans.BeanDesc;
import jp.quadevex.javasth.beans.BeanDescFactory;

/**
 * Bean情報取得ユーティリティ
 *
 */
public class BeanUtil {
	public static BeanDesc getBeanDesc(Class<?> clazz) {
		if (clazz == null) {
			return null;
		}
		return BeanDescFactory.getBeanDesc(clazz);
	}
}
