package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.database.DbPool;

/**
 * One voucher of the accounting module: header, entries and ledger article rows. Querying,
 * numbering, saving and reversing are those of sff.interf.BLAccVoucher, the copy of this class
 * that the receipts module keeps; this class adds the article rows, which are written with the
 * entries under the voucher's number.
 */
public class BLAccVoucher extends com.sylarix.sff.interf.BLAccVoucher {

    private BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();

    public void setBLAccVoucherArticle(BLAccVoucherArticle iBLAccVoucherArticle) throws Exception {
        blAccVoucherArticle = iBLAccVoucherArticle;
    }

    public BLAccVoucherArticle getBLAccVoucherArticle() {
        return blAccVoucherArticle;
    }

    /** Entries, header, then the article rows, which take the header's keys and
     * number and the book-currency amounts that save worked out for their entries. */
    public void saveAccVoucher(DbPool dbpool) throws Exception {
        super.saveAccVoucher(dbpool);
        AccMainVoucherSchema main = getBLAccMainVoucher().getArr(0);
        for (int i = 0; i < blAccVoucherArticle.getSize(); i++) {
            AccVoucherArticleSchema a = blAccVoucherArticle.getArr(i);
            a.setCenterCode(main.getCenterCode());
            a.setAccBookType(main.getAccBookType());
            a.setAccBookCode(main.getAccBookCode());
            a.setYearMonth(main.getYearMonth());
            a.setVoucherNo(main.getVoucherNo());
            for (int j = 0; j < getBLAccSubVoucher().getSize(); j++) {
                AccSubVoucherSchema sub = getBLAccSubVoucher().getArr(j);
                if (sub.getSuffixNo().equals(a.getSuffixNo())) {
                    a.setDebitDest(sub.getDebitDest());
                    a.setCreditDest(sub.getCreditDest());
                }
            }
        }
        blAccVoucherArticle.save(dbpool);
    }
}
