/*
 * Holds four balance values as strings, each starting as an empty string, so a getter called
 * before its setter returns "" rather than null. Setters store whatever they receive, null
 * included, and nothing checks the format.
 */
package com.sylarix.allinpay.dto;

public class AHQueryRepBalnode {
        private String periodday = "";
        private String balance = "";
        private String openingbal = "";
        private String closingbal = "";

		public String getPeriodday() {
			return periodday;
		}
		public void setPeriodday(String periodday) {
			this.periodday = periodday;
		}
		public String getBalance() {
			return balance;
		}
		public void setBalance(String balance) {
			this.balance = balance;
		}
		public String getOpeningbal() {
			return openingbal;
		}
		public void setOpeningbal(String openingbal) {
			this.openingbal = openingbal;
		}
		public String getClosingbal() {
			return closingbal;
		}
		public void setClosingbal(String closingbal) {
			this.closingbal = closingbal;
		}
}
