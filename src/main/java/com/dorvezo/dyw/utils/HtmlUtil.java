/*
 * Turns HTML from the server into displayable form: changeHtml unescapes entities back into
 * markup, and delHTMLTag strips markup down to plain text, calling changeHtml last.
 */
package com.dorvezo.dyw.utils;

/**
 * 接口返回的 HTML 文字处理。
 */
public class HtmlUtil {

    /** 还原被转义的 HTML（&lt;img ...&gt; 等），供富文本控件解析；null 返回 "" */
    public static String changeHtml(String html) {
        if (html == null) {
            return "";
        }
        // &amp; is replaced last, so &amp;lt; ends as the literal text &lt; rather than a < sign.
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /** 去掉 script、style 和所有标签，只留文字 */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        // Entities are decoded only after tags are removed, so an escaped tag survives as visible
        // text; br and closing p tags become newlines first.
        return changeHtml(html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("(?i)<br\\s*/?>|</p>", "\n")
                .replaceAll("<[^>]+>", "")).trim();
    }
}
