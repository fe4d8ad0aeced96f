/*
 * Builds nested Java collections from plist XML as SAX events arrive. A stack holds the open
 * arrays and dicts. A start tag for either one creates the collection, files it into the container
 * on top and pushes it, and the matching end tag pops it. Scalars are gathered as text and filed
 * on their end tag: appended to a list, or put into a map under the last key seen.
 */
package com.zenlabex.b2c.app.utils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SAX handler for an Apple plist whose root is an array (assets/district.plist).
 * &lt;array&gt; becomes a List, &lt;dict&gt; a Map keyed by its &lt;key&gt;s, &lt;string&gt; a
 * String, &lt;integer&gt; an Integer, &lt;real&gt; a Double, &lt;true/&gt;/&lt;false/&gt; a Boolean.
 */
public class PlistParserHandlerUtil extends DefaultHandler {

    /**
     * Top is the innermost open array or dict; the stack is empty outside the root.
     */
    private final Deque<Object> containers = new ArrayDeque<>();
    private final StringBuilder text = new StringBuilder();
    private String currentKey;
    private List<Object> arrayResult = new ArrayList<>();
    private boolean rootSet;

    /**
     * The root array; empty when nothing was parsed.
     */
    public List<Object> getArrayResult() {
        return arrayResult;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
        if ("array".equals(qName)) {
            List<Object> list = new ArrayList<>();
            // The first array opened with an empty stack becomes the root; every other array is
            // stored in its enclosing container.
            if (!rootSet && containers.isEmpty()) {
                arrayResult = list;
                rootSet = true;
            } else {
                addValue(list);
            }
            containers.push(list);
        } else if ("dict".equals(qName)) {
            Map<String, Object> map = new HashMap<>();
            addValue(map);
            containers.push(map);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Text was cleared at each start tag, so it holds only this element's own content; trim
        // drops indentation, e.g. " 110000 " in an integer becomes 110000.
        String value = text.toString().trim();
        switch (qName) {
            case "array":
            case "dict":
                containers.pop();
                break;
            case "key":
                currentKey = value;
                break;
            case "string":
                addValue(value);
                break;
            case "integer":
                // Non-numeric text throws NumberFormatException out of the parse.
                addValue(Integer.valueOf(value));
                break;
            case "real":
                addValue(Double.valueOf(value));
                break;
            case "true":
                addValue(Boolean.TRUE);
                break;
            case "false":
                addValue(Boolean.FALSE);
                break;
            default:
                break;
        }
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    private void addValue(Object value) {
        Object container = containers.peek();
        if (container instanceof List) {
            ((List<Object>) container).add(value);
        } else if (container instanceof Map) {
            ((Map<String, Object>) container).put(currentKey, value);
            // Cleared after use so each key pairs only with the value right after it.
            currentKey = null;
        }
    }
}
