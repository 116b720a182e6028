package jp.quadevex.javasth.annotation.createcommand;

import java.lang.annotation.Annotation;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.beans.PropertyDesc;

/**
 * アノテーションの内容からコマンドに変換するためのインタフェース。
 */
public interface AnnotationToCommand {
	
	/**
	 * 引数のアノテーションからSthのインスタンスを作る。<br>
	 * アノテーションの中身を反映したSthを返す。
	 * @param anno	アノテーション
	 * @param target	設定対象のオブジェクト
	 * @param property	対象のPropertyDesc
	 * @return	アノテーションを反映したSthのインスタンス。戻り値としてnullも考慮する。
	 */
	Sth create(Annotation anno, Object target, PropertyDesc property);
}
