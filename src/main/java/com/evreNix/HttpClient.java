/*
 * Sends HTTP POST requests with URL-encoded form parameters and turns the response into an input
 * stream, a deserialized Java object or a single trimmed line of text. Both converters call doPost
 * and return null on any I/O, class-resolution or null-stream failure instead of throwing. Object
 * responses are read through an ObjectInputStream that limits which classes it will resolve.
 */
package com.evreNix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 
 * 実際ＨＴＴＰ接続クライアントクラス
 * 
 */
public class HttpClient{
	/**
	 * POSTリクエストする
	 * @param url
	 * @param param
	 * @return inputstream
	 */
    public static final InputStream doPost(String url,HashMap<String,String> param){
    	// Any IOException, including the one getInputStream throws for an HTTP error status, makes
    	// doPost return null.
    	try{
    		HttpURLConnection conn = (HttpURLConnection)((new URL(url)).openConnection());
    		
        	conn.setRequestProperty("User-Agent",
        			"Mozilla/5.0");

        	conn.setDoInput(true);
        	conn.setDoOutput(true);
        	// A body is written only when parameters are present; with null or empty params the
        	// POST is sent without a body.
        	conn.setRequestMethod("POST");
        
        	// リクエストパラメータセット
        	if((param != null) && (!param.isEmpty())){
	        	// Each pair is prefixed with "&" and the first one is removed afterwards; e.g.
	        	// {a=1, b="x y"} gives "a=1&b=x+y", with pairs in HashMap iteration order.
	        	StringBuffer p = new StringBuffer();
	        	for (String key : param.keySet()) {
	        		p.append("&");  
	        	    p.append(URLEncoder.encode(key, "UTF-8"));
	        	    p.append("=");
	        	    p.append(URLEncoder.encode(String.valueOf(param.get(key)), "UTF-8")); 
	        	}  
	        	p.deleteCharAt(0); 
	        	conn.getOutputStream().write(p.toString().getBytes("UTF-8"));    	  	
	        	conn.getOutputStream().close();
        	}
        	return (conn.getInputStream());

    	}catch(IOException e){}
    	return null;
	}
    
    public static final Object doRequest2Object(String url){
    	return (doRequest2Object(url,null));
    }
    public static final String doRequest2String(String url){
    	return (doRequest2String(url,null));
    }
    
    /**
     * オブジェクトに変換して返す
     * @param url
     * @param param
     * @return
     */
    public static final Object doRequest2Object(String url,HashMap<String,String> param){
    	Object obj;
    	try{
	    	InputStream stream = doPost(url,param);
	    	// If doPost returned null, reading the stream header throws a NullPointerException,
	    	// which is caught below and yields null.
	    	ObjectInputStream ois = new ObjectInputStream(stream){
	    		// 通信で受け取るのはデータのみ: java.lang、java.util の型とその配列だけを読む
	    		@Override
	    		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
	    			String name = desc.getName();
	    			if(!name.startsWith("java.lang.") && !name.startsWith("java.util.") && !name.startsWith("["))
	    				throw new InvalidClassException(name, "not a data class");
	    			return super.resolveClass(desc);
	    		}
	    	};
	    	try{
	    		obj = ois.readObject();
	    	}finally{
	    		// Closing in finally releases the connection stream even when readObject throws.
	    		ois.close();
	    	}
    	}catch(ClassNotFoundException e){
    		return null;
    	}catch(IOException e){
    		return null;
    	}catch (NullPointerException e){
    		return null;
    	}
    	return obj;
    }
    
    /**
     * 文字列に変換して返す
     * @param url
     * @param param
     * @return
     */
    public static final String doRequest2String(String url,HashMap<String,String> param){
    	try{
	    	InputStream stream = doPost(url,param);
	    	// A null stream from doPost fails here with a NullPointerException, which the catch
	    	// turns into null.
	    	BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
	    	String result;
	    	try{
	    		// Only the first line of the response is read; anything after it is ignored.
	    		result = reader.readLine();
	    	}finally{
	    		reader.close();
	    	}
	    	// An empty response makes readLine return null, so trim throws and the method returns
	    	// null; "  ok  \nmore" yields "ok".
	    	return result.trim();
    	}catch(IOException e){
    		return null;
    	}catch (NullPointerException e){
    		return null;
    	}
    }
    
}
