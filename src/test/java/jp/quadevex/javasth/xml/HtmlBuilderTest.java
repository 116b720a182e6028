/*
 * Tests, one feature at a time, how HtmlBuilder fills parsed views from small nested models: text,
 * tag attributes, conditions, loops, nested loops, includes and several actions on one element. A
 * model binds to view elements through annotated fields, or through public methods named id plus
 * the element id with its first letter capitalised. Those methods return Sth values built with
 * SthShortNameUtil. The config is installed globally before each test, so a change a test makes to
 * it affects only that test's renders.
 */
package jp.quadevex.javasth.xml;

import static jp.quadevex.javasth.util.SthShortNameUtil.sfor;
import static jp.quadevex.javasth.util.SthShortNameUtil.sforCount;
import static jp.quadevex.javasth.util.SthShortNameUtil.stagOmitTrue;
import static jp.quadevex.javasth.util.SthShortNameUtil.stext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.quadevex.javasth.Sth;
import jp.quadevex.javasth.SthConfig;
import jp.quadevex.javasth.annotation.SthFor;
import jp.quadevex.javasth.annotation.SthIf;
import jp.quadevex.javasth.annotation.SthInclude;
import jp.quadevex.javasth.annotation.SthTag;
import jp.quadevex.javasth.annotation.SthText;
import jp.quadevex.javasth.other.OnceIterable;
import jp.quadevex.javasth.util.SthConfigUtil;

import org.junit.Before;
import org.junit.Test;

/**
 * Renders the views under src/test/resources/view as SthDefaultServlet does: DomParsar, then
 * HtmlBuilder with the config in SthConfigUtil.
 */
public class HtmlBuilderTest {

	/**
	 * A fresh instance for each test, because JUnit creates a new test object for every test
	 * method.
	 */
	private SthConfig config = new SthConfig();

	@Before
	public void setConfig() {
		config.setViewRootPath("view");
		// Also installed globally, since HtmlBuilder is built without a config and relies on the
		// one in SthConfigUtil.
		SthConfigUtil.setSthConfig(config);
	}

	private String render(String view, Object model) {
		// Parses the view into metadata, then fills it from the model's fields and methods.
		HtmlMetaData data = new DomParsar(config).createMetaModel(view);
		return new HtmlBuilder().build(data, model);
	}

	public static class TextModel {
		@SthText
		public String name = "a<b&c";

		public Sth idNote() {
			return stext("\"new\"");
		}
	}

	@Test
	public void textReplacesTheFirstTextChildOrIsAppended() {
		// The escaped name replaces the first text child of its p and keeps the b and the tail;
		// note's p has no text child, so the quoted text is appended after its b.
		assertEquals("<div><p id=\"name\">a&lt;b&amp;c<b>bold</b>tail</p>"
				+ "<p id=\"note\"><b>x</b>&quot;new&quot;</p><i></i><br /></div>", render("text.html", new TextModel()));
	}

	@Test
	public void commentsAreWrittenOnlyWhenEnabled() {
		config.setCommentOutput(true);
		// The view's comment survives only when comment output is on.
		assertTrue(render("text.html", new TextModel()).startsWith("<div><!--c--><p id=\"name\">"));
	}

	public static class TagModel {
		@SthTag(attr = {"href=/new", "title=a<\"b\""})
		public String link;
		@SthTag(attr = "checked")
		public String box;
		@SthTag(overWrite = true, attr = "class=fresh")
		public String over;
		@SthTag(omit = true)
		public String wrap;
	}

	@Test
	public void tagSetsRemovesAndClearsAttributesOrOmitsTheTag() {
		// href and title are added and escaped; a bare checked removes that attribute; overWrite
		// clears every old attribute, id included, before adding class; omit keeps only the
		// children.
		assertEquals("<div><a class=\"keep\" href=\"/new\" id=\"link\" title=\"a&lt;&quot;b&quot;\">l</a>"
				+ "<input id=\"box\" type=\"checkbox\" /><p class=\"fresh\">o</p>in<i>side</i>!</div>",
				render("tag.html", new TagModel()));
	}

