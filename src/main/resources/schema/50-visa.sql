-- Tables of the documents and invoices part (com.sylarix.visa): one per DB* class, under the
-- names the code's SQL uses (DBVsLevel writes VsInvoiceLevel, DBVsVisaTrace writes VsVsiaTrack;
-- the level-tree queries read the same rows as VsLevel, a view), and VsCallBack of BLVsCallBackAction.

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

CREATE TABLE IF NOT EXISTS PrpDcodeRisk (
    CodeType VARCHAR(255) NOT NULL,
    CodeCode VARCHAR(255) NOT NULL,
    RiskCode VARCHAR(255) NOT NULL,
    PRIMARY KEY (CodeType, CodeCode, RiskCode)
);

CREATE TABLE IF NOT EXISTS PrpJinvoiceLocked (
    SerialNo INTEGER,
    SettleType VARCHAR(255),
    Handler1Code VARCHAR(255),
    AgentCode VARCHAR(255),
    AgreementNo VARCHAR(255),
    SettleDate DATE,
    TimeLimit TIMESTAMP,
    LockedStatus VARCHAR(255),
    LockedType VARCHAR(255),
    LockedDate DATE,
    LockedCode VARCHAR(255),
    UnlockedType VARCHAR(255),
    UnlockedDate DATE,
    UnlockedCode VARCHAR(255),
    Remark VARCHAR(1000),
    LimitDate INTEGER
);

CREATE TABLE IF NOT EXISTS VsAccount (
    AccountID VARCHAR(255) NOT NULL,
    AccountType VARCHAR(255),
    ReceiptComCode VARCHAR(255),
    PaidComCode VARCHAR(255),
    SettlePrintAmount DECIMAL(20,4),
    SettleCarryAmount DECIMAL(20,4),
    SettleAmount DECIMAL(20,4),
    SettleDate DATE,
    PayMode VARCHAR(255),
    SettleStatus VARCHAR(255),
    OperatorCode VARCHAR(255),
    OperatorDate DATE,
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    PRIMARY KEY (AccountID)
);

CREATE TABLE IF NOT EXISTS VsAgHandOver (
    HandOverID VARCHAR(255) NOT NULL,
    HandOverType VARCHAR(255),
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    VisaKind VARCHAR(255),
    StartSerialNo VARCHAR(255),
    EndSerialNo VARCHAR(255),
    Quantity INTEGER,
    VisaStatus VARCHAR(255),
    SubmitType VARCHAR(255),
    SubmitCode VARCHAR(255),
    SubmitName VARCHAR(255),
    AccepterType VARCHAR(255),
    AccepterCode VARCHAR(255),
    AccepterName VARCHAR(255),
    ApproverCode VARCHAR(255),
    ApproverName VARCHAR(255),
    HandlerCode VARCHAR(255),
    HandlerName VARCHAR(255),
    ConfirmCode VARCHAR(255),
    ConfirmDate DATE,
    OperatorCode VARCHAR(255),
    InputDate DATE,
    InputTime TIMESTAMP,
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    PRIMARY KEY (HandOverID)
);

CREATE TABLE IF NOT EXISTS VsBillTransfer (
    BusinessNo VARCHAR(255) NOT NULL,
    CertiType VARCHAR(255) NOT NULL,
    VisaCode VARCHAR(255),
    VisaSerialNo VARCHAR(255),
    BillStatus VARCHAR(255),
    ComCode VARCHAR(255),
    OperatorCode VARCHAR(255),
    OperatorName VARCHAR(255),
    OperateDate DATE,
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    PRIMARY KEY (BusinessNo, CertiType)
);

CREATE TABLE IF NOT EXISTS VsBillTransferHis (
    BillTransferHisID VARCHAR(255) NOT NULL,
    BusinessNo VARCHAR(255),
    CertiType VARCHAR(255),
    VisaCode VARCHAR(255),
    VisaSerialNo VARCHAR(255),
    BillStatus VARCHAR(255),
    ComCode VARCHAR(255),
    OperatorCode VARCHAR(255),
    OperatorName VARCHAR(255),
    OperateDate DATE,
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    PRIMARY KEY (BillTransferHisID)
);

