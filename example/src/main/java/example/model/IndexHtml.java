/*
 * Supplies values to the elements of view/index.html whose ids match its public fields and
 * id-prefixed methods. It covers text, tag attributes, a condition, a loop over fruits, an include
 * and a computed count.
 */
package example.model;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.annotation.SthFor;
import jp.quadevex.javasth.annotation.SthIf;
import jp.quadevex.javasth.annotation.SthInclude;
import jp.quadevex.javasth.annotation.SthNoMapped;
import jp.quadevex.javasth.annotation.SthTag;
import jp.quadevex.javasth.annotation.SthText;
import jp.quadevex.javasth.util.SthShortNameUtil;

/**
 * /index.html のモデル。view/index.html の要素にidで結び付く。
 */
public class IndexHtml {

	/** リクエストパラメータ name から設定される */
	@SthText
	public String name = "guest";

	@SthTag(attr = {"class=notice", "title=set by the model"})
	public String notice;

	/**
	 * With not set, the element stays while the value is false, so by default it is shown.
	 */
	@SthIf(not = true)
	public Boolean empty = Boolean.FALSE;

	@SthFor(setNextProperty = "fruit")
	public String[] fruits = {"apple", "banana", "cherry"};

	@SthText
	public String fruit;

	@SthInclude(targetId = "footer")
	public String footerPlace = "part.html";

	/** リクエストからは設定されない */
	@SthNoMapped
	@SthText
	public String role = "visitor";

	public Sth idCount() {
		// For the three default fruits this gives the text 3 fruits.
		return SthShortNameUtil.stext(fruits.length + " fruits");
	}
}
