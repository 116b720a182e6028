package jp.quadevex.javasth.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 繰り返し処理タグを示すアノテーション。
 * 付与したものに対して、プロパティを指定する。
 * 指定するプロパティは次に繰り返す対象を指定する。
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SthFor {
	
	/**
	 * 次の繰り返し対象のプロパティを指定する。<br>
	 * @return 対象となるプロパティ名を指定する。
	 */
	public String setNextProperty();
}
