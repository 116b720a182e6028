package jp.quadevex.javasth.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表示制御を行うアノテーション。
 * Sthタグが行う表示制御を制御したい場合に付与する。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SthIf  {
	
	/** プロパティ名 */
	String value() default "";
	
	/** notフラグ */
	boolean not() default false;
}
