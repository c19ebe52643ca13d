package com.sylarix.sff.interf;
import com.sylarix.account.blsvr.BLAccMainVoucher;
import com.sylarix.account.blsvr.BLAccSubVoucher;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.interf.dto.domain.AccMainVoucherDto;
import com.sylarix.payment.interf.dto.domain.AccSubVoucherDto;
import com.sylarix.platform.bl.facade.BLPrpDartItemFacade;
import com.sylarix.platform.dto.domain.PrpDartItemDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

// Builds the accounting vouchers for reinsurance fee items.
public class AccReinsVoucherCreate {
  /**
   * 会计分录Collection
   */
  private Collection accSubVoucherCol = new Vector();

  /**
    * 生成再保费用凭证
    * @param dbpool 数据库连接池
    * @param iAccMainVoucherDto 再保费用记帐主数据
    * @throws Exception
    */
   public void createVoucherReinsInNew(DbPool dbpool,
                                       AccMainVoucherDto iAccMainVoucherDto) throws
       Exception {
     setAccMainVoucherDto(iAccMainVoucherDto);
     AccSubVoucherDto accSubVoucherDto = null;
     PrpJreinsFeeItemDto reinsFeeItemDto = null; //费用子帐
     String strAccYear = null;
     String strOptType = null;
     String strAccType = null;
     String strTreatyType = null;
     String strAccItemCode = null;
     String strStatFlag = "0";
     //strStatFlag表示VoucherType
     String strArticleFlag = "0";
     // Each fee item yields two sub-voucher entries in this loop, first with VoucherType 0 and
     // then with VoucherType 1, both looked up with ArticleFlag 0.
     Iterator i = getReinsFeeItemVec().iterator();
     while (i.hasNext()) {
       reinsFeeItemDto = (PrpJreinsFeeItemDto) i.next();
       strAccYear = reinsFeeItemDto.getUwYear();
       strOptType = reinsFeeItemDto.getOptType();
       strAccType = reinsFeeItemDto.getAccType();
       strTreatyType = reinsFeeItemDto.getTreatyType();
       strAccItemCode = reinsFeeItemDto.getItemCode();
       reinsFeeItemDto.getReinsCode();
       accSubVoucherDto = new AccSubVoucherDto();
       //----------------------------------------------------------------------
       // 通过小记账表PrpJReinsFeeItem中的费用项代码、帐单类型代码等
       // 组成主键去查询DartItem表
       // （该表定义了帐页与费用项的对应关系）找到对应的会计科目（ItemCode+DirectionIdx）
       strStatFlag = "0";
       // The flags are reset on every pass so each lookup uses the full key for this item, not
       // values left from the previous one.
       strArticleFlag = "0";
       getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType,
                         strAccItemCode, strStatFlag, strArticleFlag,
                         accSubVoucherDto);
       accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
       // 接下来根据以下传入的参数对AccSubVoucher表所需字段进行赋值操作
       accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
       accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
       // Only the VoucherType 0 entry carries F12; the VoucherType 1 entry below does not set it.
       accSubVoucherDto.setF12(reinsFeeItemDto.getBusinessType1());
       accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
       accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
       //分保费用中分公司所对应的F26，也按中心下的分公司处理
       accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
       accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
       //需转出年月备注
       accSubVoucherDto.setRemark("转" + reinsFeeItemDto.getAccPeriod() +
                                  "再保临分分入帐");
       accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
       //--------------------------------------------------------
       double dblExchangeRate = PubTools.getExchangeRate(dbpool,
           reinsFeeItemDto.getCurrency1(), "CNY",
           iAccMainVoucherDto.getVoucherDate() + "");
       // The source amount is converted to CNY at the rate for the voucher date and rounded to two
       // decimals, e.g. rate 6.5 times 100.00 gives 650.00.
       double dbplanFeeCNY = Str.round(dblExchangeRate *
                                         reinsFeeItemDto.getItemValue(), 2);
       accSubVoucherDto.setExchangeRate(dblExchangeRate);
       accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
       accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
       accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
       accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
       accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
       // The flag comes from the PrpDartItem row; a null flag throws NullPointerException here,
       // and any value other than D or C leaves the entry without an amount.
       if (accSubVoucherDto.getFlag().equals("D")) {
         accSubVoucherDto.setDebitDest(dbplanFeeCNY);
         accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
       }
       else if (accSubVoucherDto.getFlag().equals("C")) {
         accSubVoucherDto.setCreditDest(dbplanFeeCNY);
         accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
       }
       // Entries are appended to the instance collection, so its order is per fee item, type 0
       // entry then type 1 entry.
       accSubVoucherCol.add(accSubVoucherDto);
       //---------------------------------------------------------------------
       // VoucherType为1的分录
       accSubVoucherDto = new AccSubVoucherDto();
       strStatFlag = "1"; //StatFlag表示VoucherType
       strArticleFlag = "0";
       getSubVoucherItem(strAccYear, strOptType, strAccType, strTreatyType,
                         strAccItemCode, strStatFlag, strArticleFlag,
                         accSubVoucherDto);
       accSubVoucherDto.setVoucherDate(iAccMainVoucherDto.getVoucherDate());
       accSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
       accSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
       accSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
       accSubVoucherDto.setF21(reinsFeeItemDto.getFReinsCode());
       //分保费用中分公司所对应的F26，也按中心下的分公司处理
       accSubVoucherDto.setF26(iAccMainVoucherDto.getBranchCode());
       accSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
       //需转出年月备注
       accSubVoucherDto.setRemark("转" + reinsFeeItemDto.getAccPeriod() +
                                  "再保临分分入帐");
       accSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
       //汇率先设为1:1
       accSubVoucherDto.setExchangeRate(1.00);
       accSubVoucherDto.setAccBookType(iAccMainVoucherDto.getAccBookType());
       accSubVoucherDto.setAccBookCode(iAccMainVoucherDto.getAccBookCode());
       accSubVoucherDto.setCenterCode(iAccMainVoucherDto.getCenterCode());
       accSubVoucherDto.setBranchCode(iAccMainVoucherDto.getBranchCode());
       accSubVoucherDto.setYearMonth(iAccMainVoucherDto.getYearMonth());
       //-----------------------------------------------------------------
       dblExchangeRate = PubTools.getExchangeRate(dbpool,
           reinsFeeItemDto.getCurrency1(), "CNY",
           iAccMainVoucherDto.getVoucherDate() + "");
       dbplanFeeCNY = Str.round(dblExchangeRate * reinsFeeItemDto.getItemValue(),
                                  2);
       // This replaces the 1.00 set above, so both entries of a fee item carry the same looked-up
       // rate and CNY amount.
       accSubVoucherDto.setExchangeRate(dblExchangeRate);
       if (accSubVoucherDto.getFlag().equals("D")) {
         accSubVoucherDto.setDebitDest(dbplanFeeCNY);
         accSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
       }
       else if (accSubVoucherDto.getFlag().equals("C")) {
         accSubVoucherDto.setCreditDest(dbplanFeeCNY);
         accSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
       }
       accSubVoucherCol.add(accSubVoucherDto);
       //----------------------------------------------------------------------
     }
     /**
      * 保存记帐信息
      */
     saveAccount(dbpool);
   }
	
	/************ 以下为建帐操作部分 ************ */
  	private void saveAccount(DbPool dbpool) throws Exception{
  		//创建传入参数对象及传出参数对象
  		com.sylarix.account.blsvr.BLAccVoucher blAccVoucher=new com.sylarix.account.blsvr.BLAccVoucher();
  		BLAccMainVoucher blAccMainVoucher=null;
  		BLAccSubVoucher blAccSubVoucher=null;		
  		//将两个Dto对象转换为UI类
  		blAccMainVoucher = transAccMainVoucher(getAccMainVoucherDto());
  		// The main voucher and the whole collected entry list become one voucher saved together.
  		blAccSubVoucher = transAccSubVoucher(getAccSubVoucherCol());
  		blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);
  		blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);  		
      	// Suffix numbers follow collection order and start at 1; they are set before each raw
      	// article is created.
      	for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
          blAccSubVoucher.getArr(i).setSuffixNo(i+1+"");
          blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher.getArr(i),"");
      	}

        //生成凭证，完成合计信息
        blAccSubVoucher.voucherComp("101");
        
        //外汇重估凭证生成
        genForeignCurrency(blAccSubVoucher);
        
        //分录排序方法，如添加了外币重估分录，则需重新排序
        blAccSubVoucher.voucherOrder();
        
        // Articles are generated only after reordering, so they match the final entry order.
        blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
        // The voucher number is read back only after saving, since it is taken from the saved main
        // voucher.
        blAccVoucher.save(dbpool);
        //取回生成的凭证号
        getAccMainVoucherDto().setVoucherNo(blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo());
  	}
 
  /**
       * 查询再保应收科目
       * @param dbpool 数据连接池
       * @throws Exception
       * @param iprpJreinsFeeItemDto 根据小记账中的数据查询再保科目
       * @param iAccSubVoucherDto
       */
      public void getRecSubVoucher(DbPool dbpool,
                                   PrpJreinsFeeItemDto iprpJreinsFeeItemDto,
                                   AccSubVoucherDto iAccSubVoucherDto
                                   ) throws
          Exception {
        String itemCode = "";
        // Each value has its quotes doubled before being placed in the SQL condition; a null value
        // becomes the text null.
        String strWherePart = " OptType='" + quoteLiteral(iprpJreinsFeeItemDto.getOptType()) +
                              "' AND AccType='" +
                              quoteLiteral(iprpJreinsFeeItemDto.getAccType()) +
                              "' AND TreatyType='" +
                              quoteLiteral(iprpJreinsFeeItemDto.getTreatyType()) +
                              "' AND AccItemCode='" +
                              quoteLiteral(iprpJreinsFeeItemDto.getItemCode()) +
                              "' AND VoucherType='1' ";
        BLPrpDartItemFacade artItemFacade = new BLPrpDartItemFacade();
        Vector artItemVec = new Vector();
        artItemVec = new Vector(artItemFacade.findByConditions(strWherePart));
        // No matching PrpDartItem row stops the whole process with a UserException.
        if (artItemVec.size() == 0) {
          throw new UserException( -98, -1167,
                                  "IntfReinsVoucherCreate.getDebitSubVoucher",
                                  "没有找到业务类型" + iprpJreinsFeeItemDto.getOptType() +
                                  ",帐单类型" + iprpJreinsFeeItemDto.getAccType() +
                                  ",合约类型" + iprpJreinsFeeItemDto.getTreatyType() +
                                  "，帐单项目" + iprpJreinsFeeItemDto.getItemCode() +
                                  "对应的应收应付科目代码 ");
        }
        // When several rows match, only the first one is used.
        itemCode = ( (PrpDartItemDto) artItemVec.get(0)).getItemCode();
        iAccSubVoucherDto.setItemCode(itemCode);
        // A code longer than 5 characters is split: the first 4 form the item code and everything
        // from index 5 on is the direction, e.g. "1234x56" gives "1234" and "56". A code of 5
        // characters or fewer keeps the full code set just above.
        if (itemCode.length() > 5) {
          iAccSubVoucherDto.setItemCode(itemCode.substring(0, 4));
          iAccSubVoucherDto.setDirectionIdx(itemCode.substring(5));
        }
        iAccSubVoucherDto.setFlag( ( (PrpDartItemDto) artItemVec.get(0)).
                                  getItemFlag());
      }
      
      /**
       * 查询再保实收实付科目
       * @param dbpool 数据连接池
       * @throws Exception
       * @param iprpJreinsPaymentDto
       * @param iprpJreinsFeeItemDto 根据小记账中的数据查询实收实付科目
       * @param iAccSubVoucherSchema
       */
      public AccSubVoucherSchema getRealSubVoucher(DbPool dbpool,
                                   PrpJreinsPaymentDto iprpJreinsPaymentDto,
                                   PrpJreinsFeeItemDto iprpJreinsFeeItemDto,
                                   AccSubVoucherSchema iAccSubVoucherSchema
                                   ) throws
          Exception {
          String itemCode = "";
          String ArticleFlag="0";
         // 区分借贷方
          if("13".equals(iprpJreinsPaymentDto.getAccType())){
          	ArticleFlag="2";//贷方科目
          }        
        String strWherePart = " AccYear = '"+quoteLiteral(iprpJreinsPaymentDto.getUwYear())+"' AND OptType='" +  quoteLiteral(iprpJreinsPaymentDto.getOptType()) +
                              "' AND AccType='" + quoteLiteral(iprpJreinsPaymentDto.getAccType()) +
                              "' AND TreatyType='" +
                              quoteLiteral(iprpJreinsPaymentDto.getTreatyType()) +
                              "' AND AccItemCode='" +
                              quoteLiteral(iprpJreinsFeeItemDto.getItemCode()) +
                              "' AND VoucherType='0' "+
                              " AND ArticleFlag ='"+ArticleFlag+"' "; //实收实付是VoucherType为0的记录
        BLPrpDartItemFacade artItemFacade = new BLPrpDartItemFacade();
        Vector artItemVec = new Vector();
        artItemVec = new Vector(artItemFacade.findByConditions(strWherePart));
        if (artItemVec.size() == 0) {
          throw new UserException( -98, -1167,
                                  "AccReinsVoucherCreate.getRealSubVoucher",
                                  "没有找到业务类型" + iprpJreinsPaymentDto.getOptType() +
                                  ",帐单类型" + iprpJreinsPaymentDto.getAccType() +
                                  ",合约类型" + iprpJreinsPaymentDto.getTreatyType() +
                                  "，帐单项目" + iprpJreinsFeeItemDto.getItemCode() +
                                  "对应的实收实付科目代码 ");
        }
        itemCode = ( (PrpDartItemDto) artItemVec.get(0)).getItemCode();
        // Unlike getRecSubVoucher, a 5-character code is also split here, and its direction
        // becomes an empty string.
        if (itemCode.length() >= 5) {
          iAccSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
          iAccSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
        } else { iAccSubVoucherSchema.setItemCode(itemCode); }
        iAccSubVoucherSchema.setFlag( ( (PrpDartItemDto) artItemVec.get(0)).getItemFlag());
        return iAccSubVoucherSchema;
      }


   /**
    * 根据小记账表PrpJReinsFeeItem中的数据组成主键去查询DartItem表
    * （该表定义了帐页与费用项的对应关系）找到对应的会计科目（ItemCode+DirectionIdx）
    * 联合主键定义为：AccYear OptType AccType TreatyType AccItemCode VoucherType ArticleFlag
    * @throws UserException Exception
    * @param iAccYear String
    * @param iOptType String
    * @param iAccType String
    * @param iTreatyType String
    * @param iAccItemCode String
    * @param iVoucherType String
    * @param iArticleFlag String
    * @param iAccSubVoucherDto AccSubVoucherDto
    */
    public void getSubVoucherItem(String iAccYear, String iOptType, String
                                  iAccType, String iTreatyType,
                                  String iAccItemCode, String iVoucherType,
                                  String iArticleFlag,
                                  AccSubVoucherDto iAccSubVoucherDto) throws
       UserException, Exception {
      String strItemCode = "";
      BLPrpDartItemFacade artItemFacade = new BLPrpDartItemFacade();
      PrpDartItemDto prpDartItemDto = new PrpDartItemDto();
      // The lookup uses the full seven-part key, so a row for another VoucherType or ArticleFlag
      // is never returned.
      prpDartItemDto = artItemFacade.findByPrimaryKey(iAccYear, iOptType,
          iAccType,
          iTreatyType, iAccItemCode, iVoucherType, iArticleFlag);
          // A missing row raises a UserException that lists every key value used.
          if(prpDartItemDto==null)
          {
          	throw new UserException(-98, -2025,
          	"在PrpDartItem表查数据的时候："
          	+"iAccYear="+iAccYear+",iOptType="+iOptType+",iAccType="
          	+iAccType+",iTreatyType="+iTreatyType+",iAccItemCode="
          	+iAccItemCode+",iVoucherType="+iVoucherType+",iArticleFlag="+
          	iArticleFlag);
          }
      strItemCode = prpDartItemDto.getItemCode();
      iAccSubVoucherDto.setItemCode(strItemCode);
      // A 4-character code gets direction "00". A 5-character code, or one shorter than 4, keeps
      // the whole code and leaves the direction unset.
      if (strItemCode.length() == 4) {
        iAccSubVoucherDto.setItemCode(strItemCode);
        iAccSubVoucherDto.setDirectionIdx("00");
      }
      else if (strItemCode.length() > 5) {
        iAccSubVoucherDto.setItemCode(strItemCode.substring(0, 4));
        iAccSubVoucherDto.setDirectionIdx(strItemCode.substring(5));
      }
      iAccSubVoucherDto.setFlag(prpDartItemDto.getItemFlag());
    }

    /**
     * 将字符串中的单引号转义，用于SQL字符串常量
     * @param value String
     * @return String
     */
    private static String quoteLiteral(String value) {
      // Null is returned as is, so callers that concatenate it get the text null.
      if (value == null) {
        return null;
      }
      // The quote has no special meaning as a regex and the replacement has no $ or backslash, so
      // "a'b" becomes "a''b".
      return value.replaceAll("'", "''");
    }
    
}
