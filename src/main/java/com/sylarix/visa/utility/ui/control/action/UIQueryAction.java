package com.sylarix.visa.utility.ui.control.action;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the WHERE text of the query screens from their fields. For each column the screen sends
 * the value (under the name the caller gives) and may send the comparison under the column name
 * with "Sign" appended (=, <>, >, >=, <, <=, like; = when absent). Data types: "0" text, "1" number,
 * "2" date (yyyy-MM-dd). The result starts with "1=1 " and every part ends with a blank, so callers
 * can append "AND ...".
 */
public class UIQueryAction {

    public UIQueryAction() {
    }

    /** 取各字段的比较符 */
    public String[] getTags(HttpServletRequest request, String[] parameters) {
        String[] tags = new String[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            String tag = parameters[i] == null ? null : request.getParameter(parameters[i] + "Sign");
            tags[i] = (tag == null || tag.trim().length() == 0) ? "=" : tag.trim();
        }
        return tags;
    }

    /** 取各页面字段的值 */
    public String[] getValues(HttpServletRequest request, String[] pageParameters) {
        String[] values = new String[pageParameters.length];
        for (int i = 0; i < pageParameters.length; i++) {
            String value = pageParameters[i] == null ? null : request.getParameter(pageParameters[i]);
            values[i] = value == null ? "" : value.trim();
        }
        return values;
    }

    /** 由字段名、数据类型、比较符和值生成查询条件 */
    public String getConditions(HttpServletRequest request, String[] parameters, String[] datatypes,
                                String[] tags, String[] values) {
        StringBuffer conditions = new StringBuffer("1=1 ");
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i] == null || values[i] == null || values[i].length() == 0) {
                continue;
            }
            String tag = operator(tags[i]);
            String value = values[i].replace("'", "''");
            String type = datatypes[i] == null ? "0" : datatypes[i];
            conditions.append("AND ").append(parameters[i]).append(' ');
            if (tag.equals("like")) {
                conditions.append("like '%").append(value).append("%' ");
            } else if (type.equals("1") && isNumber(value)) {
                conditions.append(tag).append(' ').append(value).append(' ');
            } else if (type.equals("2")) {
                conditions.append(tag).append(" to_date('").append(value).append("','yyyy-mm-dd') ");
            } else {
                conditions.append(tag).append(" '").append(value).append("' ");
            }
        }
        return conditions.toString();
    }

    private static String operator(String tag) {
        String[] allowed = {"=", "<>", "!=", ">", ">=", "<", "<=", "like"};
        for (int i = 0; i < allowed.length; i++) {
            if (allowed[i].equalsIgnoreCase(tag)) {
                return allowed[i];
            }
        }
        return "=";
    }

    private static boolean isNumber(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
