/*
 * Turns a text response into typed objects with fastjson and hands them to hooks that subclasses
 * override. The target type comes from the constructor or, if none was given, from the subclass's
 * generic argument. List types are parsed as arrays, and other types as single objects. If args
 * were given, onSuccessWithArgs runs; if not, onSuccessData runs. A null parse result and a
 * transport failure both go to onError.
 */
package com.norvivel.core.services.http;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.TypeUtils;

import java.util.List;

import org.apache.http.Header;

public class JsonResponseHandler<T> extends TextHttpResponseHandler {
	public static final int MODE_SINGLE = 0;
	public static final int MODE_LIST = 1;
	private Class dataType;
	private Object [] extraArgs;

	public JsonResponseHandler() {
	}

	public JsonResponseHandler(Class dataType) {
		this.dataType=dataType;
	}

	/**
	 * This path leaves dataType null, so onSuccess works out the type from the generic argument.
	 */
	public JsonResponseHandler(Object ... args) {
		extraArgs=args;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		AppLog.debug(content);
		// Without an explicit type, take it from the subclass's type argument.
		if(dataType==null)
			dataType=TypeUtils.getSuperclassGenericType(this.getClass());
		
		Object data;
		// Also true when dataType is a supertype of List, such as Collection or Object, so those
		// types are parsed as arrays too.
		if (dataType.isAssignableFrom(List.class)) {
			data = JSON.parseArray(content, TypeUtils.getElementType(dataType));
		}else{
			data = JSON.parseObject(content, dataType);
		}
		
		if(data==null){
			onError("返回对象为空.");
		}else{
			if(extraArgs!=null){
				onSuccessWithArgs(statusCode, (T) data, extraArgs);
			}else{
				onSuccessData(statusCode, (T) data);
			}
		}
	}
	
	public void onSuccessWithArgs(int statusCode, T data, Object... extraArgs){
	}
	
	public void onSuccessData(int statusCode, T data){
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		error.printStackTrace();
		// The throwable's message may be null, and onError receives it as it is.
		onError(error.getMessage());
	}
	
	public void onError(String msg){
	}
}
