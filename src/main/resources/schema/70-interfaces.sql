-- Tables of the interfaces with other systems: VAT upload register and logs (zbxvat),
-- subrogation bills, page error messages (common.ErrorReceiver), data-check results
-- (common.BusinessDataCheck), the claim tables the claim-platform and AIP uploads read, and the
-- upload flags the AIP jobs keep on the pay records.

CREATE TABLE IF NOT EXISTS VatUploadRegistInfo (
  UploadNo VARCHAR(40) PRIMARY KEY,
  CertiNo VARCHAR(60),
  TypeCode VARCHAR(4),
  Status VARCHAR(2),
  FailTimes INTEGER,
  RegistDate TIMESTAMP,
  OperateCode VARCHAR(20),
  Flag VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS VatUploadLog (
  UploadNo VARCHAR(40),
  SerivalNo INTEGER,
  CertiNo VARCHAR(60),
  TypeCode VARCHAR(4),
  Status VARCHAR(2),
  ReturnCode VARCHAR(20),
  ReturnName VARCHAR(4000),
  UploadDate TIMESTAMP,
  Flag VARCHAR(10),
  PRIMARY KEY (UploadNo, SerivalNo)
);

-- one row per 400-character piece of the messages (LineNo 1..n)
CREATE TABLE IF NOT EXISTS VatUploadXmlInfo (
  UploadNo VARCHAR(40),
  SerivalNo INTEGER,
  CertiNo VARCHAR(60),
  TypeCode VARCHAR(4),
  FromSystem VARCHAR(20),
  ToSystem VARCHAR(20),
  LineNo INTEGER,
  InXml VARCHAR(4000),
  OutXml VARCHAR(4000),
  InTime TIMESTAMP,
  OutTime TIMESTAMP,
  Flag VARCHAR(10),
  PRIMARY KEY (UploadNo, SerivalNo, LineNo)
);

CREATE TABLE IF NOT EXISTS VatErrorMessageLog (
  UploadNo VARCHAR(40),
  SerivalNo INTEGER,
  CertiNo VARCHAR(60),
  TypeCode VARCHAR(4),
  ErrorMessage VARCHAR(4000),
  Inputdate TIMESTAMP,
  Flag VARCHAR(10),
  PRIMARY KEY (UploadNo, SerivalNo)
);

CREATE TABLE IF NOT EXISTS PrpJSrgMainBill (
  MainBillBilateralNo VARCHAR(60) PRIMARY KEY,
  AccountPeriod VARCHAR(20),
  OtherComCode VARCHAR(20),
  CpFlag VARCHAR(4),
  PayrefFlag VARCHAR(4),
  Currency VARCHAR(6),
  Amount DECIMAL(20,2),
  DetailCount INTEGER,
  PayeeType VARCHAR(4),
  AccountCode VARCHAR(60),
  BankName VARCHAR(120),
  UnitName VARCHAR(120),
  BankCode VARCHAR(20),
  Province VARCHAR(40),
  City VARCHAR(40),
  VoucherNo VARCHAR(40),
  VoucherDate VARCHAR(20),
  CenterCode VARCHAR(20),
  YearMonth VARCHAR(10),
  UpperCenterCode VARCHAR(20),
  UpperVoucherNo VARCHAR(40),
  ZJ_ID VARCHAR(60),
  OtherComName VARCHAR(120)
);

CREATE TABLE IF NOT EXISTS PrpJSrgBillDetails (
  MainBillBilateralNo VARCHAR(60),
  BusinessNo VARCHAR(60),
  SerialNo VARCHAR(10),
  CpFlag VARCHAR(4),
  Amount DECIMAL(20,2),
  Currency VARCHAR(6),
  ComCode VARCHAR(20),
  RiskCode VARCHAR(10),
  CompensateNo VARCHAR(60),
  Flag VARCHAR(10),
  AccBookType VARCHAR(4),
  AccBookCode VARCHAR(4),
  VoucherNo VARCHAR(40),
  VoucherDate VARCHAR(20),
  CenterCode VARCHAR(20),
  YearMonth VARCHAR(10),
  PayRefReason VARCHAR(10),
  PayRefNo VARCHAR(60),
  PayRefFee DECIMAL(20,2),
  PayRefDateTime TIMESTAMP,
  UpperCenterCode VARCHAR(20),
  UpperVoucherNo VARCHAR(40),
  CompensateSerialNo VARCHAR(10),
  OtherComCode VARCHAR(20),
  OtherComName VARCHAR(120),
  AccountsNo VARCHAR(60),
  PRIMARY KEY (MainBillBilateralNo, BusinessNo, SerialNo)
);

CREATE TABLE IF NOT EXISTS ErrorMessage (
  ErrorID INTEGER PRIMARY KEY,
  UserCode VARCHAR(20),
  UserName VARCHAR(60),
  AtTime VARCHAR(30),
  ErrorTitle VARCHAR(100),
  ErrorMessage VARCHAR(4000),
  ValidStatus VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS PrpDbusinessDataCheck (
  CheckDate VARCHAR(30),
  Title VARCHAR(200),
  Remark VARCHAR(4000)
);

-- claim tables read by the data check, the claim-platform upload and the AIP uploads
CREATE TABLE IF NOT EXISTS PrpLclaim (
  ClaimNo VARCHAR(60) PRIMARY KEY,
  RegistNo VARCHAR(60),
  PolicyNo VARCHAR(60),
  RiskCode VARCHAR(10),
  ComCode VARCHAR(20),
  EndCaseDate DATE,
  LossName VARCHAR(500),
  DamageName VARCHAR(500),
  DamageStartDate DATE
);
CREATE TABLE IF NOT EXISTS PrpLprepay (
  PreCompensateNo VARCHAR(60) PRIMARY KEY,
  ClaimNo VARCHAR(60),
  PolicyNo VARCHAR(60),
  RiskCode VARCHAR(10),
  SumPrePaid DECIMAL(20,2),
  UploadSerialNo VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpLloss (CompensateNo VARCHAR(60), SerialNo INTEGER, SumRealPay DECIMAL(20,2));
CREATE TABLE IF NOT EXISTS PrpLpersonLoss (CompensateNo VARCHAR(60), SerialNo INTEGER, SumRealPay DECIMAL(20,2));
CREATE TABLE IF NOT EXISTS PrpLcharge (CompensateNo VARCHAR(60), SerialNo INTEGER, ChargeAmount DECIMAL(20,2));
CREATE TABLE IF NOT EXISTS PrpLnoDutyLoss (CompensateNo VARCHAR(60), SerialNo INTEGER, RealPaid DECIMAL(20,2));
CREATE TABLE IF NOT EXISTS PrpLpayHis (
  SerialNo VARCHAR(60),
  ClaimNo VARCHAR(60),
  ReceiverFullName VARCHAR(120),
  CertifType VARCHAR(4),
  CertifNo VARCHAR(40),
  BankType VARCHAR(60),
  Bank VARCHAR(120),
  BankAccount VARCHAR(60)
);
-- claim pay records the AIP platform was sent (modify job)
CREATE TABLE IF NOT EXISTS Pay_ClaimInfo (
  BatchNo VARCHAR(60),
  SerialNo INTEGER,
  CompanyCode VARCHAR(20),
  PolicyNumber VARCHAR(60),
  CaseNumber VARCHAR(60),
  CasePayDate TIMESTAMP,
  PaidDate TIMESTAMP,
  PaidLoss DECIMAL(20,2),
  PaidDirectExpense DECIMAL(20,2),
  FarmerCount INTEGER,
  ModifyFalg VARCHAR(2)
);

ALTER TABLE PrpLcompensate ADD COLUMN IF NOT EXISTS UploadSerialNo VARCHAR(60);
ALTER TABLE PrpJpayRefRec ADD COLUMN IF NOT EXISTS UploadFlag VARCHAR(10);
ALTER TABLE PrpJpayRefRec ADD COLUMN IF NOT EXISTS TpUploadFlag VARCHAR(10);
ALTER TABLE PrpJpayRefRec ADD COLUMN IF NOT EXISTS BatchNoAndSerialNo VARCHAR(200);
ALTER TABLE PrpLpaymain ADD COLUMN IF NOT EXISTS ReceiverFullName VARCHAR(120);
ALTER TABLE PrpLpaymain ADD COLUMN IF NOT EXISTS CertifType VARCHAR(4);
ALTER TABLE PrpLpaymain ADD COLUMN IF NOT EXISTS CertifNo VARCHAR(40);
ALTER TABLE PrpLpaymain ADD COLUMN IF NOT EXISTS BankType VARCHAR(60);
ALTER TABLE PrpLpaymain ADD COLUMN IF NOT EXISTS Bank VARCHAR(120);
ALTER TABLE PrpLpaymain ADD COLUMN IF NOT EXISTS BankAccount VARCHAR(60);
ALTER TABLE PrpLpaymain ADD COLUMN IF NOT EXISTS PayWay VARCHAR(4);
ALTER TABLE PrpLpay ADD COLUMN IF NOT EXISTS ClaimNo VARCHAR(60);
-- columns the data check (common.BusinessDataCheck) compares
ALTER TABLE PrpCmain ADD COLUMN IF NOT EXISTS SumAmount DECIMAL(20,2);
ALTER TABLE PrpCmainOrigin ADD COLUMN IF NOT EXISTS SumAmount DECIMAL(20,2);
ALTER TABLE PrpCmainOrigin ADD COLUMN IF NOT EXISTS UnderWriteFlag VARCHAR(10);
ALTER TABLE PrpPmain ADD COLUMN IF NOT EXISTS ChgAmount DECIMAL(20,2);
ALTER TABLE PrpPmain ADD COLUMN IF NOT EXISTS DisRate DECIMAL(20,6);
-- columns the car-ship-tax lists and the excess-of-loss ratios of the reinsurance fees read
ALTER TABLE PrpCcarShipTaxOrigin ADD COLUMN IF NOT EXISTS PreviousPay DECIMAL(20,2);
ALTER TABLE PrpCcarShipTax ADD COLUMN IF NOT EXISTS PayLastYear VARCHAR(10);
ALTER TABLE PrpCcarShipTax ADD COLUMN IF NOT EXISTS TaxDue DECIMAL(20,2);
ALTER TABLE PrpCcarShipTax ADD COLUMN IF NOT EXISTS TaxUnit DECIMAL(20,2);
ALTER TABLE PrpCcarShipTax ADD COLUMN IF NOT EXISTS TaxpayerIdentifier VARCHAR(60);
ALTER TABLE PrpPcarShipTax ADD COLUMN IF NOT EXISTS ChgSumPayTax DECIMAL(20,2);
ALTER TABLE PrpPcarShipTax ADD COLUMN IF NOT EXISTS FuelType VARCHAR(10);
ALTER TABLE PrpPcarShipTax ADD COLUMN IF NOT EXISTS PaidFreeCertificate VARCHAR(60);
ALTER TABLE PrpPcarShipTax ADD COLUMN IF NOT EXISTS TaxComCode VARCHAR(60);
ALTER TABLE PrpPcarShipTax ADD COLUMN IF NOT EXISTS TaxComName VARCHAR(200);
ALTER TABLE PrpPcarShipTax ADD COLUMN IF NOT EXISTS TaxRelifFlag VARCHAR(10);
ALTER TABLE PrpCmain ADD COLUMN IF NOT EXISTS SystemFlag VARCHAR(10);
ALTER TABLE PrpCmain ADD COLUMN IF NOT EXISTS UnderWriteEndDate DATE;
ALTER TABLE PrpCmain ADD COLUMN IF NOT EXISTS BusinessType1 VARCHAR(10);
ALTER TABLE PrpCmain ADD COLUMN IF NOT EXISTS PolicyType VARCHAR(10);
ALTER TABLE PrpCmainOrigin ADD COLUMN IF NOT EXISTS UnderWriteEndDate DATE;
ALTER TABLE PrpCmainOrigin ADD COLUMN IF NOT EXISTS OthFlag VARCHAR(60);
ALTER TABLE PrpCmainOrigin ADD COLUMN IF NOT EXISTS BusinessType1 VARCHAR(10);
ALTER TABLE PrpCmainOrigin ADD COLUMN IF NOT EXISTS PolicyType VARCHAR(10);
ALTER TABLE PrpPmain ADD COLUMN IF NOT EXISTS StartDate DATE;
ALTER TABLE PrpPmain ADD COLUMN IF NOT EXISTS UnderWriteEndDate DATE;
ALTER TABLE PrpPmain ADD COLUMN IF NOT EXISTS OthFlag VARCHAR(60);
ALTER TABLE PrpPmain ADD COLUMN IF NOT EXISTS BusinessType1 VARCHAR(10);
ALTER TABLE PrpPmain ADD COLUMN IF NOT EXISTS PolicyType VARCHAR(10);
ALTER TABLE FhXEventClaim ADD COLUMN IF NOT EXISTS ComCode VARCHAR(60);
ALTER TABLE FhXEventClaim ADD COLUMN IF NOT EXISTS RiskCode VARCHAR(60);
ALTER TABLE FhXEventClaim ADD COLUMN IF NOT EXISTS UnderWriteEndDate DATE;
ALTER TABLE FhXEventClaim ADD COLUMN IF NOT EXISTS UnderWriteFlag VARCHAR(10);
ALTER TABLE PrpLcompensate ADD COLUMN IF NOT EXISTS SumOtherFee DECIMAL(20,2);
-- the automatic commission run picks agents of type 1 and reads them through sff's DBPrpDAgent
-- (indiv.webservice.server), which reads these columns
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS AgentType VARCHAR(10);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS ValidStatus VARCHAR(10);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS Account VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS accountFlag VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS AccountType VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS AcqendDate VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS AcqstartDate VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS addressName VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS agentKindCode VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS AgentShortName VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS articleCode VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS Bank VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS BankCode VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS bargainDate VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS City VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS comCode VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS CreaterCode VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS CreateTime VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS credentials VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS creEndDate VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS creStartDate VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS Email VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS faxNumber VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS flag VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS handlerCode VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS linkerName VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS LowerviewFlag VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS Mobile VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS NetadDress VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS newAgentCode VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS Payee VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS PermitFlag VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS phoneNumber VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS postCode VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS PrincipalName VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS Province VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS routeNum VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS UpdateDate VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS UpdaterCode VARCHAR(255);
ALTER TABLE PrpDagent ADD COLUMN IF NOT EXISTS upperAgentCode VARCHAR(255);
-- the sales system's schema, read by the agent and sales pay-message checks (sff BLPrpJthirdPayPublic):
-- its agents are the agents above, PrpDagentCheck holds their bank changes under review
-- (VerifyStatus '3' refused), saUserSub the bank details of the sales staff
CREATE SCHEMA IF NOT EXISTS SALES;
CREATE VIEW IF NOT EXISTS SALES.PrpDagent AS
    SELECT AgentCode, Bank, Account, Province, City, BankCode, AccountType, Payee, accountFlag, routeNum FROM PrpDagent;
CREATE TABLE IF NOT EXISTS SALES.PrpDagentCheck (
    AgentCheckCode VARCHAR(50) NOT NULL,
    AgentCode VARCHAR(50),
    VerifyStatus VARCHAR(10),
    Account VARCHAR(255),
    Bank VARCHAR(255),
    Province VARCHAR(255),
    City VARCHAR(255),
    BankCode VARCHAR(255),
    AccountType VARCHAR(255),
    Payee VARCHAR(255),
    accountFlag VARCHAR(255),
    routeNum VARCHAR(255),
    PRIMARY KEY (AgentCheckCode)
);
CREATE TABLE IF NOT EXISTS SALES.saUserSub (
    UserCode VARCHAR(50) NOT NULL,
    BankName VARCHAR(255),
    AccountNo VARCHAR(255),
    Province VARCHAR(255),
    City VARCHAR(255),
    BankCode VARCHAR(255),
    AccountType VARCHAR(255),
    Payee VARCHAR(255),
    accountFlag VARCHAR(255),
    routeNum VARCHAR(255),
    PRIMARY KEY (UserCode)
);
