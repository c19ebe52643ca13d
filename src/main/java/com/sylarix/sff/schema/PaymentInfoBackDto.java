/*
 * Holds one payment record as plain values: seven strings and three double amounts. They are set
 * all at once through the ten-argument constructor or one at a time through setters, and read back
 * through matching getters. It implements Serializable, so instances can be written out with
 * standard Java serialization. No method checks the values or links them to each other.
 */
package com.sylarix.sff.schema;

import java.io.Serializable;

public class PaymentInfoBackDto implements Serializable{
		private String certiNoPay;
		/**
		 * This is a primitive double, so an instance built with the no-arg constructor reads 0.0
		 * here rather than null; the same holds for paidPay and sumPaidPay.
		 */
		private double havPaidPay;
		private String insuredNamePay;
		private double paidPay ;
		private String paymentType;
		private String paymentTypeCode;
		private String registNoPay;
		private String relationOutId;
		private String relationOutIdType;
		private double sumPaidPay;
		
		/**
		 * Leaves every String field null and every double at 0.0 until a setter runs.
		 */
		public PaymentInfoBackDto(){
			
		}
		/**
		 * Arguments are assigned by position. The doubles sit in the second, fourth and last
		 * places among same-typed strings, so swapping two strings or two amounts still compiles;
		 * callers must follow this order exactly.
		 */
		public PaymentInfoBackDto(String certiNoPay, double havPaidPay,
				String insuredNamePay, double paidPay, String paymentType,
				String paymentTypeCode, String registNoPay,
				String relationOutId, String relationOutIdType,
				double sumPaidPay) {
			super();
			this.certiNoPay = certiNoPay;
			this.havPaidPay = havPaidPay;
			this.insuredNamePay = insuredNamePay;
			this.paidPay = paidPay;
			this.paymentType = paymentType;
			this.paymentTypeCode = paymentTypeCode;
			this.registNoPay = registNoPay;
			this.relationOutId = relationOutId;
			this.relationOutIdType = relationOutIdType;
			this.sumPaidPay = sumPaidPay;
		}
		public String getCertiNoPay() {
			return certiNoPay;
		}
		public void setCertiNoPay(String certiNoPay) {
			this.certiNoPay = certiNoPay;
		}
		public double getHavPaidPay() {
			return havPaidPay;
		}
		public void setHavPaidPay(double havPaidPay) {
			this.havPaidPay = havPaidPay;
		}
		public String getInsuredNamePay() {
			return insuredNamePay;
		}
		public void setInsuredNamePay(String insuredNamePay) {
			this.insuredNamePay = insuredNamePay;
		}
		public double getPaidPay() {
			return paidPay;
		}
		public void setPaidPay(double paidPay) {
			this.paidPay = paidPay;
		}
		public String getPaymentType() {
			return paymentType;
		}
		public void setPaymentType(String paymentType) {
			this.paymentType = paymentType;
		}
		public String getPaymentTypeCode() {
			return paymentTypeCode;
		}
		public void setPaymentTypeCode(String paymentTypeCode) {
			this.paymentTypeCode = paymentTypeCode;
		}
		public String getRegistNoPay() {
			return registNoPay;
		}
		public void setRegistNoPay(String registNoPay) {
			this.registNoPay = registNoPay;
		}
		public String getRelationOutId() {
			return relationOutId;
		}
		public void setRelationOutId(String relationOutId) {
			this.relationOutId = relationOutId;
		}
		public String getRelationOutIdType() {
			return relationOutIdType;
		}
		public void setRelationOutIdType(String relationOutIdType) {
			this.relationOutIdType = relationOutIdType;
		}
		public double getSumPaidPay() {
			return sumPaidPay;
		}
		public void setSumPaidPay(double sumPaidPay) {
			this.sumPaidPay = sumPaidPay;
		}
		
		
}
