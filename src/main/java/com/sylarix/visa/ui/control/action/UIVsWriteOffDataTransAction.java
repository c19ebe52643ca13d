/*
 * Moves visa records matching one visa code out of VsMark and then VsUnusedMark in batches,
 * through command objects. getCondtions must be called first on the same instance: it builds the
 * condition and records visacode, which writeOffDataTransExt later hands to the delete command.
 * writeOffDataTrans drains VsMark and passes to writeOffDataTransExt for VsUnusedMark when rows
 * remain there.
 */
package com.sylarix.visa.ui.control.action;

import com.sylarix.visa.ui.model.WriteOffDataTransDatatransCommand;
import com.sylarix.visa.ui.model.WriteOffDataTransDatatransfinishCommand;
import com.sylarix.visa.ui.model.WriteOffDataTransDeletecodecompanyCommand;
import com.sylarix.visa.ui.model.WriteOffDataTransFindExsitCommand;
import com.sylarix.visa.ui.model.WriteOffDataTransFindNumberCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class UIVsWriteOffDataTransAction {
     private List markList = new ArrayList();
     private List visaCodeList = new ArrayList();
     private String visacode ="";
     
   public UIVsWriteOffDataTransAction() {
   }

   public String getCondtions(HttpServletRequest request){

     visacode = request.getParameter("visaCode");
     // A visa code D'1 gives "and visacode =  'D''1'", and a missing parameter gives the quoted
     // text 'null'; the leading and means this text follows another condition.
     String conditions = "and visacode =  '"+(visacode == null ? null : visacode.replaceAll("'", "''"))+"'";
     
     return conditions;
   }

   public String writeOffDataTrans(String conditions) throws Exception{

     
     // Each fetch of more than 1000 rows is transferred and the loop fetches again. A final batch
     // of 1000 or fewer is finished directly, returning "", when VsUnusedMark has no rows;
     // otherwise it is transferred and VsUnusedMark is processed, returning that result. With no
     // VsMark rows, control goes straight to VsUnusedMark.
     boolean result = getMarkNumber(conditions,"VsMark");
     String result2 = "";
     if(result)
     {
       while(true)
       {
         Collection collection = getCollections(conditions,"VsMark");
         if(collection.size()>1000)
         {
           WriteOffDataTransDatatransCommand writeoffCommand = new WriteOffDataTransDatatransCommand(collection,"VsMark");
           writeoffCommand.execute();
         }
         else
         {
           result = getMarkNumber(conditions,"VsUnusedMark");
           if(!result)
           {
             WriteOffDataTransDatatransfinishCommand writeoffFinishedCommand = new WriteOffDataTransDatatransfinishCommand(collection,"VsMark");
             writeoffFinishedCommand.execute();
             return result2;
           }
           else
           {
             WriteOffDataTransDatatransCommand writeoffCommand = new WriteOffDataTransDatatransCommand(collection,"VsMark");
             writeoffCommand.execute();
             result2 = writeOffDataTransExt(conditions,"VsUnusedMark");
             return result2;
           }
         }
       }
     }
     else
     {
          result2 = writeOffDataTransExt(conditions,"VsUnusedMark");
     }

     return result2;
   }

   /**
    * Same batching for one table; the loop ends at the first fetch of 1000 or fewer rows. An empty
    * final batch also runs the delete command for visacode before the finish command, and
    * "success" is returned.
    */
   public String writeOffDataTransExt(String conditions,String tablename) throws Exception{
     while(true)
     {
       Collection collection = getCollections(conditions,tablename);
       if(collection.size()>1000)
       {
         WriteOffDataTransDatatransCommand writeoffCommand = new WriteOffDataTransDatatransCommand(collection,tablename);
         writeoffCommand.execute();
       }
       else
       {
         if(collection.isEmpty()){
           WriteOffDataTransDeletecodecompanyCommand deleteVisacodecompanyCommand = new WriteOffDataTransDeletecodecompanyCommand(visacode);
           deleteVisacodecompanyCommand.execute();
          }

         WriteOffDataTransDatatransfinishCommand writeoffFinishedCommand = new WriteOffDataTransDatatransfinishCommand(collection,tablename);
         writeoffFinishedCommand.execute();
         return "success";
       }
     }

   }

   public boolean getMarkNumber(String conditions,String tablename) throws Exception{

     WriteOffDataTransFindExsitCommand writeoffFindExsitCommand = new WriteOffDataTransFindExsitCommand(conditions,tablename);
     // new Boolean(String) is true only for "true" in any letter case, so any other result text
     // counts as false.
     boolean result =new Boolean(writeoffFindExsitCommand.execute().toString()).booleanValue();
     return result;
   }

   public Collection getCollections(String conditions,String tablename) throws Exception{

     WriteOffDataTransFindNumberCommand writeoffCollectionCommand = new WriteOffDataTransFindNumberCommand(conditions,tablename);
     Collection collection =(Collection)writeoffCollectionCommand.execute();
     return collection;
   }

}
