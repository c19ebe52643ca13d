-- Tables of the third-party payment gateways (allinpay, payfor): notices from the Allinpay
-- gateway, results fetched from both gateways, reconciliation with the ChinaPay deposit.
CREATE TABLE IF NOT EXISTS PrpJTransNotic (
  trxCode VARCHAR(50),
  version VARCHAR(50),
  dataType VARCHAR(50),
  reqSN VARCHAR(100),
  signedMsg VARCHAR(4000),
  notifySN VARCHAR(100),
  NoticTime VARCHAR(30)
);
CREATE TABLE IF NOT EXISTS PrpJSusTranNotic (
  accountNo VARCHAR(100),
  mobile VARCHAR(50),
  amount VARCHAR(50),
  settDay VARCHAR(30),
  finTime VARCHAR(30),
  submitTime VARCHAR(30),
  batchId VARCHAR(100),
  sN VARCHAR(100),
  userCode VARCHAR(100),
  poundage VARCHAR(50),
  sign VARCHAR(4000),
  NoticTime VARCHAR(30)
);
CREATE TABLE IF NOT EXISTS PrpJRefundNotice (
  accountNo VARCHAR(100),
  mobile VARCHAR(50),
  amount DECIMAL(24,6),
  settDay VARCHAR(30),
  finTime VARCHAR(30),
  submitTime VARCHAR(30),
  batchId VARCHAR(100),
  sN VARCHAR(100),
  userCode VARCHAR(100),
  retCName VARCHAR(500),
  poundage BIGINT,
  sign VARCHAR(4000),
  NoticTime VARCHAR(30)
);
CREATE TABLE IF NOT EXISTS prpJMerseqidProRes (
  merseqid VARCHAR(50),
  serialNo VARCHAR(50),
  visaSerialNo VARCHAR(50),
  merdate VARCHAR(30),
  cardNo VARCHAR(100),
  bankName VARCHAR(200),
  UsrName VARCHAR(200),
  tranSamt VARCHAR(50),
  backDate VARCHAR(30),
  stat VARCHAR(50),
  pro VARCHAR(100),
  city VARCHAR(100),
  purpose VARCHAR(500),
  operatorCode VARCHAR(30),
  operatorCom VARCHAR(30),
  operatorDate VARCHAR(30)
);
CREATE TABLE IF NOT EXISTS prpJallinPayTradeResult (
  payWay VARCHAR(30),
  batchNo VARCHAR(100),
  resNo VARCHAR(100),
  trxDir VARCHAR(10),
  visaSerialNo VARCHAR(50),
  merdate VARCHAR(30),
  accountNo VARCHAR(100),
  bankName VARCHAR(200),
  accountName VARCHAR(200),
  amount VARCHAR(50),
  backDate VARCHAR(30),
  stat VARCHAR(50),
  pro VARCHAR(100),
  city VARCHAR(100),
  purpose VARCHAR(500),
  operatorCode VARCHAR(30),
  operatorCom VARCHAR(30),
  operatorDate VARCHAR(30)
);
CREATE TABLE IF NOT EXISTS prpjbatchBackTrade (
  merid VARCHAR(50),
  merdate VARCHAR(30),
  merseqid VARCHAR(50),
  cardno VARCHAR(100),
  usrname VARCHAR(200),
  transamt VARCHAR(50),
  backdate VARCHAR(30),
  infoback VARCHAR(500),
  stat VARCHAR(50),
  operatorCode VARCHAR(30),
  operatorCom VARCHAR(30),
  operatorDate VARCHAR(30)
);
-- how the retry of failed ChinaPay trades picks them: iffixed '1' by the centre's merSeqId prefix,
-- else the one fixedMerSeqId (sff BLGenerateMinusVoucher, BLAllinPayBatchPayBankBackProcess)
CREATE TABLE IF NOT EXISTS prpjbanktradefailure (
  thirdPay VARCHAR(30),
  iffixed VARCHAR(10),
  fixedMerSeqId VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS prpjthirdreconcilia (
  merSeqid VARCHAR(50),
  serialNo VARCHAR(50),
  voucherNo VARCHAR(50),
  destAccount VARCHAR(100),
  oppaAccount VARCHAR(100),
  tradeDate VARCHAR(30),
  flag VARCHAR(10),
  debitMoney VARCHAR(50),
  creditMoney VARCHAR(50),
  oppoBank VARCHAR(200),
  remark VARCHAR(500),
  purpose VARCHAR(500),
  opponame VARCHAR(200),
  residuel VARCHAR(50),
  resiSource VARCHAR(50),
  packNo VARCHAR(50),
  packLogno VARCHAR(50),
  operatorCode VARCHAR(30),
  operatorCom VARCHAR(30),
  operatorDate VARCHAR(30)
);
CREATE TABLE IF NOT EXISTS PrpJThirdDetailBalance (
  tradeDate VARCHAR(30),
  serialNo VARCHAR(50),
  tradeType VARCHAR(50),
  tradeFee VARCHAR(50),
  operatorDate VARCHAR(30)
);
CREATE TABLE IF NOT EXISTS SARurCCBank (
  bankCode VARCHAR(50),
  bankCName VARCHAR(200),
  bankBranchCode VARCHAR(50),
  bankBranchCName VARCHAR(200),
  thirdType VARCHAR(30),
  validstatus VARCHAR(10),
  Flag VARCHAR(10)
);
-- the centers that pay through a gateway; the merchant ids are settings (<centerCode>.allinpay.merchantId, <centerCode>.chinapay.merid)
CREATE TABLE IF NOT EXISTS prpjthirdPayMerid (
  centerCode VARCHAR(30),
  payType VARCHAR(30),
  status VARCHAR(10)
);
CREATE SEQUENCE IF NOT EXISTS MerSeqIdSeq START WITH 1;
MERGE INTO prpjthirdPayMerid KEY (centerCode, payType) VALUES ('0000000000', 'allinPay', '1');
MERGE INTO prpjthirdPayMerid KEY (centerCode, payType) VALUES ('0000000000', 'chinaPay', '1');
