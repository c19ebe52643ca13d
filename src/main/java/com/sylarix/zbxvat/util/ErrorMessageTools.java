/*
 * Turns an exception into bounded text and writes it, with the upload, serial, certificate and
 * type codes, as one error-log row. The exception overload builds the text with
 * getExceptionMessage and hands it to the string overload. The string overload fills a DTO, stamps
 * it with the current time and inserts it through the DBManager the caller supplies.
 */
package com.sylarix.zbxvat.util;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.zbxvat.dto.domain.VatErrorMessageLogDto;
import com.sylarix.zbxvat.resource.dtofactory.domain.DBVatErrorMessageLog;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

public class ErrorMessageTools {

	/**
	 * Logs the exception text as the first 5 stack frames plus any frame whose class name contains
	 * "com.sylarix.", capped at 2000 GBK bytes.
	 */
	public void saveErrorMessageLog(DBManager dbManager, String uploadNo,int serialNo,String certiNo,Exception e,String typeCode) throws SQLException,Exception {
		String exceptionContext = getExceptionMessage(e,"com.sylarix.",5,2000,null);
		
		saveErrorMessageLog(dbManager,uploadNo,serialNo,certiNo,exceptionContext,typeCode);
	}
	/**
	 * The flag is stored as an empty string, and any insert failure is thrown on to the caller.
	 */
	public void saveErrorMessageLog(DBManager dbManager, String uploadNo,int serialNo,String certiNo,String errorMessage,String typeCode) throws SQLException,Exception {
		VatErrorMessageLogDto vatErrorMessageLogDto = new VatErrorMessageLogDto();
		vatErrorMessageLogDto.setUploadNo(uploadNo);
		vatErrorMessageLogDto.setSerivalNo(serialNo);
		vatErrorMessageLogDto.setCertiNo(certiNo);
		vatErrorMessageLogDto.setTypeCode(typeCode);
		vatErrorMessageLogDto.setErrorMessage(errorMessage);
		vatErrorMessageLogDto.setInputdate(new DateTime(DateTime.current(), 16));
		vatErrorMessageLogDto.setFlag("");
		
		DBVatErrorMessageLog dbVatErrorMessageLog=new DBVatErrorMessageLog(dbManager);
		dbVatErrorMessageLog.insert(vatErrorMessageLogDto);
	}

	/**
	 * Returns "" for a null exception, and a null or blank charset falls back to GBK. The text
	 * starts with "ClassName: message" on its own line, followed by one "class#method()NNL" line
	 * per chosen frame.
	 */
	public String getExceptionMessage(Exception ex,String packageName,int topLineNum,int maxLength,String charSet){
		if( null == ex ) return "";
		if( null == charSet || "".equals(charSet.trim()) ){
			charSet = "GBK";
		}else{
			charSet = charSet.trim();
		}
		String spaceStr = "\n";
		StringBuilder message = new StringBuilder("");
		try {
			message.append( ex.getClass().getName() + ": " + ex.getMessage() + "\n" );
			// A maxLength of zero or less skips the frames and the final trim, so only the header
			// is returned. A header already longer than maxLength also skips the frames but is
			// trimmed below.
			if( maxLength>0 && message.toString().getBytes(charSet).length<=maxLength ){
				StackTraceElement[] traces = ex.getStackTrace();
				for( int i=0; i<traces.length; i++ ){
					StackTraceElement trace = traces[i];
					String lineNum = "Native Method";
					if( !trace.isNativeMethod() ) lineNum = trace.getLineNumber()+"L";
					if( null != trace ){
						// The first topLineNum frames are always taken, and later frames only if
						// their class name contains packageName, ignoring case.
						if( i<topLineNum ){
							// The size is checked before appending, so the last frame added can
							// push the text past maxLength; the trim below handles that.
							if( maxLength>0 && message.toString().getBytes(charSet).length > maxLength ) break;
							message.append( trace.getClassName() + "#" + trace.getMethodName() + "()" + lineNum + spaceStr );
						}else if( null!=packageName && !"".equals(packageName) &&
																								trace.getClassName().toUpperCase().indexOf(packageName.toUpperCase())>-1 ){
							if( maxLength>0 && message.toString().getBytes(charSet).length > maxLength ) break;
							message.append( trace.getClassName() + "#" + trace.getMethodName() + "()" + trace.getLineNumber() + "L" + spaceStr );
						}
					}
				}
			}
			// trim to maxLength bytes in the given charset without splitting a character
			if( maxLength>0 && message.toString().getBytes(charSet).length > maxLength ){
				// Each char encodes to at least one byte in charsets such as GBK, so at most
				// maxLength chars can fit.
				message.delete( Math.min( maxLength, message.length() ), message.length() );
				char[] chars = message.toString().toCharArray();
				message.delete( 0, message.length() );
				for( int i=0; i<chars.length; i++ ){
					byte[] bytes = (chars[i]+"").getBytes( charSet );
					// A char is kept only if its whole encoding still fits. For example, with
					// maxLength 10 and 9 bytes used, a 2-byte GBK char is dropped, but a later
					// ASCII char can still take the tenth byte.
					if( message.toString().getBytes(charSet).length <= maxLength &&
				 	 	 	 	 	 	 	 	 	 	(message.toString().getBytes(charSet).length+bytes.length) <= maxLength )
						message.append( new String(bytes,charSet) );
				}

			}
		} catch (UnsupportedEncodingException e) {
			// An unsupported charset stops the build, and the header text is then appended again
			// without a byte cap.
			e.printStackTrace();
			message.append( ex.getClass().getName() + ": " + ex.getMessage() );
		}
		return message.toString();
	}

}
