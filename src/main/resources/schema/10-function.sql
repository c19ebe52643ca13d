-- Companies, users, code tables, agents, number pools and platform settings
-- (com.sylarix.function, com.sylarix.platform, com.sylarix.utiall), with the rows a first start
-- needs. Runs at the first connection; safe to run again.

CREATE TABLE IF NOT EXISTS PrpDcompany (
    ComCode VARCHAR(255) NOT NULL,
    ComCName VARCHAR(255),
    ComEName VARCHAR(255),
    AddressCName VARCHAR(255),
    ServicePhone VARCHAR(255),
    TaxNumber VARCHAR(255),
    UpperComCode VARCHAR(255),
    ComLevel VARCHAR(255),
    CenterFlag VARCHAR(255),
    ReceiveComCode VARCHAR(255),
    Remark VARCHAR(255),
    ValidStatus VARCHAR(255),
    Flag VARCHAR(255),
    BuyDentiCode VARCHAR(255),
    PRIMARY KEY (ComCode)
);

CREATE TABLE IF NOT EXISTS PrpDuser (
    UserCode VARCHAR(255) NOT NULL,
    UserName VARCHAR(255),
    UserEName VARCHAR(255),
    Password VARCHAR(255),
    Seal VARCHAR(255),
    PasswordSetDate TIMESTAMP,
    PasswordExpireDate TIMESTAMP,
    ComCode VARCHAR(255),
    MakeCom VARCHAR(255),
    AccountCode VARCHAR(255),
    Phone VARCHAR(255),
    Mobile VARCHAR(255),
    Address VARCHAR(255),
    PostCode VARCHAR(255),
    Email VARCHAR(255),
    UserFlag VARCHAR(255),
    LoginSystem VARCHAR(255),
    NewUserCode VARCHAR(255),
    ValidStatus VARCHAR(255),
    ArticleCode VARCHAR(255),
    Flag VARCHAR(255),
    PRIMARY KEY (UserCode)
);

-- VALUE is a keyword of H2, so that column is quoted.
CREATE TABLE IF NOT EXISTS PrpUserGrade (
    UserCode VARCHAR(255) NOT NULL,
    GradeCode VARCHAR(255) NOT NULL,
    TaskCode VARCHAR(255) NOT NULL,
    CheckCode VARCHAR(255) NOT NULL,
    "VALUE" VARCHAR(255),
    PRIMARY KEY (UserCode, GradeCode, TaskCode, CheckCode)
);

-- Same definition as in 50-visa.sql.
CREATE TABLE IF NOT EXISTS PrpDcode (
    CodeType VARCHAR(255) NOT NULL,
    CodeCode VARCHAR(255) NOT NULL,
    CodeCName VARCHAR(255),
    CodeEName VARCHAR(255),
    NewCodeCode VARCHAR(255),
    ValidStatus VARCHAR(255),
    Flag VARCHAR(255),
    PRIMARY KEY (CodeType, CodeCode)
);

-- Same definition as in 50-visa.sql.
CREATE TABLE IF NOT EXISTS PrpDcodeRisk (
    CodeType VARCHAR(255) NOT NULL,
    CodeCode VARCHAR(255) NOT NULL,
    RiskCode VARCHAR(255) NOT NULL,
    PRIMARY KEY (CodeType, CodeCode, RiskCode)
);

CREATE TABLE IF NOT EXISTS PrpDtype (
    CodeType VARCHAR(255) NOT NULL,
    CodeTypeDesc VARCHAR(255),
    NewCodeType VARCHAR(255),
    ValidStatus VARCHAR(255),
    Flag VARCHAR(255),
    PRIMARY KEY (CodeType)
);

CREATE TABLE IF NOT EXISTS PrpDrisk (
    RiskCode VARCHAR(255) NOT NULL,
    RiskCName VARCHAR(255),
    RiskEName VARCHAR(255),
    PRIMARY KEY (RiskCode)
);

CREATE TABLE IF NOT EXISTS PrpDclass (
    ClassCode VARCHAR(255) NOT NULL,
    ClassCName VARCHAR(255),
    PRIMARY KEY (ClassCode)
);

CREATE TABLE IF NOT EXISTS PrpDkind (
    RiskCode VARCHAR(255) NOT NULL,
    KindCode VARCHAR(255) NOT NULL,
    KindCName VARCHAR(255),
    PRIMARY KEY (RiskCode, KindCode)
);

CREATE TABLE IF NOT EXISTS PrpDclause (
    ClauseCode VARCHAR(255) NOT NULL,
    ClauseName VARCHAR(255),
    PRIMARY KEY (ClauseCode)
);

