package jp.quadevex.javasth.util;

import jp.quadevex.javasth.tag.SFor;
import jp.quadevex.javasth.tag.SIf;
import jp.quadevex.javasth.tag.SInclude;
import jp.quadevex.javasth.tag.STag;
import jp.quadevex.javasth.tag.SText;

/**
 *
 * SthUtilの生成メソッドを短い名前で呼び出すユーティリティ
 */
public class SthShortNameUtil {
	/**
	 * SText
	 *
	 * @param text
	 * @return
	 */
	public static SText stext(String text) {
		return SthUtil.createSText(text);
	}

	/**
	 * STag
	 *
	 * @param key
	 * @param value
	 * @return
	 */
	public static STag stag(String key, String value) {
		return SthUtil.createSTag(key, value);
	}

	/**
	 * STagでtrueで省略属性だけを取得する場合
	 * checkbox,readonlyなどを作る場合に
	 *
	 * @return
	 */
	public static STag stagOmitTrue() {
		return SthUtil.createSTagOmitTrue();
	}

	/**
	 * Include
	 *
	 * @param filePath
	 * @return
	 */
	public static SInclude sinclude(String filePath) {
		return SthUtil.createSInclude(filePath);
	}

	public static SIf sif(boolean condition) {
		return SthUtil.createSIf(condition);
	}

	public static <T> SFor<T> sfor(Iterable<T> iterable, Object object,
			String propertyName) {
		return SthUtil.createSFor(iterable, object, propertyName);
	}

	/**
	 * 0からcnt-1までの番号で繰り返す
	 *
	 * @param cnt
	 * @param object
	 * @param propertyName
	 * @return
	 */
	public static SFor<Integer> sforCount(int cnt, Object object,
			String propertyName) {
		return SthUtil.createSForCount(cnt, object, propertyName);
	}
}
