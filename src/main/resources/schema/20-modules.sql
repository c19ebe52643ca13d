-- Tables of the neighbouring modules (policy, accounting, claim, reinsurance, CI platform) that the
-- payment and sff jobs read and write. Columns are the fields their schema classes carry.

CREATE TABLE IF NOT EXISTS AccMainVoucher (
    CenterCode VARCHAR(60),
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    YearMonth VARCHAR(60),
    VoucherNo VARCHAR(60),
    VoucherType VARCHAR(60),
    GenerateWay VARCHAR(60),
    BranchCode VARCHAR(60),
    VoucherDate DATE,
    AuxNumber INTEGER,
    OperatorBranch VARCHAR(60),
    OperatorCode VARCHAR(60),
    ApproverBranch VARCHAR(60),
    ApproverCode VARCHAR(60),
    GeneBranch VARCHAR(60),
    GeneCode VARCHAR(60),
    ApproveDate DATE,
    GeneDate DATE,
    VoucherFlag VARCHAR(60),
    ErrorReason VARCHAR(500),
    Flag VARCHAR(60),
    ThirdVoucher VARCHAR(60),
    TreatyNo VARCHAR(60),
    SplitFlag VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccMainVoucherHis (
    CenterCode VARCHAR(60),
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    YearMonth VARCHAR(60),
    VoucherNo VARCHAR(60),
    VoucherType VARCHAR(60),
    GenerateWay VARCHAR(60),
    BranchCode VARCHAR(60),
    VoucherDate DATE,
    AuxNumber INTEGER,
    OperatorBranch VARCHAR(60),
    OperatorCode VARCHAR(60),
    ApproverBranch VARCHAR(60),
    ApproverCode VARCHAR(60),
    GeneBranch VARCHAR(60),
    GeneCode VARCHAR(60),
    ApproveDate DATE,
    GeneDate DATE,
    VoucherFlag VARCHAR(60),
    ErrorReason VARCHAR(500),
    Flag VARCHAR(60),
    ThirdVoucher VARCHAR(60),
    TreatyNo VARCHAR(60),
    SplitFlag VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccSubVoucher (
    CenterCode VARCHAR(60),
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    YearMonth VARCHAR(60),
    VoucherNo VARCHAR(60),
    SuffixNo INTEGER,
    VoucherDate DATE,
    ItemCode VARCHAR(60),
    DirectionIdx VARCHAR(60),
    DirectionOther VARCHAR(60),
    F01 VARCHAR(60),
    F02 VARCHAR(60),
    F03 VARCHAR(60),
    F04 VARCHAR(60),
    F05 VARCHAR(60),
    F06 VARCHAR(60),
    F07 VARCHAR(60),
    F08 VARCHAR(60),
    F09 VARCHAR(60),
    F10 VARCHAR(60),
    F11 VARCHAR(60),
    F12 VARCHAR(60),
    F13 VARCHAR(60),
    F14 VARCHAR(60),
    F15 VARCHAR(60),
    F16 VARCHAR(60),
    F17 VARCHAR(60),
    F18 VARCHAR(60),
    F19 VARCHAR(60),
    F20 VARCHAR(60),
    F21 VARCHAR(60),
    F22 VARCHAR(60),
    F23 VARCHAR(60),
    F24 VARCHAR(60),
    F25 VARCHAR(60),
    F26 VARCHAR(60),
    F27 VARCHAR(60),
    F28 VARCHAR(60),
    F29 VARCHAR(60),
    F30 VARCHAR(60),
    Remark VARCHAR(500),
    CheckNo VARCHAR(60),
    Currency VARCHAR(60),
    ExchangeRate DECIMAL(20,8),
    DebitSource DECIMAL(20,2),
    CreditSource DECIMAL(20,2),
    DebitDest DECIMAL(20,2),
    CreditDest DECIMAL(20,2),
    Flag VARCHAR(60),
    Schema VARCHAR(60),
    Ff01 VARCHAR(60),
    Ff02 VARCHAR(60),
    Ff03 VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccSubVoucherHis (
    CenterCode VARCHAR(60),
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    YearMonth VARCHAR(60),
    VoucherNo VARCHAR(60),
    SuffixNo INTEGER,
    VoucherDate DATE,
    ItemCode VARCHAR(60),
    DirectionIdx VARCHAR(60),
    DirectionOther VARCHAR(60),
    F01 VARCHAR(60),
    F02 VARCHAR(60),
    F03 VARCHAR(60),
    F04 VARCHAR(60),
    F05 VARCHAR(60),
    F06 VARCHAR(60),
    F07 VARCHAR(60),
    F08 VARCHAR(60),
    F09 VARCHAR(60),
    F10 VARCHAR(60),
    F11 VARCHAR(60),
    F12 VARCHAR(60),
    F13 VARCHAR(60),
    F14 VARCHAR(60),
    F15 VARCHAR(60),
    F16 VARCHAR(60),
    F17 VARCHAR(60),
    F18 VARCHAR(60),
    F19 VARCHAR(60),
    F20 VARCHAR(60),
    F21 VARCHAR(60),
    F22 VARCHAR(60),
    F23 VARCHAR(60),
    F24 VARCHAR(60),
    F25 VARCHAR(60),
    F26 VARCHAR(60),
    F27 VARCHAR(60),
    F28 VARCHAR(60),
    F29 VARCHAR(60),
    F30 VARCHAR(60),
    Remark VARCHAR(500),
    CheckNo VARCHAR(60),
    Currency VARCHAR(60),
    ExchangeRate DECIMAL(20,8),
    DebitSource DECIMAL(20,2),
    CreditSource DECIMAL(20,2),
    DebitDest DECIMAL(20,2),
    CreditDest DECIMAL(20,2),
    Flag VARCHAR(60),
    Schema VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccSubVoucherDix (
    CenterCode VARCHAR(60),
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    YearMonth VARCHAR(60),
    VoucherNo VARCHAR(60),
    SuffixNo INTEGER,
    VoucherDate DATE,
    ItemCode VARCHAR(60),
    DirectionIdx VARCHAR(60),
    DirectionOther VARCHAR(60),
    F01 VARCHAR(60),
    F02 VARCHAR(60),
    F03 VARCHAR(60),
    F04 VARCHAR(60),
    F05 VARCHAR(60),
    F06 VARCHAR(60),
    F07 VARCHAR(60),
    F08 VARCHAR(60),
    F09 VARCHAR(60),
    F10 VARCHAR(60),
    F11 VARCHAR(60),
    F12 VARCHAR(60),
    F13 VARCHAR(60),
    F14 VARCHAR(60),
    F15 VARCHAR(60),
    F16 VARCHAR(60),
    F17 VARCHAR(60),
    F18 VARCHAR(60),
    F19 VARCHAR(60),
    F20 VARCHAR(60),
    F21 VARCHAR(60),
    F22 VARCHAR(60),
    F23 VARCHAR(60),
    F24 VARCHAR(60),
    F25 VARCHAR(60),
    F26 VARCHAR(60),
    F27 VARCHAR(60),
    F28 VARCHAR(60),
    F29 VARCHAR(60),
    F30 VARCHAR(60),
    Remark VARCHAR(500),
    CheckNo VARCHAR(60),
    Currency VARCHAR(60),
    ExchangeRate DECIMAL(20,8),
    DebitSource DECIMAL(20,2),
    CreditSource DECIMAL(20,2),
    DebitDest DECIMAL(20,2),
    CreditDest DECIMAL(20,2),
    Flag VARCHAR(60),
    Ff01 VARCHAR(60),
    Ff02 VARCHAR(60),
    Ff03 VARCHAR(60),
    Schema VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccVoucherArticle (
    CenterCode VARCHAR(60),
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    YearMonth VARCHAR(60),
    VoucherNo VARCHAR(60),
    SuffixNo INTEGER,
    ItemCode VARCHAR(60),
    DirectionIdx VARCHAR(60),
    Currency VARCHAR(60),
    DebitSource DECIMAL(20,2),
    CreditSource DECIMAL(20,2),
    DebitDest DECIMAL(20,2),
    CreditDest DECIMAL(20,2),
    ArticleCode VARCHAR(200),
    Remark VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS AccVoucherNo (
    CenterCode VARCHAR(60),
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    YearMonth VARCHAR(60),
    VoucherNo VARCHAR(20),
    MaxFlag VARCHAR(60),
    Flag VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccBookBranch (
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    CenterCode VARCHAR(60),
    BranchCode VARCHAR(60),
    Flag VARCHAR(60),
    ValidStatus VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccItemDesc (
    ColCode VARCHAR(60),
    ColValue VARCHAR(60),
    ItemCode VARCHAR(60),
    DebitCredit VARCHAR(60),
    ValidStatus VARCHAR(60),
    Remark VARCHAR(500),
    RecDebitCredit VARCHAR(60),
    RecItemCode VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccItemDefine (
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    ItemCode VARCHAR(60),
    ItemName VARCHAR(500),
    ItemAttribute VARCHAR(60),
    ValidStatus VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccMonthTrace (
    CenterCode VARCHAR(60),
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    YearMonth VARCHAR(60),
    AccMonthStat VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccBankAccount (
    CenterCode VARCHAR(60),
    AccountCode VARCHAR(60),
    AccountNature VARCHAR(60),
    BankCode VARCHAR(60),
    BankName VARCHAR(500),
    AccountName VARCHAR(500),
    Currency VARCHAR(60),
    ItemCode VARCHAR(60),
    DefaultFlag VARCHAR(60),
    ValidStatus VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccCenterArticle (
    CenterCode VARCHAR(60),
    ArticleCode VARCHAR(200),
    ArticleName VARCHAR(500),
    StartDate DATE,
    EndFlag VARCHAR(60),
    FlowDirection VARCHAR(60),
    AdjustFlag VARCHAR(60),
    ValidStatus VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccBankCode (
    BankCode VARCHAR(60),
    BankName VARCHAR(500),
    ValidStatus VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS AccTaxRate (
    CenterCode VARCHAR(60),
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    TaxKind VARCHAR(60),
    ClassCode VARCHAR(60),
    RiskCode VARCHAR(60),
    VatTaxRate DECIMAL(20,6)
);
CREATE TABLE IF NOT EXISTS PrpCmain (
    PolicyNo VARCHAR(60),
    ProposalNo VARCHAR(60),
    RiskCode VARCHAR(60),
    ClassCode VARCHAR(60),
    ComCode VARCHAR(60),
    StartDate DATE,
    EndDate DATE,
    SumPremium DECIMAL(20,2),
    Currency VARCHAR(60),
    AppliCode VARCHAR(60),
    AppliName VARCHAR(500),
    InsuredCode VARCHAR(60),
    InsuredName VARCHAR(500),
    HandlerCode VARCHAR(60),
    Handler1Code VARCHAR(60),
    AgentCode VARCHAR(60),
    CoinsFlag VARCHAR(60),
    PrintNo VARCHAR(60),
    OperateDate DATE,
    UnderWriteFlag VARCHAR(60),
    InputDate DATE,
    UnderWriteDate DATE,
    ContractNo VARCHAR(60),
    WxChannelCode VARCHAR(60),
    OthFlag VARCHAR(60),
    DisRate DECIMAL(20,6)
);
CREATE TABLE IF NOT EXISTS PrpCmainOrigin (
    PolicyNo VARCHAR(60),
    ProposalNo VARCHAR(60),
    RiskCode VARCHAR(60),
    ClassCode VARCHAR(60),
    ComCode VARCHAR(60),
    StartDate DATE,
    EndDate DATE,
    SumPremium DECIMAL(20,2),
    Currency VARCHAR(60),
    SumNoTaxPremium DECIMAL(20,2),
    SumTaxFee DECIMAL(20,2),
    SumZeroTaxPremium DECIMAL(20,2),
    DisRate DECIMAL(20,6)
);
CREATE TABLE IF NOT EXISTS PrpCPmain (
    PolicyNo VARCHAR(60),
    ProposalNo VARCHAR(60),
    RiskCode VARCHAR(60),
    ClassCode VARCHAR(60),
    ComCode VARCHAR(60),
    StartDate DATE,
    EndDate DATE,
    SumPremium DECIMAL(20,2),
    Currency VARCHAR(60),
    PrintNo VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpCplan (
    PolicyNo VARCHAR(60),
    EndorseNo VARCHAR(60),
    SerialNo INTEGER,
    PayNo INTEGER,
    PayReason VARCHAR(500),
    PlanDate DATE,
    Currency VARCHAR(60),
    PlanFee DECIMAL(20,2),
    DelinquentFee DECIMAL(20,2),
    Flag VARCHAR(60),
    NoTaxPremium DECIMAL(20,2),
    TaxFee DECIMAL(20,2),
    ZeroTaxPremium DECIMAL(20,2),
    Schema VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpCPplan (
    PolicyNo VARCHAR(60),
    EndorseNo VARCHAR(60),
    SerialNo INTEGER,
    PayNo INTEGER,
    PayReason VARCHAR(500),
    PlanDate DATE,
    Currency VARCHAR(60),
    PlanFee DECIMAL(20,2),
    DelinquentFee DECIMAL(20,2),
    Flag VARCHAR(60),
    Schema VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpCplanCoins (
    PolicyNo VARCHAR(60),
    SerialNo VARCHAR(60),
    PayNo VARCHAR(60),
    PayReason VARCHAR(500),
    CoinsCode VARCHAR(60),
    CoinsName VARCHAR(500),
    Currency VARCHAR(60),
    PlanFee DECIMAL(20,2),
    PlanDate DATE
);
CREATE TABLE IF NOT EXISTS PrpCcarshipTax (
    PolicyNo VARCHAR(60),
    ItemNo VARCHAR(60),
    TaxActual DECIMAL(20,2),
    PreviousPay DECIMAL(20,2),
    LateFee DECIMAL(20,2),
    SumPayTax DECIMAL(20,2),
    LicenseNo VARCHAR(60),
    CompleteExhaustScale VARCHAR(60),
    CompleteKerbMass VARCHAR(60),
    TaxRelifFlag VARCHAR(60),
    PayEndDate DATE,
    PayStartDate DATE,
    AnnualTaxAmount DECIMAL(20,2),
    LeviedDate DATE,
    TaxItemDetailCode VARCHAR(60),
    TaxpayerName VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS PrpCcoins (
    PolicyNo VARCHAR(60),
    SerialNo VARCHAR(60),
    CoinsCode VARCHAR(60),
    CoinsName VARCHAR(500),
    CoinsType VARCHAR(60),
    CoinsRate DECIMAL(20,6)
);
CREATE TABLE IF NOT EXISTS PrpCcoinsDetail (
    PolicyNo VARCHAR(60),
    SerialNo VARCHAR(60),
    CoinsCode VARCHAR(60),
    CoinsName VARCHAR(500),
    Currency VARCHAR(60),
    CoinsAmount DECIMAL(20,2),
    CoinsPremium DECIMAL(20,2),
    AgentFee DECIMAL(20,2),
    OperateFee DECIMAL(20,2),
    OperateTaxRate DECIMAL(20,6)
);
CREATE TABLE IF NOT EXISTS PrpCcoinsDetailOrigin (
    PolicyNo VARCHAR(60),
    SerialNo VARCHAR(60),
    CoinsCode VARCHAR(60),
    CoinsName VARCHAR(500),
    Currency VARCHAR(60),
    CoinsAmount DECIMAL(20,2),
    CoinsPremium DECIMAL(20,2),
    AgentFee DECIMAL(20,2),
    OperateFee DECIMAL(20,2),
    OperateTaxRate DECIMAL(20,6),
    AgentNoTaxFee DECIMAL(20,2),
    AgentTaxFee DECIMAL(20,2),
    AgentZeroTaxFee DECIMAL(20,2),
    CoinsNoTaxPremium DECIMAL(20,2),
    CoinsTaxFee DECIMAL(20,2),
    CoinsZeroTaxPremium DECIMAL(20,2),
    OperateNoTaxFee DECIMAL(20,2),
    OperateTaxFee DECIMAL(20,2),
    OperateZeroTaxFee DECIMAL(20,2),
    ChgAgentNoTaxFee DECIMAL(20,2),
    ChgAgentTaxFee DECIMAL(20,2),
    ChgAgentZeroTaxFee DECIMAL(20,2),
    ChgCoinsNoTaxPremium DECIMAL(20,2),
    ChgCoinsTaxFee DECIMAL(20,2),
    ChgCoinsZeroTaxPremium DECIMAL(20,2),
    ChgOperateNoTaxFee DECIMAL(20,2),
    ChgOperateTaxFee DECIMAL(20,2),
    ChgOperateZeroTaxFee DECIMAL(20,2)
);
CREATE TABLE IF NOT EXISTS PrpCinsured (
    PolicyNo VARCHAR(60),
    SerialNo VARCHAR(60),
    InsuredType VARCHAR(60),
    InsuredCode VARCHAR(60),
    InsuredName VARCHAR(500),
    InsuredFlag VARCHAR(60),
    IdentifyType VARCHAR(60),
    IdentifyNumber VARCHAR(60),
    InsuredAddress VARCHAR(500),
    PhoneNumber VARCHAR(60),
    PostAddress VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS PrpCitemCar (
    PolicyNo VARCHAR(60),
    ItemNo VARCHAR(60),
    LicenseNo VARCHAR(60),
    FrameNo VARCHAR(60),
    EngineNo VARCHAR(60),
    VINNo VARCHAR(60),
    CarKindCode VARCHAR(60),
    UseNatureCode VARCHAR(60),
    SeatCount INTEGER,
    TonCount VARCHAR(60),
    UseYears VARCHAR(60),
    EnrollDate DATE,
    BrandName VARCHAR(500),
    LicenseColorCode VARCHAR(60),
    VehicleStyle VARCHAR(60),
    CarOwner VARCHAR(60),
    ExhaustScale VARCHAR(60),
    LicenseKindCode VARCHAR(60),
    RunMiles VARCHAR(60),
    SpecialCarFlag VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpCitemKind (
    PolicyNo VARCHAR(60),
    ItemKindNo VARCHAR(60),
    RiskCode VARCHAR(60),
    KindCode VARCHAR(60),
    KindName VARCHAR(500),
    Currency VARCHAR(60),
    Amount DECIMAL(20,2),
    Premium DECIMAL(20,2),
    NoTaxPremium DECIMAL(20,2),
    TaxFee DECIMAL(20,2)
);
CREATE TABLE IF NOT EXISTS PrpPolicyFeeNotice (
    PolicyFeeNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    EndorseNo VARCHAR(60),
    PayNo VARCHAR(60),
    Currency VARCHAR(60),
    PlanFee DECIMAL(20,2),
    PlanDate DATE,
    ValidStatus VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpPhead (
    EndorseNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    RiskCode VARCHAR(60),
    ClassCode VARCHAR(60),
    ComCode VARCHAR(60),
    EndorType VARCHAR(60),
    EndorDate DATE,
    ValidDate DATE,
    OwnerChgType VARCHAR(60),
    UnderWriteFlag VARCHAR(60),
    PrintNo VARCHAR(60),
    InputDate DATE,
    UnderWriteDate DATE,
    ContractNo VARCHAR(60),
    StartDate DATE,
    UnderWriteEndDate DATE
);
CREATE TABLE IF NOT EXISTS PrpPmain (
    EndorseNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    RiskCode VARCHAR(60),
    ClassCode VARCHAR(60),
    ComCode VARCHAR(60),
    Currency VARCHAR(60),
    ChgPremium DECIMAL(20,2),
    ChgNoTaxPremium DECIMAL(20,2),
    ChgTaxFee DECIMAL(20,2),
    ChgZeroTaxPremium DECIMAL(20,2),
    AgentCode VARCHAR(60),
    AppliCode VARCHAR(60),
    AppliName VARCHAR(500),
    BusinessNature VARCHAR(60),
    CoinsFlag VARCHAR(60),
    EndDate DATE,
    Handler1Code VARCHAR(60),
    HandlerCode VARCHAR(60),
    InsuredCode VARCHAR(60),
    InsuredName VARCHAR(500)
);
CREATE TABLE IF NOT EXISTS PrpPcoins (
    EndorseNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    SerialNo VARCHAR(60),
    CoinsCode VARCHAR(60),
    CoinsName VARCHAR(500),
    CoinsType VARCHAR(60),
    CoinsRate DECIMAL(20,6)
);
CREATE TABLE IF NOT EXISTS PrpPcoinsDetail (
    EndorseNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    SerialNo VARCHAR(60),
    CoinsCode VARCHAR(60),
    CoinsName VARCHAR(500),
    Currency VARCHAR(60),
    ChgCoinsAmount DECIMAL(20,2),
    ChgCoinsPremium DECIMAL(20,2),
    ChgAgentFee DECIMAL(20,2),
    ChgOperateFee DECIMAL(20,2),
    OperateTaxRate DECIMAL(20,6),
    ChgAgentNoTaxFee DECIMAL(20,2),
    ChgAgentTaxFee DECIMAL(20,2),
    ChgAgentZeroTaxFee DECIMAL(20,2),
    ChgCoinsNoTaxPremium DECIMAL(20,2),
    ChgCoinsTaxFee DECIMAL(20,2),
    ChgCoinsZeroTaxPremium DECIMAL(20,2),
    ChgOperateNoTaxFee DECIMAL(20,2),
    ChgOperateTaxFee DECIMAL(20,2),
    ChgOperateZeroTaxFee DECIMAL(20,2)
);
CREATE TABLE IF NOT EXISTS PrpPitemKind (
    EndorseNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    ItemKindNo VARCHAR(60),
    RiskCode VARCHAR(60),
    KindCode VARCHAR(60),
    KindName VARCHAR(500),
    Currency VARCHAR(60),
    ChgAmount DECIMAL(20,2),
    ChgPremium DECIMAL(20,2),
    NoTaxFlag VARCHAR(60),
    ItemNo VARCHAR(60),
    ItemCode VARCHAR(60),
    ItemDetailName VARCHAR(500),
    ChgNoTaxPremium DECIMAL(20,2),
    ChgTaxFee DECIMAL(20,2)
);
CREATE TABLE IF NOT EXISTS PrpPplanCoins (
    EndorseNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    SerialNo VARCHAR(60),
    PayNo VARCHAR(60),
    PayReason VARCHAR(500),
    CoinsCode VARCHAR(60),
    CoinsName VARCHAR(500),
    Currency VARCHAR(60),
    PlanFee DECIMAL(20,2),
    PlanDate DATE
);
CREATE TABLE IF NOT EXISTS PrpPcarshipTax (
    EndorseNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    ItemNo VARCHAR(60),
    ChgTaxActual DECIMAL(20,2),
    ChgPreviousPay DECIMAL(20,2),
    ChgLateFee DECIMAL(20,2),
    TaxUnit DECIMAL(20,2),
    TaxUnitText VARCHAR(60),
    AnnualTaxAmount DECIMAL(20,2)
);
CREATE TABLE IF NOT EXISTS PrpLcompensate (
    CompensateNo VARCHAR(60),
    ClaimNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    RiskCode VARCHAR(60),
    ComCode VARCHAR(60),
    Currency VARCHAR(60),
    SumPaid DECIMAL(20,2),
    UnderWriteFlag VARCHAR(60),
    UnderWriteEndDate DATE,
    PayFlag VARCHAR(60),
    UploadSerialNo VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpCommission (
    CertiNo VARCHAR(60),
    CertiType VARCHAR(60),
    PolicyNo VARCHAR(60),
    SerialNo VARCHAR(60),
    AgentCode VARCHAR(60),
    Currency VARCHAR(60),
    CommissionRate DECIMAL(20,6),
    Commission VARCHAR(60),
    EndorseNo VARCHAR(60),
    DisFee DECIMAL(20,2)
);
CREATE TABLE IF NOT EXISTS PrpDciCommission (
    CertiNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    ComCode VARCHAR(60),
    ValidStatus VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpVisaSet (
    VisaCode VARCHAR(60),
    RiskCode VARCHAR(60),
    ComCode VARCHAR(60),
    CertiType VARCHAR(60),
    ValidStatus VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpJplanFeeVatHisZK (
    CertiType VARCHAR(60),
    CertiNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    SerialNo INTEGER,
    PayNo INTEGER,
    Currency VARCHAR(60),
    PlanFee DECIMAL(20,2),
    NoTaxPlanFee DECIMAL(20,2),
    TaxFee DECIMAL(20,2),
    TaxRate DECIMAL(20,6)
);
CREATE TABLE IF NOT EXISTS FjCoinsSettle (
    SettleNo VARCHAR(60),
    CoinsCode VARCHAR(60),
    CoinsName VARCHAR(500),
    Currency VARCHAR(60),
    SettleValue DECIMAL(20,2),
    IsTax DECIMAL(20,2),
    OtherTax DECIMAL(20,2),
    InvoiceFlag VARCHAR(60),
    Flag VARCHAR(60),
    SendFlag VARCHAR(60),
    SenderCode VARCHAR(60),
    Approver2Code VARCHAR(60),
    VoucherNo VARCHAR(60),
    Approve1Date DATE,
    Approve2Date DATE,
    SendDate DATE,
    Approver1Code VARCHAR(60),
    LCenterCode VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpJCoinsRefRec (
    PayRefNo VARCHAR(60),
    SettleNo VARCHAR(60),
    CertiType VARCHAR(60),
    CertiNo VARCHAR(60),
    SerialNo INTEGER,
    ClassCode VARCHAR(60),
    RiskCode VARCHAR(60),
    CoinsCode VARCHAR(60),
    ComCode VARCHAR(60),
    Currency1 VARCHAR(60),
    Currency2 VARCHAR(60),
    PlanFee DECIMAL(20,2),
    CommFee DECIMAL(20,2),
    TaxFee DECIMAL(20,2),
    ManageFee DECIMAL(20,2),
    VaTax DECIMAL(20,2),
    CenterCode VARCHAR(60),
    BranchCode VARCHAR(60),
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    YearMonth VARCHAR(60),
    VoucherNo VARCHAR(60),
    LVoucherNo VARCHAR(60),
    PayRefDate DATE
);
CREATE TABLE IF NOT EXISTS FhXTreaty (
    TreatyNo VARCHAR(60),
    TreatyCode VARCHAR(60),
    TreatyType VARCHAR(60),
    TtyDesc VARCHAR(500),
    StartDate DATE,
    EndDate DATE,
    PreStartDate DATE,
    PreEndDate DATE
);
CREATE TABLE IF NOT EXISTS FhXComRatio (
    TreatyNo VARCHAR(60),
    RiskCode VARCHAR(60),
    BusinessType1 VARCHAR(60),
    PolicyType VARCHAR(60),
    ComCode VARCHAR(60),
    ShareRate DECIMAL(20,6)
);
CREATE TABLE IF NOT EXISTS PrpLpaymain (
    PaymentNo VARCHAR(60),
    ComCode VARCHAR(60),
    ProvinceCode VARCHAR(60),
    CityCode VARCHAR(60),
    AccountType VARCHAR(60),
    AccountFlag VARCHAR(60),
    RouteNum VARCHAR(60),
    Vflag VARCHAR(60),
    ThirdPayFlag VARCHAR(60),
    RegistNo VARCHAR(60),
    PayFlag VARCHAR(60),
    CompensateNo VARCHAR(60),
    CertiType VARCHAR(60),
    PackNo VARCHAR(60),
    PayAmount DECIMAL(20,2),
    PayCode VARCHAR(60),
    PayDate DATE,
    PayRemark VARCHAR(500),
    PaymentType VARCHAR(60),
    PayWay VARCHAR(60),
    VisaSerialNo VARCHAR(60),
    BackComCode VARCHAR(60),
    BackDate DATE,
    BackOperatorCode VARCHAR(60),
    InputDate DATE,
    Flag VARCHAR(60),
    PayReason VARCHAR(500),
    OperatorCode VARCHAR(60),
    InterType VARCHAR(60),
    ThirdPayType VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpLpay (
    SerialNo VARCHAR(60),
    CompensateNo VARCHAR(60),
    Receiverfullname VARCHAR(60),
    Banktype VARCHAR(60),
    Bank VARCHAR(60),
    Bankaccount VARCHAR(60),
    Payamount DECIMAL(20,2),
    PaymentNo VARCHAR(60),
    CertiType VARCHAR(60),
    PackNo VARCHAR(60),
    PayCode VARCHAR(60),
    PayDate DATE,
    PayFlag VARCHAR(60),
    PaymentType VARCHAR(60),
    PayWay VARCHAR(60),
    Vflag VARCHAR(60),
    ThirdPayFlag VARCHAR(60),
    VisaSerialNo VARCHAR(60),
    SerialNo2 VARCHAR(60),
    CoinsCode VARCHAR(60),
    RegistNo VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpLregist (
    RegistNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    LicenseNo VARCHAR(60),
    InsuredName VARCHAR(500),
    DamageAddress VARCHAR(500),
    DamageEndDate DATE,
    DamageEndHour VARCHAR(60),
    PayStatus VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpLinterPayDetail (
    Id VARCHAR(60),
    OutId VARCHAR(60),
    PaymentNo VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpLinterPayRequest (
    Id VARCHAR(60),
    OutId VARCHAR(60),
    Bank VARCHAR(60),
    BankAccount VARCHAR(60),
    ReceiverFullName VARCHAR(500),
    InputDate DATE
);
CREATE TABLE IF NOT EXISTS PrpLinterPaymentInfo (
    OutId VARCHAR(60),
    PaidPay DECIMAL(20,2)
);
CREATE TABLE IF NOT EXISTS CIPlatformConfig (
    ConfigCode VARCHAR(60),
    ComCode VARCHAR(60),
    RiskCode VARCHAR(60),
    ConfigValue DECIMAL(20,2),
    ValidStatus VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS CIInsureValid (
    ValidNo VARCHAR(60),
    DemandNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    ComCode VARCHAR(60),
    ValidTime VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS CIEndorValid (
    ValidNo VARCHAR(60),
    EndorseNo VARCHAR(60),
    PolicyNo VARCHAR(60),
    ComCode VARCHAR(60),
    ValidTime VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS FzAcc (
    AccNo VARCHAR(60),
    AccType VARCHAR(60),
    TreatyNo VARCHAR(60),
    ComCode VARCHAR(60),
    Currency VARCHAR(60),
    AccFee DECIMAL(20,2),
    Flag VARCHAR(60),
    AccPeriod VARCHAR(60),
    OptType VARCHAR(60),
    PayRefNo VARCHAR(60),
    PzYearMonth VARCHAR(60),
    VoucherNo VARCHAR(60),
    YearMonth VARCHAR(60),
    ReinsAccNo VARCHAR(60),
    ValidStatus VARCHAR(60)
);
CREATE TABLE IF NOT EXISTS PrpZyMaxNo (
    GroupNo VARCHAR(40) PRIMARY KEY,
    MaxNo INTEGER
);
CREATE TABLE IF NOT EXISTS AccArticleBalance (
    CenterCode VARCHAR(60),
    AccBookType VARCHAR(60),
    AccBookCode VARCHAR(60),
    YearMonth VARCHAR(60),
    ItemCode VARCHAR(60),
    DirectionIdx VARCHAR(60),
    F01 VARCHAR(60),
    F05 VARCHAR(60),
    F12 VARCHAR(60),
    F21 VARCHAR(60),
    F22 VARCHAR(60),
    F26 VARCHAR(60),
    F28 VARCHAR(60),
    Currency VARCHAR(60),
    BalanceDest DECIMAL(20,2)
);
CREATE TABLE IF NOT EXISTS PrpHitemKindTemp (
    BizNo VARCHAR(60),
    RiskCode VARCHAR(60),
    ItemKindNo INTEGER,
    KindCode VARCHAR(60),
    KindName VARCHAR(500),
    ItemNo INTEGER,
    ItemCode VARCHAR(60),
    ItemDetailName VARCHAR(500),
    Premium DECIMAL(20,2)
);
CREATE TABLE IF NOT EXISTS PrpCcarshipTaxOrigin (
    PolicyNo VARCHAR(60),
    ItemNo VARCHAR(60),
    LicenseNo VARCHAR(60),
    TaxpayerIdentifier VARCHAR(60),
    TaxpayerName VARCHAR(500),
    TaxComCode VARCHAR(60),
    TaxComName VARCHAR(500),
    TaxUnit VARCHAR(60),
    TaxUnitText VARCHAR(60),
    TaxItemDetailCode VARCHAR(60),
    TaxRelifFlag VARCHAR(60),
    PaidFreeCertificate VARCHAR(60),
    FuelType VARCHAR(60),
    Status VARCHAR(60),
    LeviedDate DATE,
    CompleteExhaustScale DECIMAL(20,4),
    CompleteKerbMass DECIMAL(20,4),
    AnnualTaxAmount DECIMAL(20,2),
    TaxDue DECIMAL(20,2),
    TaxActual DECIMAL(20,2),
    PayLastYear VARCHAR(10),
    LateFee DECIMAL(20,2),
    SumPayTax DECIMAL(20,2)
);
-- The balance check reads the vouchers under the accounting system's own schema name.
CREATE SCHEMA IF NOT EXISTS GYIC;
CREATE VIEW IF NOT EXISTS GYIC.AccMainVoucher AS SELECT * FROM PUBLIC.AccMainVoucher;
CREATE VIEW IF NOT EXISTS GYIC.AccMainVoucherHis AS SELECT * FROM PUBLIC.AccMainVoucherHis;
CREATE VIEW IF NOT EXISTS GYIC.AccSubVoucher AS SELECT * FROM PUBLIC.AccSubVoucher;
CREATE VIEW IF NOT EXISTS GYIC.AccSubVoucherHis AS SELECT * FROM PUBLIC.AccSubVoucherHis;

-- The bank account of the root centre and the bank pay way: the payment vouchers
-- (AccReinsVoucherCreate/AccCoinsVoucherCreate.genBankSubVoucher) post a paid account to its item.
MERGE INTO AccBankAccount (CenterCode, AccountCode, AccountNature, BankCode, BankName, AccountName, Currency, ItemCode, DefaultFlag, ValidStatus)
    KEY (CenterCode, AccountCode) VALUES ('00000000', '6217000000001', '1', '104', '中国银行', '总公司收付户', 'CNY', '1002.01', '1', '1');
MERGE INTO AccItemDesc (ColCode, ColValue, ItemCode, DebitCredit, ValidStatus, RecDebitCredit, RecItemCode)
    KEY (ColCode, ColValue) VALUES ('PayWay', '201', '1002', 'C', '1', 'D', '1002');
-- The UnionPay settlement account of the root centre (nature 10, BLAccBankAccount.getThirdBankAccount),
-- the pay ways of the web payment (211) and of the third-party pay (221), and the items of the
-- reasons they write off: premium, premium tax and car-ship tax (paySaveConfirm), online-sales commission.
MERGE INTO AccBankAccount (CenterCode, AccountCode, AccountNature, BankCode, BankName, AccountName, Currency, ItemCode, DefaultFlag, ValidStatus)
    KEY (CenterCode, AccountCode) VALUES ('00000000', '6217000000010', '10', '104', '中国银行', '银联划付户', 'CNY', '1002.02', '0', '1');
MERGE INTO AccItemDesc (ColCode, ColValue, ItemCode, DebitCredit, ValidStatus, RecDebitCredit, RecItemCode)
    KEY (ColCode, ColValue) VALUES ('PayWay', '211', '1002', 'C', '1', 'D', '1002');
MERGE INTO AccItemDesc (ColCode, ColValue, ItemCode, DebitCredit, ValidStatus, RecDebitCredit, RecItemCode)
    KEY (ColCode, ColValue) VALUES ('PayWay', '221', '1002', 'C', '1', 'D', '1002');
MERGE INTO AccItemDesc (ColCode, ColValue, ItemCode, DebitCredit, ValidStatus) KEY (ColCode, ColValue) VALUES ('ReceiptType', 'R10', '6031', 'C', '1');
MERGE INTO AccItemDesc (ColCode, ColValue, ItemCode, DebitCredit, ValidStatus) KEY (ColCode, ColValue) VALUES ('ReceiptType', 'T60', '2221/06', 'C', '1');
MERGE INTO AccItemDesc (ColCode, ColValue, ItemCode, DebitCredit, ValidStatus) KEY (ColCode, ColValue) VALUES ('ReceiptType', 'V10', '2221/18/01/', 'C', '1');
MERGE INTO AccItemDesc (ColCode, ColValue, ItemCode, DebitCredit, ValidStatus) KEY (ColCode, ColValue) VALUES ('ReceiptType', 'P61', '6421', 'D', '1');
MERGE INTO AccBankCode (BankCode, BankName, ValidStatus) KEY (BankCode) VALUES ('104', '中国银行', '1');
