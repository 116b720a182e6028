/*
 * Builds one-off anonymous subclasses of the tag types, each overriding an accessor to return the
 * captured argument. createSFor also writes each loop value into a named property of a given
 * object through that object's bean description. createSForCount feeds createSFor the numbers 0 to
 * cnt-1.
 */
package jp.quadevex.javasth.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jp.quadevex.javasth.beans.BeanDesc;
import jp.quadevex.javasth.beans.PropertyDesc;
import jp.quadevex.javasth.tag.SFor;
import jp.quadevex.javasth.tag.SIf;
import jp.quadevex.javasth.tag.SInclude;
import jp.quadevex.javasth.tag.STag;
import jp.quadevex.javasth.tag.SText;

/**
 *
 * 無名クラスを生成する。
 *
 */
public class SthUtil {

	public static SText createSText(String text) {
		return new SText() {
			@Override
			public String getText() {
				return text;
			}
		};
	}

	public static STag createSTag(String key, String value) {
		return new STag() {
			@Override
			public Map<String, String> getAttributes() {
				// A new single-entry map is built on every call, so a caller that changes it does
				// not affect later calls.
				Map<String, String> map = new HashMap<String, String>();
				map.put(key, value);
				return map;
			}
		};
	}

	/**
	 * 要素の属性を省略するときtrueにする
	 *
	 * @return
	 */
	public static STag createSTagOmitTrue() {
		// Only isOmit is overridden; every other behaviour comes from STag.
		return new STag() {
			@Override
			public boolean isOmit() {
				return true;
			}
		};
	}

	public static SInclude createSInclude(String filePath) {
		return new SInclude() {
			@Override
			public String getFilePath() {
				return filePath;
			}
		};
	}

	public static SIf createSIf(boolean condition) {
		return new SIf() {
			@Override
			public boolean isCondition() {
				return condition;
			}
		};
	}

	public static <T> SFor<T> createSFor(Iterable<T> iterable, Object object,
			String propertyName) {

		return new SFor<T>() {
			@Override
			public Iterable<T> forValues() {
				return iterable;
			}

			@Override
			public void setNextValue(T next) {
				// Without a target object or property name the values are still iterated but not
				// stored anywhere.
				if (object == null || propertyName == null) {
					return;
				}
				// The description is looked up for each value, using the object's runtime class
				// rather than a declared type.
				BeanDesc beanDesc = BeanUtil.getBeanDesc(object.getClass());
				PropertyDesc propertyDesc = beanDesc
						.getPropertyDesc(propertyName);
				propertyDesc.setValue(object, next);
			}
		};
	}

	/**
	 * 番号だけを出す
	 *
	 * @param cnt
	 * @param object
	 * @param propertyName
	 * @return
	 */
	public static SFor<Integer> createSForCount(int cnt, Object object,
			String propertyName) {
		// For cnt 3 this gives [0, 1, 2]; cnt 0 gives an empty loop, and a negative cnt makes the
		// allocation throw NegativeArraySizeException.
		Integer ary[] = new Integer[cnt];
		for (int i = 0; i < cnt; i++) {
			ary[i] = i;
		}
		return createSFor(Arrays.asList(ary), object, propertyName);
	}

}
