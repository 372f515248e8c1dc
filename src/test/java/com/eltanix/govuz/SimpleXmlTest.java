/*
 * Exercises the SimpleXML parser: walking named children and paths, reading attributes and text,
 * and getting null for input that isn't well-formed.
 */
package com.eltanix.govuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eltanix.govuz.util.SimpleXML;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleXmlTest {

	@Test
	public void pathsFollowNamedChildrenAndMissingStepsGiveNull() {
		// The declaration and comment are skipped, so the root's first child is channel, and both
		// quote styles work for attributes.
		SimpleXML channel = SimpleXML.loadXml("<?xml version=\"1.0\"?>\n<rss><!-- c --><channel>"
				+ "<item id=\"1\"><link><title>A</title></link></item><item id='2'/></channel></rss>").getChildren().get(0);
		assertEquals(2, channel.getChildren("item").size());
		assertEquals("2", channel.getChildren("item").get(1).getAttr("id"));
		// The Java literal gives a path with a doubled backslash between steps. A missing step
		// makes the whole lookup null, while getChildren gives an empty list.
		assertEquals("A", channel.getChildren("item").get(0).getNodeByPath("link\\\\title", false).getText());
		assertNull(channel.getNodeByPath("item\\\\image", false));
		assertEquals(0, channel.getChildren("image").size());
	}

	@Test
	public void textKeepsEntitiesAsWrittenAndCdataGivesItsContent() {
		SimpleXML root = SimpleXML.loadXml("<a><t> &quot;X&quot; &amp;ldquo; </t><c><![CDATA[<p>&amp;</p>]]></c></a>");
		// Surrounding spaces are dropped but entities stay undecoded, and CDATA content comes back
		// as written.
		assertEquals("&quot;X&quot; &amp;ldquo;", root.getNodeByPath("t", false).getText());
		assertEquals("<p>&amp;</p>", root.getNodeByPath("c", false).getText());
	}

	@Test
	public void emptyOrMalformedTextGivesNoTree() {
		assertNull(SimpleXML.loadXml(""));
		assertNull(SimpleXML.loadXml("<a><b></a>"));
		assertNull(SimpleXML.loadXml("<html>Not Found"));
	}
}
