package jp.quadevex.javasth.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Sthで指定された要素タグにattrを付加するアノテーション。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SthTag {
	
	/**
	 * 同一タグの存在するすべてのSth要素に加える場合はtrueを指定する。
	 * false[デフォルト値]のときは、プロパティに対応するSth要素にのみ適用される。
	 */
	boolean overWrite() default false;
	
	/**
	 * 指定されたタグの表示・非表示をコントロールする。
	 */
	boolean omit() default false;
	
	/**
	 * セットしたいattribute。
	 * パターンはつぎの通り
	 * name=value
	 * name
	 */
	String[] attr() default {""};	
	
}
