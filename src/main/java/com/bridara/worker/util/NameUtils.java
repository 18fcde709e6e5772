/*
 * Tells whether a name begins with one of a fixed list of two-character compound surnames, by
 * comparing the name's first two characters against the array in a linear scan.
 */
package com.bridara.worker.util;

/**
 * 姓名拆分：判断姓名是否以复姓开头。
 */
public class NameUtils {

    private static final String[] COMPOUND_SURNAMES = {
            "欧阳", "太史", "端木", "上官", "司马", "东方", "独孤", "南宫", "万俟", "闻人", "夏侯", "诸葛",
            "尉迟", "公羊", "赫连", "澹台", "皇甫", "宗政", "濮阳", "公冶", "太叔", "申屠", "公孙", "慕容",
            "仲孙", "钟离", "长孙", "宇文", "司徒", "鲜于", "司空", "闾丘", "子车", "亓官", "司寇", "巫马",
            "公西", "颛孙", "壤驷", "公良", "漆雕", "乐正", "宰父", "谷梁", "拓跋", "夹谷", "轩辕", "令狐",
            "段干", "百里", "呼延", "东郭", "南门", "羊舌", "微生", "公户", "公玉", "公仪", "梁丘", "公仲",
            "公上", "公门", "公山", "公坚", "左丘", "公伯", "西门", "公祖", "第五", "公乘", "贯丘", "公皙",
            "南荣", "东里", "东宫", "仲长", "子书", "子桑", "即墨", "达奚", "褚师"};

    private NameUtils() {
    }

    /**
     * @return 姓名的前两个字是复姓时返回 true
     */
    public static boolean getNames(String name) {
        // Names that are null or one character long return false, because substring below needs at
        // least two characters.
        if (name == null || name.length() < 2) {
            return false;
        }
        // Only the first two UTF-16 chars are compared: "诸葛亮" gives "诸葛", which is listed, so the
        // result is true; "张三" gives "张三", which is not listed, so false.
        String prefix = name.substring(0, 2);
        for (String surname : COMPOUND_SURNAMES) {
            if (surname.equals(prefix)) {
                return true;
            }
        }
        return false;
    }
}
