/*
 * Page model filled by the requests in SthDefaultServletTest. Its fields show parameter mapping,
 * an unmapped field and a setter that receives the raw string.
 */
package jp.quadevex.javasth.web.model;

import jp.quadevex.javasth.annotation.SthNoMapped;
import jp.quadevex.javasth.annotation.SthText;

/** The model of /page.html in SthDefaultServletTest. */
public class PageHtml {
	@SthText
	public String name;
	@SthText
	public String a_b;
	@SthText
	public String fromSession;
	@SthText
	public String fromRequest;
	@SthNoMapped
	@SthText
	public String kept = "kept";
	@SthText
	public Integer age = 7;

	public void setAge(String age) {
		this.age = Integer.valueOf(age);
	}
}
