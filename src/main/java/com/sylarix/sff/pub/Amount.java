/*
 * Formats amounts for print. toChineseMoney walks the integer digits left to right, adding a place
 * unit per digit and a group word every fourth place. It then appends the 角 and 分 part and, for a
 * code other than CNY, puts the text from BLPrpDcurrency.translateCode in front.
 */
package com.sylarix.sff.pub;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Amount formatting for printed invoices and receipts.
 */
public class Amount {
    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] GROUPS = {"", "万", "亿", "万亿"};

    /** "1234.5" -> "1,234.50". */
    public static String toAccount(String amount) {
        // Null or blank prints as zero; any other non-numeric text makes BigDecimal throw
        // NumberFormatException.
        if (amount == null || amount.trim().length() == 0) {
            return "0.00";
        }
        // DecimalFormat rounds half-even by default, so 0.125 prints as 0.12.
        return new DecimalFormat("#,##0.00").format(new BigDecimal(amount.trim()));
    }

    /**
     * Capital Chinese amount of a non-negative value, e.g. 1005.3 -> "壹仟零伍元叁角整" (CNY); another
     * currency is named first, e.g. "美元壹佰元整" (its name from PrpDcurrency).
     */
    public static String toChineseMoney(double amount, String currency) {
        // The sign is dropped, so -5 reads as 5; half-up rounding turns 2.345 into 2.35 before the
        // split into yuan and cents.
        BigDecimal value = BigDecimal.valueOf(Math.abs(amount)).setScale(2, BigDecimal.ROUND_HALF_UP);
        long integer = value.longValue();
        int cents = value.subtract(new BigDecimal(integer)).movePointRight(2).intValue();
        StringBuffer result = new StringBuffer();
        if (integer == 0) {
            result.append(DIGITS[0]);
        } else {
            String text = String.valueOf(integer);
            boolean zero = false;
            for (int i = 0; i < text.length(); i++) {
                int position = text.length() - 1 - i;
                int digit = text.charAt(i) - '0';
                // A zero only sets a flag, so a run of zeros becomes one 零 placed before the next
                // non-zero digit: 1005 gives 壹仟零伍, and 1000 gives 壹仟.
                if (digit == 0) {
                    zero = true;
                } else {
                    if (zero) {
                        result.append(DIGITS[0]);
                        zero = false;
                    }
                    result.append(DIGITS[digit]).append(UNITS[position % 4]);
                }
                if (position % 4 == 0 && position > 0) {
                    String group = GROUPS[position / 4];
                    // No 万 is added straight after 亿, so 100000000 gives 壹亿 and not 壹亿万; GROUPS
                    // covers integer parts of at most 16 digits.
                    if (result.length() > 0 && !result.toString().endsWith(group)
                            && !(result.toString().endsWith("亿") && "万".equals(group))) {
                        result.append(group);
                    }
                }
            }
        }
        result.append("元");
        int jiao = cents / 10;
        int fen = cents % 10;
        if (jiao == 0 && fen == 0) {
            result.append("整");
        } else {
            if (jiao > 0) {
                result.append(DIGITS[jiao]).append("角");
            } else if (integer > 0) {
                result.append(DIGITS[0]);
            }
            if (fen > 0) {
                result.append(DIGITS[fen]).append("分");
            } else {
                result.append("整");
            }
        }
        if (currency != null && !"".equals(currency.trim()) && !"CNY".equals(currency.trim())) {
            try {
                result.insert(0, new com.sylarix.utiall.blsvr.BLPrpDcurrency().translateCode(currency, true));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return result.toString();
    }
}
