// Stands in for the Oracle/DB2 database server's own SQL: the program's statements reach H2
// (the stand-in database) through DBManager and DbPool, which hand each one here first. The
// Oracle and DB2 forms the given statements use and H2 lacks are turned into what H2 runs, with
// the same meaning: START WITH ... CONNECT BY [NOCYCLE] PRIOR into a recursive WITH (a row met
// again on its own path ends the walk, as NOCYCLE does), (+) into LEFT JOIN, FULL JOIN,
// TRUNC(date, 'YYYY'), TO_DATE of a text lacking trailing parts of its format, date minus date
// in days and DB2's CHAR(date [- n DAYS]). Only these forms; nothing else is parsed.
package stubs.h2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OracleSql {

    private static final int FLAGS = Pattern.CASE_INSENSITIVE;
    private static final Pattern WALK = Pattern.compile("\\bstart\\s+with\\b|\\bconnect\\s+by\\b", FLAGS);
    private static final Pattern OUTER = Pattern.compile("\\(\\+\\)");
    private static final Pattern FULL_JOIN = Pattern.compile("\\bfull\\s+(outer\\s+)?join\\b", FLAGS);
    private static final Pattern PRIOR = Pattern.compile("\\bprior\\s+([a-z_][\\w$#]*(\\.[a-z_][\\w$#]*)?)", FLAGS);
    private static final Pattern TRUNC_YEAR = Pattern.compile("\\btrunc\\s*\\(([^(),]+),\\s*'yyyy'\\s*\\)", FLAGS);
    private static final Pattern TO_DATE = Pattern.compile("(?<![\\w.])to_date\\s*\\(\\s*'([^']*)'\\s*,\\s*'([^']*)'\\s*\\)", FLAGS);
    private static final String DATE = "(?:\\b(?:(?:sylarix_)?to_)?date\\s*\\([^()]*\\)|\\b(?:[a-z_]\\w*\\.)?\\w*date\\b(?!\\s*[(']))";
    private static final Pattern DATE_MINUS_DATE = Pattern.compile("(" + DATE + ")\\s*-\\s*(" + DATE + ")", FLAGS);
    private static final Pattern CHAR_DATE = Pattern.compile("\\bchar\\s*\\(\\s*(\\w*date)\\s*\\)", FLAGS);
    private static final Pattern CHAR_DATE_DAYS = Pattern.compile("\\bchar\\s*\\(\\s*(\\w*date)\\s*-\\s*(\\w+)\\s+days\\s*\\)", FLAGS);

    /** The statement as H2 runs it. */
    public static String toH2(String sql) {
        if (FULL_JOIN.matcher(mask(sql)).find()) {
            // as sets, a full join is the left join's rows together with the right join's
            return toH2(replace(sql, FULL_JOIN, "LEFT JOIN")) + " UNION " + toH2(replace(sql, FULL_JOIN, "RIGHT JOIN"));
        }
        String masked;
        Matcher m;
        while ((m = OUTER.matcher(masked = mask(sql))).find()) {
            sql = outerJoin(sql, masked, m.start());
        }
        List<String> walks = new ArrayList<String>();
        while ((m = WALK.matcher(masked = mask(sql))).find()) {
            sql = walk(sql, masked, m.start(), walks);
        }
        if (!walks.isEmpty()) {
            String with = String.join(", ", walks);
            Matcher head = Pattern.compile("^\\s*with\\s", FLAGS).matcher(sql);
            sql = head.find() ? "WITH " + with + ", " + sql.substring(head.end()) : "WITH " + with + " " + sql;
        }
        sql = TRUNC_YEAR.matcher(sql).replaceAll("DATE_TRUNC('YEAR', $1)");
        sql = replace(sql, DATE_MINUS_DATE, "(CAST(DATEDIFF('SECOND', $2, $1) AS DECFLOAT) / 86400)");
        sql = replace(sql, CHAR_DATE, "TO_CHAR($1, 'YYYY-MM-DD')");
        sql = replace(sql, CHAR_DATE_DAYS, "TO_CHAR($1 - $2, 'YYYY-MM-DD')");
        m = TO_DATE.matcher(sql);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(
                    "TO_DATE('" + m.group(1) + "', '" + formatFor(m.group(1), m.group(2)) + "')"));
        }
        return m.appendTail(out).toString();
    }

    /** Oracle fills the parts the text lacks at the end of its format: the format is cut to the text's parts. */
    private static String formatFor(String text, String format) {
        int parts = text.trim().length() == 0 ? 0 : text.trim().split("\\D+").length;
        Matcher field = Pattern.compile("[a-z0-9]+", FLAGS).matcher(format);
        for (int i = 0; field.find(); i++) {
            if (i == parts - 1) {
                return format.substring(0, field.end());
            }
        }
        return format;
    }

    /** Replaces pattern outside quoted texts only. */
    private static String replace(String sql, Pattern pattern, String replacement) {
        String masked = mask(sql);
        Matcher m = pattern.matcher(masked);
        StringBuilder out = new StringBuilder();
        int last = 0;
        while (m.find()) {
            out.append(sql, last, m.start());
            Matcher own = pattern.matcher(sql.substring(m.start(), m.end()));
            own.matches();
            out.append(own.replaceFirst(replacement));
            last = m.end();
        }
        return out.append(sql.substring(last)).toString();
    }

    /** The statement with the insides of quoted texts blanked, so keywords and brackets are found outside them. */
    private static String mask(String sql) {
        char[] chars = sql.toCharArray();
        boolean quoted = false;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\'') {
                quoted = !quoted;
            } else if (quoted) {
                chars[i] = ' ';
            }
        }
        return new String(chars);
    }

    private static int depth(String masked, int at) {
        int depth = 0;
        for (int i = 0; i < at; i++) {
            char c = masked.charAt(i);
            depth += c == '(' ? 1 : c == ')' ? -1 : 0;
        }
        return depth;
    }

    /** Start and end of the bracket group around at (or the whole statement). */
    private static int[] group(String masked, int at) {
        int start = at, level = 0;
        while (start > 0 && level >= 0) {
            char c = masked.charAt(--start);
            level += c == ')' ? 1 : c == '(' ? -1 : 0;
        }
        int end = at;
        for (level = 0; end < masked.length(); end++) {
            char c = masked.charAt(end);
            level += c == '(' ? 1 : c == ')' ? -1 : 0;
            if (level < 0) {
                break;
            }
        }
        return new int[] {level < 0 || start > 0 ? start + 1 : 0, end};
    }

    /** Positions of word in masked[from, to) at the bracket depth of from. */
    private static List<Integer> find(String masked, String word, int from, int to) {
        List<Integer> found = new ArrayList<Integer>();
        int base = depth(masked, from);
        Matcher m = Pattern.compile("\\b" + word + "\\b", FLAGS).matcher(masked).region(from, to);
        while (m.find()) {
            if (depth(masked, m.start()) == base) {
                found.add(Integer.valueOf(m.start()));
            }
        }
        return found;
    }

    private static int first(String masked, String word, int from, int to) {
        List<Integer> found = find(masked, word, from, to);
        return found.isEmpty() ? to : found.get(0).intValue();
    }

    /** The query block (SELECT ... FROM ... WHERE ...) around at: {select, from, where or -1, end}. */
    private static int[] block(String masked, int at) {
        int[] group = group(masked, at);
        List<Integer> selects = find(masked, "select", group[0], at);
        int select = selects.get(selects.size() - 1).intValue();
        int end = Math.min(first(masked, "union", at, group[1]),
                Math.min(first(masked, "order\\s+by", at, group[1]), first(masked, "group\\s+by", at, group[1])));
        int from = first(masked, "from", select, at);
        int where = first(masked, "where", from, at);
        return new int[] {select, from, where == at ? -1 : where, end};
    }

    /** Moves the (+) conditions of the block at at into LEFT JOIN ... ON of the table they name. */
    private static String outerJoin(String sql, String masked, int at) {
        int[] b = block(masked, at);
        int whereEnd = b[3];
        List<Integer> ands = find(masked, "and", b[2], whereEnd);
        String optional = null;
        List<String> on = new ArrayList<String>();
        StringBuilder where = new StringBuilder(sql.substring(b[2], whereEnd));
        int[] bounds = new int[ands.size() + 2];
        bounds[0] = b[2] + 5;
        for (int i = 0; i < ands.size(); i++) {
            bounds[i + 1] = ands.get(i).intValue() + 3;
        }
        bounds[bounds.length - 1] = whereEnd + 3;
        for (int i = bounds.length - 2; i >= 0; i--) {
            int start = bounds[i], end = bounds[i + 1] - 3;
            String condition = sql.substring(start, end);
            Matcher plus = Pattern.compile("([\\w$#]+)\\.[\\w$#]+\\s*\\(\\+\\)").matcher(mask(condition));
            if (plus.find() && (optional == null || optional.equalsIgnoreCase(plus.group(1)))) {
                optional = plus.group(1);
                on.add(0, condition.replace("(+)", "").trim());
                where.replace(start - b[2], end - b[2], " 1=1 ");
            }
        }
        List<String> tables = new ArrayList<String>();
        int item = b[1] + 4;
        for (int i = item; i <= b[2]; i++) {
            if (i == b[2] || masked.charAt(i) == ',' && depth(masked, i) == depth(masked, b[1])) {
                tables.add(sql.substring(item, i));
                item = i + 1;
            }
        }
        StringBuilder from = new StringBuilder();
        String joined = null;
        for (String table : tables) {
            String[] words = table.trim().split("\\s+");
            if (words[words.length - 1].equalsIgnoreCase(optional)) {
                joined = table.trim();
            } else {
                from.append(from.length() == 0 ? " " : " CROSS JOIN ").append(table.trim());
            }
        }
        from.append(" LEFT JOIN ").append(joined).append(" ON ").append(String.join(" AND ", on)).append(' ');
        return sql.substring(0, b[1] + 4) + from + where + sql.substring(whereEnd);
    }

    /** Turns the block of the walk at at into a filter on a recursive WITH, added to walks. */
    private static String walk(String sql, String masked, int at, List<String> walks) {
        int[] b = block(masked, at);
        int startWith = find(masked, "start\\s+with", b[1], b[3]).get(0).intValue();
        int connectBy = find(masked, "connect\\s+by", b[1], b[3]).get(0).intValue();
        int clausesStart = Math.min(startWith, connectBy);
        String start = sql.substring(startWith, startWith < connectBy ? connectBy : b[3]).trim().substring(5).trim();
        start = start.substring(4).trim();
        String connect = sql.substring(connectBy, connectBy < startWith ? startWith : b[3]).trim().substring(7).trim();
        connect = connect.substring(2).trim().replaceFirst("(?i)^nocycle\\s", "");
        String table = sql.substring(b[1] + 4, b[2] < 0 ? clausesStart : b[2]).trim();
        String[] words = table.split("\\s+");
        String row = words[words.length - 1] + "._ROWID_";
        String name = "CB_" + (walks.size() + 1);
        List<String> priors = new ArrayList<String>();
        Matcher m = PRIOR.matcher(connect);
        StringBuffer on = new StringBuffer();
        while (m.find()) {
            if (!priors.contains(m.group(1).toUpperCase())) {
                priors.add(m.group(1).toUpperCase());
            }
            m.appendReplacement(on, "CB_PRIOR.CB_P" + priors.indexOf(m.group(1).toUpperCase()));
        }
        m.appendTail(on);
        StringBuilder columns = new StringBuilder(), carried = new StringBuilder();
        for (int i = 0; i < priors.size(); i++) {
            columns.append(", CB_P").append(i);
            carried.append(", ").append(priors.get(i));
        }
        walks.add(name + "(CB_RID, CB_PATH" + columns + ") AS (SELECT " + row + ", CAST('/' || " + row
                + " || '/' AS VARCHAR)" + carried + " FROM " + table + " WHERE " + start
                + " UNION ALL SELECT " + row + ", CB_PRIOR.CB_PATH || " + row + " || '/'" + carried
                + " FROM " + table + ", " + name + " CB_PRIOR WHERE (" + on + ") AND CB_PRIOR.CB_PATH NOT LIKE '%/' || "
                + row + " || '/%')");
        String filter = b[2] < 0 || sql.substring(b[2] + 5, clausesStart).trim().length() == 0 ? ""
                : "(" + sql.substring(b[2] + 5, clausesStart) + ") AND ";
        return sql.substring(0, b[1] + 4) + " " + table + " WHERE " + filter + row + " IN (SELECT CB_RID FROM "
                + name + ") " + sql.substring(b[3]);
    }
}
