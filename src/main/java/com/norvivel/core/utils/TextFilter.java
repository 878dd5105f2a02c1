/*
 * Strips HTML by regex: script and style blocks, tags and entities are removed, &nbsp; becomes a
 * space and runs of whitespace collapse.
 */
package com.norvivel.core.utils;

public class TextFilter {

	/** 去掉 html 标签和实体, 合并空白 */
	public static String filter(String text) {
		if (text == null)
			return "";
		return text.replaceAll("(?s)<script.*?</script>|(?s)<style.*?</style>", "").replaceAll("<[^>]*>", "")
				.replaceAll("&nbsp;", " ").replaceAll("&[a-zA-Z#0-9]+;", "").replaceAll("\\s+", " ").trim();
	}
}
