/*
 * Holds an error code and message, passed through Str.rightTrim on set and get, plus a list of
 * item strings starting empty.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.util.ArrayList;
import java.util.List;

public class ErrorSchema
{
	private String ErrorCode = "";
	private String ErrorMessage = "";
	private List<String> ErrorItem = new ArrayList<>();
	public String getErrorCode(){
		return Str.rightTrim(ErrorCode);
	}

	public void setErrorCode(String errorCode){
		ErrorCode = Str.rightTrim(errorCode);
	}

	public String getErrorMessage(){
		return Str.rightTrim(ErrorMessage);
	}

	public void setErrorMessage(String errorMessage){
		ErrorMessage = Str.rightTrim(errorMessage);
	}

	/**
	 * Returns the stored list itself, so callers who add items change this schema; setErrorItem
	 * likewise keeps the caller's list by reference.
	 */
	public List getErrorItem(){
		return ErrorItem;
	}
	public void setErrorItem(List iErrItem)
	{
		ErrorItem = iErrItem;
	}

}