	public static class IfModel {
		@SthIf
		public Boolean hidden = false;
		@SthIf("flag")
		public Boolean byOther = true;
		public Boolean flag = false;
		@SthIf(not = true)
		public Boolean inverted = false;
	}

	@Test
	public void ifRemovesTheElementWhenFalse() {
		// hidden is false, and byOther follows flag, which is also false, so both elements go;
		// inverted stays because not flips the test.
		assertEquals("<div><p id=\"inverted\">i</p></div>", render("if.html", new IfModel()));
	}

	public static class ForModel {
		/**
		 * Each item is stored in cell before its copy is filled, so the b inside the copy reads
		 * it.
		 */
		@SthFor(setNextProperty = "cell")
		public String[] row = {"x", "y"};
		@SthText
		public String cell;
		@SthText
		public String after = "done";
		@SthFor(setNextProperty = "cell")
		public List<String> none = new ArrayList<String>();
	}

	@Test
	public void forCopiesTheElementForEachItemWithNumberedIds() {
		// Copies get the index as an id suffix; the empty none list leaves no element, and the
		// element after the loop keeps its plain id.
		assertEquals("<ul><li id=\"row_0\"><b id=\"cell_0\">x</b></li><li id=\"row_1\"><b id=\"cell_1\">y</b></li>"
				+ "<li id=\"after\">done</li></ul>", render("for.html", new ForModel()));
	}

	public static class NestedModel {
		public Integer n;
		public String v;

		public Sth idRow() {
			// Two passes, setting n to 0 and then 1.
			return sforCount(2, this, "n");
		}

		@SuppressWarnings("unchecked")
		public Sth idCol() {
			// Each call makes a new iterator, and both rows show a and b, so this method runs
			// again for every row.
			return sfor(new OnceIterable(Arrays.asList("a", "b").iterator()), this, "v");
		}

		public Sth idVal() {
			// Joins the row number and column letter, giving 0a, 0b, 1a and 1b.
			return stext(n + v);
		}
	}

	@Test
	public void nestedLoopsNumberIdsByEveryLevel() {
		// Every level's index is added to the id, outer first: val_1_0 is row 1, column 0.
		assertEquals("<table>"
				+ "<tr id=\"row_0\"><td id=\"col_0_0\"><b id=\"val_0_0\">0a</b></td><td id=\"col_0_1\"><b id=\"val_0_1\">0b</b></td></tr>"
				+ "<tr id=\"row_1\"><td id=\"col_1_0\"><b id=\"val_1_0\">1a</b></td><td id=\"col_1_1\"><b id=\"val_1_1\">1b</b></td></tr>"
				+ "</table>", render("nested.html", new NestedModel()));
	}

	public static class IncludeModel {
		/**
		 * Without targetId, the whole root of part.html is inserted.
		 */
		@SthInclude
		public String whole = "part.html";
		@SthInclude(targetId = "piece")
		public String one = "part.html";
	}

	public static class UnknownTargetModel {
		@SthInclude(targetId = "nothing")
		public String one = "part.html";
	}

	@Test
	public void includeInsertsTheRootOrTheElementOfTargetId() {
		// The section comes from whole; the lone p with id piece comes from one, with its text
		// still escaped.
		assertEquals("<div><section><p id=\"piece\">piece&lt;&amp;</p><p>other</p></section>"
				+ "<p id=\"piece\">piece&lt;&amp;</p></div>",
				render("include.html", new IncludeModel()));
	}

	@Test(expected = RuntimeException.class)
	public void includeOfAnUnknownTargetIdThrows() {
		// No element in part.html has the id nothing, so rendering fails.
		render("include.html", new UnknownTargetModel());
	}

	public static class MultiModel {
		public Sth[] idMulti() {
			// Text t is set first, then the tag is omitted, leaving the text directly in the
			// parent div.
			return new Sth[] {stext("t"), stagOmitTrue()};
		}
	}

	@Test
	public void sthArrayRunsInOrderOnOneElement() {
		assertEquals("<div>t</div>", render("multi.html", new MultiModel()));
	}
}
