package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucherHis;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A list of AccSubVoucher rows: loaded by a WHERE condition, read by index, written back with save.
 */
public class BLAccSubVoucher {

    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(AccSubVoucherSchema iSchema) throws Exception {
        schemas.add(iSchema);
    }

    public AccSubVoucherSchema getArr(int index) throws Exception {
        return (AccSubVoucherSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart) throws Exception {
        query(dbpool, iWherePart, 0);
    }

    /** Loads the rows of AccSubVoucher that match the condition; with a positive limit, more rows than it is an error. */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws Exception {
        DBAccSubVoucher db = new DBAccSubVoucher();
        if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccSubVoucher.query");
        }
        initArr();
        schemas = db.findByConditions(dbpool, "SELECT * FROM AccSubVoucher WHERE " + iWherePart);
    }

    /** Loads the rows of AccSubVoucher that match the condition, its ? marks bound to the values in order. */
    public void query(DbPool dbpool, String iWherePart, String[] values) throws Exception {
        initArr();
        schemas = new DBAccSubVoucher().findByConditions(dbpool, "SELECT * FROM AccSubVoucher WHERE " + iWherePart, values);
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccSubVoucher db = new DBAccSubVoucher();
        for (int i = 0; i < schemas.size(); i++) {
            db.setSchema((AccSubVoucherSchema) schemas.get(i));
            db.insert(dbpool);
        }
    }

