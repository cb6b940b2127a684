/*
 * Opens one file at a time, either on external storage or in the app's internal files directory,
 * and reads or writes it through one shared static input stream and one shared static output
 * stream. Init must run first to set the paths. After that, call an open method (Read or Write),
 * then the buffer or string calls, then the matching close method, in that order. Failures are
 * printed, and the open methods report them only by returning false.
 */
package com.belbeza.MagicMania.Data;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CCFile
{
	public static String			m_cExternalRoot	;
	public static String			m_cExternalPath	;
	public static String			m_cInternalPath	;
	public static boolean			m_IsExternalSD	;
	public static Context			m_cContext		;
	
	
	public static DataInputStream  m_cInputStream	 ;
	public static DataOutputStream m_cOutputStream	 ;
		
	
	public static void Init(Context cContext,String FolderName)
	{
		m_cContext		= cContext;
		// The external paths are set only when storage is mounted; otherwise m_cExternalPath stays
		// unset and the Ex methods return false.
		m_IsExternalSD	= Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		
		if(m_IsExternalSD)
		{
			m_cExternalRoot	= Environment.getExternalStorageDirectory().getPath();
			m_cExternalPath	= m_cExternalRoot + "//" + FolderName;
			
			File  cFolder = new File(m_cExternalPath) ;
			
			if(!cFolder.exists())
			{
				// Creates the folder, along with any missing parent folders, so that later opens
				// inside it can find their directory.
				cFolder.mkdirs();
			}
		}
		
		m_cInternalPath	= m_cContext.getFilesDir().getPath();
		m_cInputStream	= null;
		m_cOutputStream = null;
	}
	
	
	public static boolean ReadExFile(String strFile) 
	{
		if(m_IsExternalSD == false){return false;}
		
		String strPath = m_cExternalPath + "//" + strFile ;
		return ReadFile(strPath);
    }
	public static boolean ReadInFile(String strFile) 
	{
		String strPath = m_cInternalPath + "//" + strFile ;
		return ReadFile(strPath);
    }
	/**
	 * Replaces m_cInputStream without closing any stream opened earlier, so call closeReadFile
	 * first; a missing file raises FileNotFoundException, which is caught and turned into a false
	 * return.
	 */
	public static boolean ReadFile(String strPath) 
	{
		boolean breturn = true;
        try        
        {
        	File   cFile 	      = new File        (strPath);
        	FileInputStream  cFis = new FileInputStream(cFile);        		        
    		m_cInputStream = new DataInputStream  (new BufferedInputStream (cFis));
        }
        catch (Exception e)
        {
           e.printStackTrace(); breturn = false;
        }
		return breturn;
    }
	
	
	public static boolean WriteExFile(String strFile) 
	{
		if(m_IsExternalSD == false){return false;}
		
		String strPath = m_cExternalPath + "//" + strFile ;
		return WriteFile(strPath);
    }
	public static boolean WriteInFile(String strFile) 
	{
		String strPath = m_cInternalPath + "//" + strFile ;
		return WriteFile(strPath);
    }
	
	public static boolean WriteFile(String strPath) 
	{
		boolean breturn = true;
        try        
        {
        	File   cFile 	       = new File         (strPath);
        	// A FileOutputStream built this way clears any existing content, so the file starts
        	// empty.
        	FileOutputStream  cFos = new FileOutputStream(cFile );        		        
    		m_cOutputStream = new DataOutputStream  (new BufferedOutputStream (cFos));
        }
        catch (Exception e)
        {
           e.printStackTrace(); breturn = false;
        }
		return breturn;
    }
	
	public static void closeReadFile() 
	{
		// A null field means nothing is open or the stream was already closed; the field is
		// cleared only after a close that succeeds.
		if(m_cInputStream == null) return;
		
		try 
		{
			m_cInputStream.close();
			m_cInputStream = null;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	public static void closewriteFile() 
	{
		if(m_cOutputStream == null) {return;}
		
		try 
		{
			// Pushes out any buffered bytes before closing, so the last writes reach the file.
			m_cOutputStream.flush();
			m_cOutputStream.close();
			m_cOutputStream = null;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Fills the whole array; errors, a file too short among them, are only printed, so the
	 * caller cannot tell a failed read from a full one.
	 */
	public static void readBuffer(byte[] byData)
    {
		try
		{
			m_cInputStream.readFully(byData);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }
	/**
	 * Flushes after every call; if no output stream is open, the resulting NullPointerException is
	 * caught and printed.
	 */
	public static void writeBuffer(byte[] byData)
    {
		try
		{
			m_cOutputStream.write(byData);	
			m_cOutputStream.flush();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }
	public static void writeStringUTF(String strContent)
	{
		try
		{
			// writeUTF puts a two-byte length before the text, so a reader must use readUTF;
			// unlike writeBuffer, this does not flush and leaves that to closewriteFile.
			m_cOutputStream.writeUTF(strContent);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	

	
}
