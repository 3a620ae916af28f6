/*
 * Pretty-prints JSON text in one pass over its characters. It adds newlines and tab indents after
 * opening braces, brackets and commas and before closing ones, plus a space after each colon.
 * Quoted strings are copied verbatim, and nothing is parsed or validated.
 */
package com.zenbezo.manager.floatbar;

public class JsonFormatter {

	/**
	 * 返回格式化JSON字符串。
	 *
	 * @param json 未格式化的JSON字符串。
	 * @return 格式化的JSON字符串。
	 */
	public static String format(String json) {
		int number = 0;
		StringBuffer result = new StringBuffer();

		int length = json.length();
		char previous = 0;
		// Tracks quoted text so that braces, commas or an escaped quote such as \" inside a string
		// are not taken as syntax.
		boolean inString = false;
		boolean escaped = false;

		// 遍历输入字符串。
		for (int i = 0; i < length; i++) {
			char key = json.charAt(i);

			if (inString) {
				// 字符串内的字符原样输出。
				result.append(key);
				if (escaped) {
					escaped = false;
				} else if (key == '\\') {
					escaped = true;
				} else if (key == '"') {
					inString = false;
				}
			} else if (key == '{') {
				// 前花括号：缩进加一，换行并缩进。
				number++;
				result.append(key + "\n");
				result.append(indent(number));
			} else if (key == '}') {
				// 后花括号：缩进减一，换行缩进后打印。
				number--;
				result.append("\n");
				result.append(indent(number));
				result.append(key);
			} else if (key == ',') {
				// 逗号：换行并缩进，不改变缩进次数。
				result.append(key + "\n");
				result.append(indent(number));
			} else if (key == ':') {
				result.append(key + " ");
			} else if (key == '[') {
				// 前方括号：空数组不换行。
				number++;
				// An empty array prints as [] on one line; the depth still rises here and falls
				// again at the matching ].
				if (json.charAt(i + 1) == ']') {
					result.append(key);
				} else {
					result.append(key + "\n");
					result.append(indent(number));
				}
			} else if (key == ']') {
				number--;
				// Pairs with the look-ahead at the opening bracket.
				if (previous == '[') {
					result.append(key);
				} else {
					result.append("\n" + indent(number) + key);
				}
			} else {
				if (key == '"') {
					inString = true;
				}
				result.append(key);
			}
			previous = key;
		}

		return result.toString();
	}

	/**
	 * 返回指定次数的缩进字符串，每次缩进一个制表符。
	 *
	 * @param number 缩进次数。
	 * @return 指定缩进次数的字符串。
	 */
	private static String indent(int number) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < number; i++) {
			result.append('\t');
		}
		return result.toString();
	}
}