    /** Loads entry rows from the history table AccSubVoucherHis instead of AccSubVoucher. */
    public void queryHis(String iWherePart, int iLimitCount) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            DBAccSubVoucherHis db = new DBAccSubVoucherHis();
            if (iLimitCount > 0 && db.getCount(dbpool, iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003, "BLAccSubVoucher.queryHis");
            }
            initArr();
            Vector his = db.findByConditions(dbpool, "SELECT * FROM AccSubVoucherHis WHERE " + iWherePart);
            for (int i = 0; i < his.size(); i++) {
                schemas.add(evaluate((AccSubVoucherHisSchema) his.get(i)));
            }
        } finally {
            dbpool.close();
        }
    }

    /**
     * A new entry row carrying every field of a history entry. The stored DirectionIdx and
     * DirectionOther begin with the item code ("6031/01", "6031"), which save puts in front
     * again; the row takes only what follows it ("01", "").
     */
    public AccSubVoucherSchema evaluate(AccSubVoucherHisSchema iHis) throws Exception {
        AccSubVoucherSchema s = new AccSubVoucherSchema();
        for (int i = 0; i < FIELDS.length; i++) {
            set(s, FIELDS[i], get(iHis, FIELDS[i]));
        }
        s.setDirectionIdx(afterItemCode(s.getDirectionIdx(), s.getItemCode()));
        s.setDirectionOther(afterItemCode(s.getDirectionOther(), s.getItemCode()));
        return s;
    }

    private static String afterItemCode(String iKey, String iItemCode) {
        if (iKey.equals(iItemCode)) {
            return "";
        }
        return iKey.startsWith(iItemCode + "/") ? iKey.substring(iItemCode.length() + 1) : iKey;
    }

    /**
     * Completes one entry before merging and saving: a blank item takes iItemCode (the item the
     * caller chose for the entries), blank amounts become 0, a blank currency CNY at rate 1, a
     * blank detail index 00 and a blank date that of the day. save parses these fields as numbers,
     * so an entry built with only its debit or credit side set can be saved.
     */
    public void createRawArticle(DbPool dbpool, AccSubVoucherSchema iSchema, String iItemCode) throws Exception {
        createRawArticle(iSchema, iItemCode);
    }

    public void createRawArticle(AccSubVoucherSchema iSchema, String iItemCode) throws Exception {
        if (blank(iSchema.getItemCode())) {
            iSchema.setItemCode(iItemCode);
        }
        iSchema.setDebitSource(zero(iSchema.getDebitSource()));
        iSchema.setCreditSource(zero(iSchema.getCreditSource()));
        iSchema.setDebitDest(zero(iSchema.getDebitDest()));
        iSchema.setCreditDest(zero(iSchema.getCreditDest()));
        if (blank(iSchema.getCurrency())) {
            iSchema.setCurrency("CNY");
        }
        if (blank(iSchema.getExchangeRate()) || Double.parseDouble(iSchema.getExchangeRate()) == 0) {
            iSchema.setExchangeRate("1");
        }
        if (blank(iSchema.getDirectionIdx())) {
            iSchema.setDirectionIdx("00");
        }
        if (blank(iSchema.getVoucherDate())) {
            iSchema.setVoucherDate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        }
    }

    /**
     * Merges and checks the entries. Each digit of iCompType switches one step:
     * 1st: entries with the same item, detail, currency, rate, remark and analysis fields on the
     * same side are added into one; 2nd: debit and credit of such a group are netted into one entry
     * on the larger side; 3rd: the debit and credit totals must balance.
     */
    public void voucherComp(String iCompType) throws Exception {
        boolean merge = iCompType.length() > 0 && iCompType.charAt(0) == '1';
        boolean net = iCompType.length() > 1 && iCompType.charAt(1) == '1';
        boolean check = iCompType.length() > 2 && iCompType.charAt(2) == '1';
        if (merge || net) {
            compress(false, net);
        }
        if (check) {
            checkSource();
        }
    }

    /** Merges entries as voucherComp("101") does, but only entries of the same remark and item. */
    public void voucherCompByRemark() throws Exception {
        compress(true, false);
    }

    /** Debit entries first, then credit entries; each side by item code and detail index. */
    public void voucherOrder() throws Exception {
        Collections.sort(schemas, new Comparator() {
            public int compare(Object o1, Object o2) {
                AccSubVoucherSchema a = (AccSubVoucherSchema) o1;
                AccSubVoucherSchema b = (AccSubVoucherSchema) o2;
                int sa = isDebit(a) ? 0 : 1;
                int sb = isDebit(b) ? 0 : 1;
                if (sa != sb) {
                    return sa - sb;
                }
                int c = a.getItemCode().compareTo(b.getItemCode());
                return c != 0 ? c : a.getDirectionIdx().compareTo(b.getDirectionIdx());
            }
        });
        for (int i = 0; i < schemas.size(); i++) {
            ((AccSubVoucherSchema) schemas.get(i)).setSuffixNo("" + (i + 1));
        }
    }

    /** The ledger rows of the voucher: one per entry, keyed by item, detail and analysis fields. */
    public BLAccVoucherArticle genVoucherArticle() throws Exception {
        BLAccVoucherArticle article = new BLAccVoucherArticle();
        for (int i = 0; i < schemas.size(); i++) {
            AccSubVoucherSchema s = (AccSubVoucherSchema) schemas.get(i);
            AccVoucherArticleSchema a = new AccVoucherArticleSchema();
            a.setSuffixNo(s.getSuffixNo());
            a.setItemCode(s.getItemCode());
            a.setDirectionIdx(s.getDirectionIdx());
            a.setCurrency(s.getCurrency());
            a.setDebitSource(s.getDebitSource());
            a.setCreditSource(s.getCreditSource());
            a.setDebitDest(s.getDebitDest());
            a.setCreditDest(s.getCreditDest());
            a.setArticleCode(articleKey(s));
            a.setRemark(s.getRemark());
            article.setArr(a);
        }
        return article;
    }

    /**
     * The debit total must equal the credit total in book currency (DebitDest, CreditDest), to
     * the cent; otherwise a UserException names both totals.
     */
    public void checkDC() throws Exception {
        double debit = 0;
        double credit = 0;
        for (int i = 0; i < schemas.size(); i++) {
            AccSubVoucherSchema s = (AccSubVoucherSchema) schemas.get(i);
            debit += num(s.getDebitDest());
            credit += num(s.getCreditDest());
        }
        if (Math.round(debit * 100) != Math.round(credit * 100)) {
            throw new UserException(-98, -1167, "BLAccSubVoucher.checkDC",
                    "\u501f\u8d37\u4e0d\u5e73\u8861\uff1a\u501f\u65b9" + debit + "\uff0c\u8d37\u65b9" + credit);
        }
    }

    private void checkSource() throws Exception {
        Map totals = new LinkedHashMap();
        for (int i = 0; i < schemas.size(); i++) {
            AccSubVoucherSchema s = (AccSubVoucherSchema) schemas.get(i);
            double[] t = (double[]) totals.get(s.getCurrency());
            if (t == null) {
                t = new double[2];
                totals.put(s.getCurrency(), t);
            }
            t[0] += num(s.getDebitSource());
            t[1] += num(s.getCreditSource());
        }
        for (Iterator it = totals.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            double[] t = (double[]) e.getValue();
            if (Math.round(t[0] * 100) != Math.round(t[1] * 100)) {
                throw new UserException(-98, -1167, "BLAccSubVoucher.voucherComp",
                        "\u501f\u8d37\u4e0d\u5e73\u8861(" + e.getKey() + ")\uff1a\u501f\u65b9" + t[0] + "\uff0c\u8d37\u65b9" + t[1]);
            }
        }
    }

    private void compress(boolean byRemarkOnly, boolean net) throws Exception {
        Map groups = new LinkedHashMap();
        for (int i = 0; i < schemas.size(); i++) {
            AccSubVoucherSchema s = (AccSubVoucherSchema) schemas.get(i);
            String key = byRemarkOnly ? s.getItemCode() + "|" + s.getRemark() + "|" + s.getCurrency()
                    : s.getItemCode() + "|" + s.getDirectionIdx() + "|" + s.getCurrency() + "|"
                            + num(s.getExchangeRate()) + "|" + s.getRemark() + "|" + articleKey(s);
            if (!net) {
                key += isDebit(s) ? "|D" : "|C";
            }
            AccSubVoucherSchema g = (AccSubVoucherSchema) groups.get(key);
            if (g == null) {
                groups.put(key, s);
                continue;
            }
            g.setDebitSource("" + Str.round(num(g.getDebitSource()) + num(s.getDebitSource()), 2));
            g.setCreditSource("" + Str.round(num(g.getCreditSource()) + num(s.getCreditSource()), 2));
            g.setDebitDest("" + Str.round(num(g.getDebitDest()) + num(s.getDebitDest()), 2));
            g.setCreditDest("" + Str.round(num(g.getCreditDest()) + num(s.getCreditDest()), 2));
        }
        Vector result = new Vector();
        for (Iterator it = groups.values().iterator(); it.hasNext();) {
            AccSubVoucherSchema g = (AccSubVoucherSchema) it.next();
            if (net) {
                double src = Str.round(num(g.getDebitSource()) - num(g.getCreditSource()), 2);
                double dst = Str.round(num(g.getDebitDest()) - num(g.getCreditDest()), 2);
                g.setDebitSource("" + (src > 0 ? src : 0.0));
                g.setCreditSource("" + (src < 0 ? -src : 0.0));
                g.setDebitDest("" + (dst > 0 ? dst : 0.0));
                g.setCreditDest("" + (dst < 0 ? -dst : 0.0));
            }
            if (num(g.getDebitSource()) == 0 && num(g.getCreditSource()) == 0
                    && num(g.getDebitDest()) == 0 && num(g.getCreditDest()) == 0) {
                continue;
            }
            result.add(g);
        }
        schemas = result;
    }

    private static boolean isDebit(AccSubVoucherSchema s) {
        return num(s.getDebitSource()) != 0 || num(s.getDebitDest()) != 0;
    }

    private static String articleKey(AccSubVoucherSchema s) throws Exception {
        StringBuffer key = new StringBuffer();
        for (int i = 1; i <= 30; i++) {
            String name = "F" + (i < 10 ? "0" : "") + i;
            String v = get(s, name);
            if (!blank(v)) {
                key.append(name).append('=').append(v.trim()).append(';');
            }
        }
        return key.toString();
    }

    private static final String[] FIELDS = {"CenterCode", "AccBookType", "AccBookCode", "YearMonth", "VoucherNo",
            "SuffixNo", "VoucherDate", "ItemCode", "DirectionIdx", "DirectionOther", "F01", "F02", "F03", "F04", "F05",
            "F06", "F07", "F08", "F09", "F10", "F11", "F12", "F13", "F14", "F15", "F16", "F17", "F18", "F19", "F20",
            "F21", "F22", "F23", "F24", "F25", "F26", "F27", "F28", "F29", "F30", "Remark", "CheckNo", "Currency",
            "ExchangeRate", "DebitSource", "CreditSource", "DebitDest", "CreditDest", "Flag"};

    private static String get(Object o, String field) throws Exception {
        return (String) o.getClass().getMethod("get" + field, new Class[0]).invoke(o, new Object[0]);
    }

    private static void set(Object o, String field, String value) throws Exception {
        o.getClass().getMethod("set" + field, new Class[] {String.class}).invoke(o, new Object[] {value});
    }

    private static boolean blank(String v) {
        return v == null || v.trim().length() == 0;
    }

    private static String zero(String v) {
        return blank(v) ? "0" : v.trim();
    }

    private static double num(String v) {
        return blank(v) ? 0 : Double.parseDouble(v.trim());
    }
}