CREATE TABLE IF NOT EXISTS VsCancel (
    CancelID VARCHAR(255) NOT NULL,
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    VisaKind VARCHAR(255),
    PressBatchNo VARCHAR(255),
    StartSerialNo VARCHAR(255),
    EndSerialNo VARCHAR(255),
    Quantity INTEGER,
    CancelerType VARCHAR(255),
    CancelerCode VARCHAR(255),
    CancelerName VARCHAR(255),
    CancelerComCode VARCHAR(255),
    CancelerComName VARCHAR(255),
    AccepterType VARCHAR(255),
    AccepterCode VARCHAR(255),
    AccepterName VARCHAR(255),
    AccepterComCode VARCHAR(255),
    AccepterComName VARCHAR(255),
    SubmitDate DATE,
    CancelExplain VARCHAR(1000),
    OperatorCode VARCHAR(255),
    InputDate DATE,
    InputTime TIMESTAMP,
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    PRIMARY KEY (CancelID)
);

CREATE TABLE IF NOT EXISTS VsCode (
    VisaCode VARCHAR(255) NOT NULL,
    VisaName VARCHAR(255),
    VisaKind VARCHAR(255),
    VisaPre VARCHAR(255),
    VisaNoLength INTEGER,
    DesignerCode VARCHAR(255),
    DesignerName VARCHAR(255),
    ApproverCode VARCHAR(255),
    ApproverName VARCHAR(255),
    Height DECIMAL(20,4),
    Width DECIMAL(20,4),
    Color VARCHAR(255),
    ParValue DECIMAL(20,4),
    PageFormat VARCHAR(255),
    CalcUnit VARCHAR(255),
    ReleaseDate DATE,
    StartUseDate DATE,
    EndUseDate DATE,
    Obverse VARCHAR(255),
    Verso VARCHAR(255),
    WarningCount INTEGER,
    OperatorCode VARCHAR(255),
    ComCode VARCHAR(255),
    ComName VARCHAR(255),
    VisaIssueFlag VARCHAR(255),
    VisaFlag VARCHAR(255),
    NewVisaCode VARCHAR(255),
    ValidStatus VARCHAR(255),
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    TotalSheet INTEGER,
    OriginSheet INTEGER,
    CopySheet INTEGER,
    PRIMARY KEY (VisaCode)
);

CREATE TABLE IF NOT EXISTS VsCodeCompany (
    VisaCode VARCHAR(255) NOT NULL,
    VisaName VARCHAR(255),
    ComCode VARCHAR(255) NOT NULL,
    ComName VARCHAR(255),
    OperatorCode VARCHAR(255),
    OperateDate DATE,
    Flag VARCHAR(255),
    PRIMARY KEY (VisaCode, ComCode)
);