CREATE TABLE IF NOT EXISTS PrpDcurrency (
    CurrencyCode VARCHAR(255) NOT NULL,
    CurrencyCName VARCHAR(255),
    CurrencyEName VARCHAR(255),
    NewCurrencyCode VARCHAR(255),
    AccBookCode VARCHAR(255),
    ValidStatus VARCHAR(255),
    Flag VARCHAR(255),
    PRIMARY KEY (CurrencyCode)
);

CREATE TABLE IF NOT EXISTS PrpDexch (
    ExchDate DATE NOT NULL,
    BaseCurrency VARCHAR(255) NOT NULL,
    ExchCurrency VARCHAR(255) NOT NULL,
    ExchRate DECIMAL(18, 8),
    PRIMARY KEY (ExchDate, BaseCurrency, ExchCurrency)
);

CREATE TABLE IF NOT EXISTS PrpDlimit (
    RiskCode VARCHAR(255) NOT NULL,
    LimitCode VARCHAR(255) NOT NULL,
    LimitCName VARCHAR(255),
    LimitEName VARCHAR(255),
    LimitPriority VARCHAR(255),
    KindCode VARCHAR(255),
    ItemCode VARCHAR(255),
    ModeCode VARCHAR(255),
    LimitFee DECIMAL(18, 2),
    LimitRelation VARCHAR(255),
    LimitRelationDesc VARCHAR(255),
    NewLimitCode VARCHAR(255),
    ValidStatus VARCHAR(255),
    LimitFlag VARCHAR(255),
    Flag VARCHAR(255),
    PRIMARY KEY (RiskCode, LimitCode)
);

CREATE TABLE IF NOT EXISTS PrpDStatiType (
    RiskCode VARCHAR(255) NOT NULL,
    KindCode VARCHAR(255) NOT NULL,
    BelongType VARCHAR(255) NOT NULL,
    ValidDate DATE NOT NULL,
    Flag VARCHAR(255),
    PRIMARY KEY (RiskCode, KindCode, BelongType, ValidDate)
);

CREATE TABLE IF NOT EXISTS PrpDagent (
    AgentCode VARCHAR(255) NOT NULL,
    AgentName VARCHAR(255),
    AgentEName VARCHAR(255),
    PermitNo VARCHAR(255),
    PRIMARY KEY (AgentCode)
);

CREATE TABLE IF NOT EXISTS PrpDcustomer (
    CustomerCode VARCHAR(255) NOT NULL,
    CustomerCName VARCHAR(255),
    PRIMARY KEY (CustomerCode)
);

CREATE TABLE IF NOT EXISTS PrpDartItem (
    AccYear VARCHAR(255) NOT NULL,
    OptType VARCHAR(255) NOT NULL,
    AccType VARCHAR(255) NOT NULL,
    TreatyType VARCHAR(255) NOT NULL,
    AccItemCode VARCHAR(255) NOT NULL,
    VoucherType VARCHAR(255) NOT NULL,
    ArticleFlag VARCHAR(255) NOT NULL,
    ItemCode VARCHAR(255),
    ItemFlag VARCHAR(255),
    PRIMARY KEY (AccYear, OptType, AccType, TreatyType, AccItemCode, VoucherType, ArticleFlag)
);

-- How the numbers of a table are built: number column, serial length, head character.
CREATE TABLE IF NOT EXISTS UtiKey (
    TableName VARCHAR(255) NOT NULL,
    FieldName VARCHAR(255),
    FieldMeaning VARCHAR(255),
    ColLength INTEGER,
    HeadID VARCHAR(255),
    Flag VARCHAR(255),
    PRIMARY KEY (TableName)
);

-- Free serials of each number group of a table, and the serials handed out.
CREATE TABLE IF NOT EXISTS PrpMaxNo (
    GroupNo VARCHAR(255) NOT NULL,
    TableName VARCHAR(255) NOT NULL,
    MaxNo VARCHAR(255) NOT NULL,
    Flag VARCHAR(255),
    PRIMARY KEY (GroupNo, TableName, MaxNo)
);

CREATE TABLE IF NOT EXISTS PrpMaxUse (
    GroupNo VARCHAR(255) NOT NULL,
    TableName VARCHAR(255) NOT NULL,
    MaxNo VARCHAR(255) NOT NULL,
    TtyCode VARCHAR(255),
    Flag VARCHAR(255),
    PRIMARY KEY (GroupNo, TableName, MaxNo)
);

CREATE TABLE IF NOT EXISTS PrpGroup (
    GroupNo VARCHAR(255) NOT NULL,
    SubGroupNo VARCHAR(255) NOT NULL,
    Flag VARCHAR(255),
    PRIMARY KEY (GroupNo, SubGroupNo)
);

CREATE TABLE IF NOT EXISTS UtiPlatConfig (
    SystemCode VARCHAR(255) NOT NULL,
    ParamCode VARCHAR(255) NOT NULL,
    ParamValue VARCHAR(255),
    PRIMARY KEY (SystemCode, ParamCode)
);

