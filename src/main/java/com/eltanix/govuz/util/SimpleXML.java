package com.eltanix.govuz.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Vector;

/**
 * A small XML tree for the feed loaders. Text is kept as written: entity references such as
 * "&amp;" stay undecoded, while a CDATA section gives its content. Comments, processing
 * instructions and the DOCTYPE are skipped.
 */
public class SimpleXML {

	private final String name;
	private final HashMap<String, String> attrs = new HashMap<String, String>();
	private final Vector<SimpleXML> children = new Vector<SimpleXML>();
	private final StringBuilder text = new StringBuilder();

	private SimpleXML(String name) {
		this.name = name;
	}

	/**
	 * Returns the root element, or null when the text is empty or not well-formed XML.
	 */
	public static SimpleXML loadXml(String xml) {
		if (xml == null || xml.trim().length() == 0)
			return null;
		try {
			return new Parser(xml).root();
		} catch (RuntimeException e) {
			Log.e("myLogs", "Error parsing xml " + e.toString());
			return null;
		}
	}

	public Vector<SimpleXML> getChildren() {
		return children;
	}

	/**
	 * The direct children with this name, in order; empty when there are none.
	 */
	public Vector<SimpleXML> getChildren(String name) {
		Vector<SimpleXML> result = new Vector<SimpleXML>();
		for (SimpleXML child : children) {
			if (child.name.equals(name))
				result.add(child);
		}
		return result;
	}

	/**
	 * Follows child names separated by a double backslash, "link\\title", taking the first child
	 * of that name at each step. Returns null where a step is missing. Every caller passes false
	 * as the second argument, and it changes nothing here.
	 */
	public SimpleXML getNodeByPath(String path, boolean flag) {
		SimpleXML node = this;
		for (String step : path.split("\\\\\\\\")) {
			Vector<SimpleXML> found = node.getChildren(step);
			if (found.isEmpty())
				return null;
			node = found.get(0);
		}
		return node;
	}

	/**
	 * The element's own text without surrounding white space, entity references undecoded.
	 */
	public String getText() {
		return text.toString().trim();
	}

	public String getAttr(String name) {
		return attrs.get(name);
	}

	private static class Parser {
		private final String s;
		private int i;

		Parser(String s) {
			this.s = s;
		}

		SimpleXML root() {
			skipMisc();
			SimpleXML root = element();
			skipMisc();
			if (i < s.length())
				throw new IllegalArgumentException("content after the root element");
			return root;
		}

		private void skipMisc() {
			while (true) {
				while (i < s.length() && Character.isWhitespace(s.charAt(i)))
					i++;
				if (s.startsWith("<?", i))
					i = end("?>");
				else if (s.startsWith("<!--", i))
					i = end("-->");
				else if (s.startsWith("<!DOCTYPE", i))
					i = end(">");
				else
					return;
			}
		}

		private int end(String token) {
			int e = s.indexOf(token, i);
			if (e < 0)
				throw new IllegalArgumentException("missing " + token);
			return e + token.length();
		}

		private SimpleXML element() {
			expect('<');
			SimpleXML node = new SimpleXML(name());
			while (true) {
				skipSpace();
				if (s.startsWith("/>", i)) {
					i += 2;
					return node;
				}
				if (s.charAt(i) == '>') {
					i++;
					break;
				}
				String key = name();
				skipSpace();
				expect('=');
				skipSpace();
				char quote = s.charAt(i++);
				if (quote != '"' && quote != '\'')
					throw new IllegalArgumentException("unquoted attribute " + key);
				int e = s.indexOf(quote, i);
				if (e < 0)
					throw new IllegalArgumentException("unclosed attribute " + key);
				node.attrs.put(key, s.substring(i, e));
				i = e + 1;
			}
			while (true) {
				if (s.startsWith("</", i)) {
					i += 2;
					if (!name().equals(node.name))
						throw new IllegalArgumentException("mismatched end of " + node.name);
					skipSpace();
					expect('>');
					return node;
				} else if (s.startsWith("<![CDATA[", i)) {
					int e = end("]]>");
					node.text.append(s, i + 9, e - 3);
					i = e;
				} else if (s.startsWith("<!--", i)) {
					i = end("-->");
				} else if (s.startsWith("<?", i)) {
					i = end("?>");
				} else if (s.charAt(i) == '<') {
					node.children.add(element());
				} else {
					int e = s.indexOf('<', i);
					if (e < 0)
						throw new IllegalArgumentException("unclosed element " + node.name);
					node.text.append(s, i, e);
					i = e;
				}
			}
		}

		private String name() {
			int start = i;
			while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "_-.:".indexOf(s.charAt(i)) >= 0))
				i++;
			if (i == start)
				throw new IllegalArgumentException("name expected at " + start);
			return s.substring(start, i);
		}

		private void skipSpace() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i)))
				i++;
		}

		private void expect(char c) {
			if (i >= s.length() || s.charAt(i) != c)
				throw new IllegalArgumentException("'" + c + "' expected at " + i);
			i++;
		}
	}
}
