/*
 * Keeps an SQLite database file under the app's data folder, copying it once from a raw resource
 * and opening it by file name. copyAndOpenDatabase writes the resource only when no file of that
 * name exists yet, then passes to openDatabase. openDatabase stores the handle it opens, so close
 * and deleteDatabase can release it.
 */
package com.zalderex.figurefunguess.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper 
{	
	private SQLiteDatabase database;
	private Context context;
	/**
	 * Copy chunk size of 100 KiB: a 250 KiB resource is written in three chunks of 100, 100 and 50
	 * KiB.
	 */
	private final int bufferSize = 100*1024;
	/**
	 * Every file name given to this class is resolved under this folder, built from the platform
	 * data directory plus the package folder.
	 */
	public static final String dataDirectory = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/com.zalderex.figurefunguess";
	
	public DatabaseHelper(Context context) 
	{
		this.context = context;
	}
	
	public SQLiteDatabase openDatabase(String dbfile)
	{
		// Overwrites the stored handle without closing an earlier one, so close releases only the
		// latest.
		database = SQLiteDatabase.openOrCreateDatabase(dataDirectory + "/" + dbfile, null);
		
		return database;
	}
		
	public SQLiteDatabase copyAndOpenDatabase(String dbfile, int inputResourceID) 
	{
	    try 
	    {
	        // check if db is already copied			
	    	String outFileName = dataDirectory + "/" + dbfile;			
			File f = new File(outFileName);
			if(!f.exists())
	      	{
	       		// db needs to be copied from resources; a copy that fails part way is removed
				try (InputStream input = context.getResources().openRawResource(inputResourceID);
						FileOutputStream output = new FileOutputStream(outFileName))
				{
					byte[] buffer = new byte[bufferSize];
					int length;
					
					// The loop ends when read reports 0 or -1 bytes.
					while ((length = input.read(buffer)) > 0) 
					{
						output.write(buffer, 0, length);
					}
				}
				catch (IOException e)
				{
					f.delete();
					throw e;
				}
	      	}	      
			// DB open() is always from existing file
			return openDatabase(dbfile); 
	    } 
		catch (FileNotFoundException e) 
		{
			Log.e("openDatabase()", "File not found");
			e.printStackTrace();
	    } 
		catch (IOException e) 
		{
	    	Log.e("openDatabase()", "IO exception");
	    	e.printStackTrace();
		}
		// Reached only after a logged FileNotFoundException or IOException, so callers get no
		// handle.
		return null;
	}	
	
	public void close()
	{
		if(database != null)
		{
			database.close();
			database = null;
		}
	}
	
	public boolean deleteDatabase(String dbfile)
	{
		close();
		
		String outFileName = dataDirectory + "/" + dbfile;
		File f = new File(outFileName);
		if(f.exists())
		{
			// Returns false when the file is absent or cannot be removed; the handle is closed
			// either way.
			return f.delete();
		}
		else
		{
			return false;
		}
	}
}
