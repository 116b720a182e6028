package jp.quadevex.javasth.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * プロパティに付与する。
 * プロパティはファイルのロケーションを返す。
 * 指定したファイルの中にあるidをtargetIdに指定する。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SthInclude {
	
	/**
	 * Includeする際に囲むタグあるいは値挿入するidを指定する
	 * @return
	 */
	String targetId() default "";
}