CREATE TABLE IF NOT EXISTS UtiPlatConfigRule (
    SystemCode VARCHAR(255) NOT NULL,
    ParamCode VARCHAR(255) NOT NULL,
    SerialNo INTEGER NOT NULL,
    Rule VARCHAR(255),
    PRIMARY KEY (SystemCode, ParamCode, SerialNo)
);

CREATE TABLE IF NOT EXISTS UtiOperateRec (
    IP VARCHAR(255),
    RecLevel INTEGER,
    UserCode VARCHAR(255),
    UserName VARCHAR(255),
    SystemCode VARCHAR(255),
    ModuleName VARCHAR(255),
    OperateContext VARCHAR(4000),
    OperateTime VARCHAR(255)
);

-- The root company (sysconst.ROOTCOMCODE) is its own upper company; one branch under it.
-- Flag 1 marks the root as the taxpayer unit: the VAT invoice jobs walk up to a company of level 6 or flag 1.
MERGE INTO PrpDcompany (ComCode, ComCName, ComEName, UpperComCode, ComLevel, CenterFlag, ValidStatus, Flag)
    KEY (ComCode) VALUES ('00000000', '总公司', 'Head Office', '00000000', '1', '1', '1', '1');
MERGE INTO PrpDcompany (ComCode, ComCName, ComEName, UpperComCode, ComLevel, CenterFlag, ValidStatus, Flag)
    KEY (ComCode) VALUES ('31000000', '分公司', 'Branch', '00000000', '2', '1', '1', '');

-- One user to log on with: admin / admin (the password is kept as UPPER(MD5(password))).
MERGE INTO PrpDuser (UserCode, UserName, UserEName, Password, ComCode, MakeCom, ValidStatus, Flag)
    KEY (UserCode) VALUES ('admin', '系统管理员', 'Administrator', '21232F297A57A5A743894A0E4A801FC3', '00000000', '00000000', '1', '');

-- The operation log of visa is on (LogUtils writes UtiOperateRec).
MERGE INTO UtiPlatConfig (SystemCode, ParamCode, ParamValue) KEY (SystemCode, ParamCode) VALUES ('visa', 'LOGSWITCH', '1');

-- Code rows the screens list and translate.
MERGE INTO PrpDtype (CodeType, CodeTypeDesc, ValidStatus) KEY (CodeType) VALUES ('PayWay', '收付方式', '1');
MERGE INTO PrpDtype (CodeType, CodeTypeDesc, ValidStatus) KEY (CodeType) VALUES ('IdentifyType', '证件类型', '1');
MERGE INTO PrpDcode (CodeType, CodeCode, CodeCName, CodeEName, ValidStatus) KEY (CodeType, CodeCode) VALUES ('PayWay', '1', '现金', 'Cash', '1');
MERGE INTO PrpDcode (CodeType, CodeCode, CodeCName, CodeEName, ValidStatus) KEY (CodeType, CodeCode) VALUES ('PayWay', '2', '支票', 'Cheque', '1');
MERGE INTO PrpDcode (CodeType, CodeCode, CodeCName, CodeEName, ValidStatus) KEY (CodeType, CodeCode) VALUES ('IdentifyType', '01', '身份证', 'Identity card', '1');
MERGE INTO PrpDcurrency (CurrencyCode, CurrencyCName, CurrencyEName, ValidStatus) KEY (CurrencyCode) VALUES ('CNY', '人民币', 'Renminbi', '1');
MERGE INTO PrpDrisk (RiskCode, RiskCName, RiskEName) KEY (RiskCode) VALUES ('0101', '机动车辆保险', 'Motor insurance');

-- Receipt numbers (Bill.getNo of prpjpayrec / prpjrefrec): head, group, 6-digit serial, so that
-- Bill.putNo can give a number of a failed job back to its group. A settlement slip starts with 7, the
-- head the third-party pay reads as a commission (UIPaymentAutomaticCommissionThirdPayWay, purpose).
MERGE INTO UtiKey (TableName, FieldName, FieldMeaning, ColLength, HeadID) KEY (TableName) VALUES ('prpjpayrec', 'ReceiptNo', '收据号', 6, 'S');
MERGE INTO UtiKey (TableName, FieldName, FieldMeaning, ColLength, HeadID) KEY (TableName) VALUES ('prpjrefrec', 'ReceiptNo', '收据号', 6, '7');
-- Pack numbers: head A, group (risk, company, year), serial; the pay-result queries look packs up by 'A0501' and the centre.
MERGE INTO UtiKey (TableName, FieldName, FieldMeaning, ColLength, HeadID) KEY (TableName) VALUES ('prpjpackmain', 'PackNo', '打包号', 6, 'A');