CREATE TABLE IF NOT EXISTS VsCodeSet (
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    RiskCode VARCHAR(255),
    CertiType VARCHAR(255),
    ComCode VARCHAR(255),
    ComName VARCHAR(255),
    RationType VARCHAR(255),
    ValidStatus VARCHAR(255),
    OperatorCode VARCHAR(255),
    OperateDate DATE,
    Flag VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS vsCoinsInvoicePrint (
    visaPre VARCHAR(255),
    visaSerialNo VARCHAR(255) NOT NULL,
    visaCode VARCHAR(255) NOT NULL,
    visaName VARCHAR(255),
    coinsVisaPre VARCHAR(255),
    coinsVisaSerialNo VARCHAR(255),
    coinsVisaCode VARCHAR(255),
    coinsVisaName VARCHAR(255),
    operateDate VARCHAR(255),
    operatorCode VARCHAR(255),
    operatorName VARCHAR(255),
    comCode VARCHAR(255),
    comName VARCHAR(255),
    remark VARCHAR(1000),
    PRIMARY KEY (visaSerialNo, visaCode)
);

CREATE TABLE IF NOT EXISTS VsCollate (
    CollateID VARCHAR(255) NOT NULL,
    RecycleID VARCHAR(255),
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    StartSerialNo VARCHAR(255),
    EndSerialNo VARCHAR(255),
    Quantity INTEGER,
    CollateUnitType VARCHAR(255),
    CollateUnitCode VARCHAR(255),
    CollateUnitName VARCHAR(255),
    CollateAmount DECIMAL(20,4),
    CollateDate DATE,
    Flag VARCHAR(255),
    PRIMARY KEY (CollateID)
);

CREATE TABLE IF NOT EXISTS VsDossier (
    DossierNo VARCHAR(255) NOT NULL,
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    StartSerialNo VARCHAR(255),
    EndSerialNo VARCHAR(255),
    Quantity INTEGER,
    UserType VARCHAR(255),
    UserCode VARCHAR(255),
    UserName VARCHAR(255),
    OperatorCode VARCHAR(255),
    InputDate DATE,
    InputTime TIMESTAMP,
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    PRIMARY KEY (DossierNo)
);

CREATE TABLE IF NOT EXISTS VsDraw (
    DrawID VARCHAR(255) NOT NULL,
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    VisaKind VARCHAR(255),
    ProviderType VARCHAR(255),
    ProviderCode VARCHAR(255),
    ProviderName VARCHAR(255),
    AccepterType VARCHAR(255),
    AccepterCode VARCHAR(255),
    AccepterName VARCHAR(255),
    AccepterComCode VARCHAR(255),
    AccepterComName VARCHAR(255),
    ApproverCode VARCHAR(255),
    ApproverName VARCHAR(255),
    HandlerCode VARCHAR(255),
    HandlerName VARCHAR(255),
    Quantity INTEGER,
    OperateExplain VARCHAR(1000),
    OperateDate DATE,
    OperateStatus VARCHAR(255),
    OperatorCode VARCHAR(255),
    InputDate DATE,
    InputTime TIMESTAMP,
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    CollectID VARCHAR(255),
    PRIMARY KEY (DrawID)
);

CREATE TABLE IF NOT EXISTS VsExhaust (
    ExhaustID VARCHAR(255) NOT NULL,
    OperateStatus VARCHAR(255),
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    VisaKind VARCHAR(255),
    StartSerialNo VARCHAR(255),
    EndSerialNo VARCHAR(255),
    Quantity INTEGER,
    UserType VARCHAR(255),
    UserCode VARCHAR(255),
    UserName VARCHAR(255),
    ComCode VARCHAR(255),
    ApproverCode VARCHAR(255),
    ApproverName VARCHAR(255),
    HandlerCode VARCHAR(255),
    HandlerName VARCHAR(255),
    OperateExplain VARCHAR(1000),
    OperatorCode VARCHAR(255),
    InputDate DATE,
    InputTime TIMESTAMP,
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    PRIMARY KEY (ExhaustID)
);

CREATE TABLE IF NOT EXISTS VsFind (
    FindID VARCHAR(255) NOT NULL,
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    StartSerialNo VARCHAR(255),
    EndSerialNo VARCHAR(255),
    Quantity INTEGER,
    UserType VARCHAR(255),
    UserCode VARCHAR(255),
    UserName VARCHAR(255),
    ComCode VARCHAR(255),
    OperatorCode VARCHAR(255),
    InputDate DATE,
    InputTime TIMESTAMP,
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    PRIMARY KEY (FindID)
);

CREATE TABLE IF NOT EXISTS VsInvoiceLevel (
    UnitType VARCHAR(255) NOT NULL,
    UnitCode VARCHAR(255) NOT NULL,
    UnitName VARCHAR(255),
    ComCode VARCHAR(255) NOT NULL,
    ComName VARCHAR(255),
    LevelNo INTEGER,
    ManageLevel INTEGER,
    ValidStatus VARCHAR(255),
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    StartCloseDate DATE,
    InvalidDate DATE,
    AccountCode VARCHAR(255),
    PRIMARY KEY (UnitType, UnitCode, ComCode)
);

CREATE TABLE IF NOT EXISTS VsInvoicePrintOrigin (
    visaPre VARCHAR(255),
    visaSerialNo VARCHAR(255) NOT NULL,
    visaCode VARCHAR(255) NOT NULL,
    visaName VARCHAR(255),
    useDate DATE,
    userCode VARCHAR(255),
    userName VARCHAR(255),
    invoiceDate VARCHAR(255),
    payRefName VARCHAR(255),
    riskCName VARCHAR(255),
    policyNo VARCHAR(255),
    endorseNo VARCHAR(255),
    premiumName VARCHAR(255),
    premium VARCHAR(255),
    vehicleTax DECIMAL(14,2),
    zhiNaJin DECIMAL(14,2),
    sumPremium DECIMAL(14,2),
    sumPremiumName VARCHAR(255),
    remark VARCHAR(1000),
    comName VARCHAR(255),
    payeeName VARCHAR(255),
    visaHanlerName VARCHAR(255),
    address VARCHAR(255),
    phoneNo VARCHAR(255),
    taxNumber VARCHAR(255),
    PRIMARY KEY (visaSerialNo, visaCode)
);

CREATE TABLE IF NOT EXISTS VsLimit (
    VisaCode VARCHAR(255) NOT NULL,
    VisaName VARCHAR(255),
    UserType VARCHAR(255) NOT NULL,
    UserCode VARCHAR(255) NOT NULL,
    UserName VARCHAR(255),
    ComCode VARCHAR(255),
    Providelimit INTEGER,
    ProvidedCount INTEGER,
    OperatorCode VARCHAR(255),
    InputDate DATE,
    InputTime TIMESTAMP,
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    PRIMARY KEY (VisaCode, UserType, UserCode)
);

CREATE TABLE IF NOT EXISTS VsMark (
    VisaPre VARCHAR(255),
    VisaSerialNo VARCHAR(255) NOT NULL,
    VisaCode VARCHAR(255) NOT NULL,
    VisaName VARCHAR(255),
    PressBatchNo VARCHAR(255),
    BusinessNo VARCHAR(255),
    VisaAmount DECIMAL(20,4),
    UseDate DATE,
    UserType VARCHAR(255),
    UserCode VARCHAR(255),
    UserName VARCHAR(255),
    VisaStatus VARCHAR(255),
    ProvideTimes INTEGER,
    RecycleTimes INTEGER,
    VerifiedCancelFlag VARCHAR(255),
    BeforeStatus VARCHAR(255),
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    ComCode VARCHAR(255),
    inspectionFlag VARCHAR(255),
    PRIMARY KEY (VisaSerialNo, VisaCode)
);

CREATE TABLE IF NOT EXISTS VsMarkHis (
    VisaPre VARCHAR(255),
    VisaSerialNo VARCHAR(255),
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    PressBatchNo VARCHAR(255),
    BusinessNo VARCHAR(255),
    VisaAmount DECIMAL(20,4),
    UseDate DATE,
    UserType VARCHAR(255),
    UserCode VARCHAR(255),
    UserName VARCHAR(255),
    VisaStatus VARCHAR(255),
    ProvideTimes INTEGER,
    RecycleTimes INTEGER,
    VerifiedCancelFlag VARCHAR(255),
    BeforeStatus VARCHAR(255),
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    ComCode VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS vsmarkInspectionHis (
    visaPre VARCHAR(255),
    visaSerialno VARCHAR(255),
    visaCode VARCHAR(255),
    useDate VARCHAR(255),
    userType VARCHAR(255),
    userCode VARCHAR(255),
    visaStatus VARCHAR(255),
    operatorDate VARCHAR(255),
    operatorCode VARCHAR(255),
    comCode VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS VsMarkSub (
    VisaPre VARCHAR(255),
    VisaSerialNo VARCHAR(255),
    Codepassword VARCHAR(255),
    StartDate DATE,
    EndDate DATE,
    ConfirmTime TIMESTAMP,
    LowPrice DECIMAL(20,4),
    UpPrice DECIMAL(20,4),
    AgentType VARCHAR(255),
    AgentCode VARCHAR(255),
    AgentName VARCHAR(255),
    CollateFlag VARCHAR(255),
    TransFlag VARCHAR(255),
    VisaCode VARCHAR(255),
    Flag VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS VsNoMark (
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    PressBatchNo VARCHAR(255),
    Quantity INTEGER,
    UserType VARCHAR(255),
    UserCode VARCHAR(255),
    UserName VARCHAR(255),
    UseDate DATE,
    VisaStatus VARCHAR(255),
    BeforeStatus VARCHAR(255),
    Remark VARCHAR(1000),
    Flag VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS VsNoPress (
    BusinessNo VARCHAR(255),
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    UseDate DATE,
    UserType VARCHAR(255),
    UserCode VARCHAR(255),
    UserName VARCHAR(255),
    UseExplain VARCHAR(1000),
    Remark VARCHAR(1000),
    Flag VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS VsPrintery (
    PrinteryCode VARCHAR(255) NOT NULL,
    PrinteryName VARCHAR(255),
    PostAddress VARCHAR(255),
    PostCode VARCHAR(255),
    LinkerName VARCHAR(255),
    PhoneNumber VARCHAR(255),
    ValidStatus VARCHAR(255),
    Remark VARCHAR(1000),
    OperatorCode VARCHAR(255),
    OperateDate DATE,
    Flag VARCHAR(255),
    PRIMARY KEY (PrinteryCode)
);

CREATE TABLE IF NOT EXISTS VsProvide (
    ProvideID VARCHAR(255) NOT NULL,
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    VisaKind VARCHAR(255),
    PressBatchNo VARCHAR(255),
    ProviderType VARCHAR(255),
    ProviderCode VARCHAR(255),
    ProviderName VARCHAR(255),
    AccepterType VARCHAR(255),
    AccepterCode VARCHAR(255),
    AccepterName VARCHAR(255),
    ApproverCode VARCHAR(255),
    ApproverName VARCHAR(255),
    HandlerCode VARCHAR(255),
    HandlerName VARCHAR(255),
    StartSerialno VARCHAR(255),
    EndserialNo VARCHAR(255),
    Quantity BIGINT,
    DrawID VARCHAR(255),
    OperateExplain VARCHAR(1000),
    OperateDate DATE,
    CalcUnitQuantity BIGINT,
    SettledFlag VARCHAR(255),
    SettleAmount DECIMAL(20,4),
    OperatorCode VARCHAR(255),
    InputDate DATE,
    InputTime TIMESTAMP,
    Remark VARCHAR(1000),
    AccepterComCode VARCHAR(255),
    AccepterComName VARCHAR(255),
    ConfirmStatus VARCHAR(255),
    ConfirmCode VARCHAR(255),
    ConfirmName VARCHAR(255),
    ConfirmDate DATE,
    Flag VARCHAR(255),
    AccountID VARCHAR(255),
    PRIMARY KEY (ProvideID)
);

CREATE TABLE IF NOT EXISTS VsProvideSub (
    ProvideID VARCHAR(255),
    AgentType VARCHAR(255),
    AgentCode VARCHAR(255),
    AgentName VARCHAR(255),
    VisaAmount DECIMAL(20,4),
    Flag VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS VsRecycle (
    RecycleID VARCHAR(255) NOT NULL,
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    VisaKind VARCHAR(255),
    PressBatchNo VARCHAR(255),
    StartSerialNo VARCHAR(255),
    EndSerialNo VARCHAR(255),
    Quantity INTEGER,
    SubmitType VARCHAR(255),
    SubmitCode VARCHAR(255),
    SubmitName VARCHAR(255),
    SubmitComCode VARCHAR(255),
    SubmitComName VARCHAR(255),
    ConfirmType VARCHAR(255),
    ConfirmCode VARCHAR(255),
    ConfirmName VARCHAR(255),
    ApproverCode VARCHAR(255),
    ApproverName VARCHAR(255),
    HandlerCode VARCHAR(255),
    HandlerName VARCHAR(255),
    OperatorSubmitCode VARCHAR(255),
    OperatorSubmitName VARCHAR(255),
    SubmitDate DATE,
    RecycleExplain VARCHAR(1000),
    OperatorConCode VARCHAR(255),
    OperatorConName VARCHAR(255),
    ConfirmDate DATE,
    InputDate DATE,
    InputTime TIMESTAMP,
    VisaStatus VARCHAR(255),
    TempStopFlag VARCHAR(255),
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    PRIMARY KEY (RecycleID)
);

CREATE TABLE IF NOT EXISTS VsRecyclesub (
    RecycleID VARCHAR(255),
    VisaCode VARCHAR(255),
    RecycleAmount DECIMAL(20,4),
    RecycleFee DECIMAL(20,4),
    VisaAmount DECIMAL(20,4),
    Flag VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS VsSettle (
    SettleID VARCHAR(255),
    ProvideID VARCHAR(255),
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    StartSerialNo VARCHAR(255),
    EndSerialNo VARCHAR(255),
    Quantity INTEGER,
    SettleUnitType VARCHAR(255),
    SettleUnitCode VARCHAR(255),
    SettleUnitName VARCHAR(255),
    SettleAmount DECIMAL(20,4),
    SettleDate DATE,
    Flag VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS VsStatusTrans (
    TransID VARCHAR(255),
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    VisaKind VARCHAR(255),
    StartSerialNo VARCHAR(255),
    EndSerialNo VARCHAR(255),
    Quantity INTEGER,
    UserType VARCHAR(255),
    UserCode VARCHAR(255),
    UserName VARCHAR(255),
    UseDate DATE,
    OldStatus VARCHAR(255),
    VisaStatus VARCHAR(255),
    Remark VARCHAR(1000),
    Flag VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS VsStorage (
    VisaCode VARCHAR(255) NOT NULL,
    VisaName VARCHAR(255),
    VisaKind VARCHAR(255),
    PressBatchNo VARCHAR(255) NOT NULL,
    ApplyComCode VARCHAR(255),
    ApplyComName VARCHAR(255),
    HandlerCode VARCHAR(255),
    HandlerName VARCHAR(255),
    DutyCode VARCHAR(255),
    DutyName VARCHAR(255),
    ApproverCode VARCHAR(255),
    ApproverName VARCHAR(255),
    ApplyDate DATE,
    CalcUnit VARCHAR(255),
    ApplyCalcQuantity INTEGER,
    CalcUnitQuantity INTEGER,
    UnitPrice DECIMAL(20,4),
    BindPages INTEGER,
    BindWay VARCHAR(255),
    StartSerialNo VARCHAR(255),
    EndSerialNo VARCHAR(255),
    StorageQuantity INTEGER,
    StoragePlace VARCHAR(255),
    ShelfNo VARCHAR(255),
    PrinteryCode VARCHAR(255),
    StorageDate DATE,
    StorageExplain VARCHAR(1000),
    InvoiceNo VARCHAR(255),
    InvoiceDate DATE,
    PaidFlag VARCHAR(255),
    PayMode VARCHAR(255),
    PayDate DATE,
    PayExplain VARCHAR(1000),
    CheckerType VARCHAR(255),
    CheckerCode VARCHAR(255),
    CheckerName VARCHAR(255),
    OperatorCode VARCHAR(255),
    ComCode VARCHAR(255),
    ComName VARCHAR(255),
    InputDate DATE,
    InputTime TIMESTAMP,
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    PRIMARY KEY (VisaCode, PressBatchNo)
);

CREATE TABLE IF NOT EXISTS VsStorageSub (
    VisaCode VARCHAR(255),
    PressBatchNo VARCHAR(255),
    CodePassword VARCHAR(255),
    StartDate DATE,
    EndDate DATE,
    LowPrice DECIMAL(20,4),
    UpPrice DECIMAL(20,4),
    AgentCode VARCHAR(255),
    AgentName VARCHAR(255),
    CompanyName VARCHAR(255),
    ComCode VARCHAR(255),
    CollateFlag VARCHAR(255),
    TransFlag VARCHAR(255),
    Flag VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS VsUnUsedMark (
    VisaPre VARCHAR(255),
    VisaSerialNo VARCHAR(255) NOT NULL,
    VisaCode VARCHAR(255) NOT NULL,
    VisaName VARCHAR(255),
    PressBatchNo VARCHAR(255),
    BusinessNo VARCHAR(255),
    VisaAmount DECIMAL(20,4),
    UseDate DATE,
    UserType VARCHAR(255),
    UserCode VARCHAR(255),
    UserName VARCHAR(255),
    VisaStatus VARCHAR(255),
    ProvideTimes INTEGER,
    RecycleTimes INTEGER,
    VerifiedCancelFlag VARCHAR(255),
    BeforeStatus VARCHAR(255),
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    ComCode VARCHAR(255),
    PRIMARY KEY (VisaSerialNo, VisaCode)
);

CREATE TABLE IF NOT EXISTS VsVsiaTrack (
    centercode VARCHAR(255),
    flag VARCHAR(255),
    visacode VARCHAR(255),
    visaname VARCHAR(255),
    providercode VARCHAR(255),
    providername VARCHAR(255),
    Providertime TIMESTAMP,
    acceptercomcode VARCHAR(255),
    acceptername VARCHAR(255),
    statno VARCHAR(255),
    endno VARCHAR(255),
    remark VARCHAR(1000)
);

CREATE TABLE IF NOT EXISTS VsCallBack (
    Logon BIGINT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
    VisaPre VARCHAR(255),
    VisaSerialNo VARCHAR(255),
    VisaCode VARCHAR(255),
    VisaName VARCHAR(255),
    KeyinComcode VARCHAR(255),
    KeyoutComcode VARCHAR(255),
    UseEndDate DATE,
    OpUserCode VARCHAR(255),
    OpUserName VARCHAR(255),
    OpUserDate DATE,
    Remark VARCHAR(1000),
    Flag VARCHAR(255),
    VisaStatus VARCHAR(255),
    Comcode VARCHAR(255)
);

CREATE VIEW IF NOT EXISTS VsLevel AS SELECT * FROM VsInvoiceLevel;

-- Seed: the root company as the top of the level tree, and the seeded user (admin) as its
-- document clerk, so logon finds his invoice company (InvoiceComCode) and level.
MERGE INTO VsInvoiceLevel (UnitType, UnitCode, UnitName, ComCode, ComName, LevelNo, ManageLevel, ValidStatus, Flag)
    KEY (UnitType, UnitCode, ComCode) VALUES ('0', '00000000', 'Head office', '00000000', 'Head office', 1, 2, '1', '1');
MERGE INTO VsInvoiceLevel (UnitType, UnitCode, UnitName, ComCode, ComName, LevelNo, ManageLevel, ValidStatus, Flag)
    KEY (UnitType, UnitCode, ComCode) VALUES ('1', 'admin', 'Administrator', '00000000', 'Head office', 2, 3, '1', '1');
-- the printing-supplier unit the logon reads the invoice document type from (UIVsCodeAction.findVisaCodeByOperatorCode)
MERGE INTO VsInvoiceLevel (UnitType, UnitCode, UnitName, ComCode, ComName, LevelNo, ManageLevel, ValidStatus, Flag)
    KEY (UnitType, UnitCode, ComCode) VALUES ('0', '0000000000', 'Printing supplier', '00000000', 'Head office', 1, 2, '1', '1');

-- The loss reasons the loss screen lists (UILoseBeforeInputFacade reads PrpDcode codetype VisaLoseReason).
MERGE INTO PrpDtype (CodeType, CodeTypeDesc, ValidStatus) KEY (CodeType) VALUES ('VisaLoseReason', '单证遗失原因', '1');
MERGE INTO PrpDcode (CodeType, CodeCode, CodeCName, CodeEName, ValidStatus) KEY (CodeType, CodeCode) VALUES ('VisaLoseReason', '01', '遗失', 'Lost', '1');
MERGE INTO PrpDcode (CodeType, CodeCode, CodeCName, CodeEName, ValidStatus) KEY (CodeType, CodeCode) VALUES ('VisaLoseReason', '02', '被盗', 'Stolen', '1');
