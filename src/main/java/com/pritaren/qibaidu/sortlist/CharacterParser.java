/*
 * A single shared instance, built when the class loads, converts text to pinyin one char at a
 * time.
 */
package com.pritaren.qibaidu.sortlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into lower-case toneless pinyin through pinyin4j; characters without a
 * reading pass through unchanged.
 */
public class CharacterParser {
    private static CharacterParser characterParser = new CharacterParser();
    /**
     * Configured once in the constructor and reused by every getSelling call; because the instance
     * is shared, changing it would affect every caller.
     */
    private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    public String getSelling(String chs) {
        // Null input yields an empty string instead of an exception.
        if (chs == null) return "";
        StringBuilder buffer = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The exception is thrown only for a format combination pinyin4j rejects. After
                // the stack trace, pinyin stays null and the char is appended unchanged.
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                // A char with several readings contributes only its first. Non-Chinese chars get a
                // null array and pass through, so "张3" becomes "zhang3".
                buffer.append(pinyin[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
