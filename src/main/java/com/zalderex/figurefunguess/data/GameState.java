/*
 * Holds the game's shared state in static fields: the current problem's text from SQLite, sounds
 * and volume levels. initialize must run first and does its work only once. It stores the context,
 * has DatabaseHelper copy and open the bundled database, loads six sound clips and reads the
 * device's music volume. loadProblem then fills name, tips, answer, answerHint and level from one
 * row for screens to read directly. The volume methods switch the music stream between the
 * remembered device level and gameVolume, and getVolumeRatio scales playback by gameVolume.
 */
package com.zalderex.figurefunguess.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.zalderex.figurefunguess.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class GameState 
{	
	/**
	 * Set once by initialize; openDatabase and initSounds both read it.
	 */
	public static Context context;
	
	private static boolean initialized = false;	
	
	public static SoundPool soundPool = null;
	// get and modify the device volume
	private static AudioManager audioManager = null;
	
	public static int gameVolume = 10;
	/**
	 * Replaced in initSounds by the device's maximum; it is the divisor in getVolumeRatio.
	 */
	public static int maxStreamVolume = 60;
	public static int deviceVolume = 30;	
	
	//*********problem status in game
	public static int pendingCount = 0;	
	
	public static String name = "";
	public static String tip1 = "";
	public static String tip2 = "";
	public static String answer = "";	
	public static String answerHint = "";
	
	public static int level = 0;	
	public static Drawable picture = null;	
	    
    static SQLiteDatabase database;
    
    /**
     * Shared read buffer for loadAssetBitmap: a picture must fit in these 102400 bytes, and two
     * loads must not overlap because both write here.
     */
    static byte[] imageBuffer = new byte[102400];
    
    public static int soundLoop = 1;
    
    public static boolean ready = false;    
    
    private static String logTag = "Env";
    
    /**
     * Maps a raw resource id to the sample id returned by SoundPool.load.
     */
    private static HashMap<Integer, Integer> soundIds;
    
    public static String apiKey = "YOUR_PUBLISHER_ID";
    
    public static String adAppSid = "YOUR_APP_ID";
    
    public static String adAppSec = "YOUR_APP_ID_AND_KEY";
    
    public static int magicNumber = 47837;
    
    public static String md5Hash = "YOUR_APP_SECRET";
    
    public static boolean enabled = false;
    
    public static int levelCount = 31;
    
    
    // Helper to load images stored in Bytes
    public static Bitmap loadAssetBitmap(Context context, String renamedFileName) 
	{	       
	    // Reads the asset into imageBuffer in one call, exchanges two pairs of bytes, then
	    // decodes. It returns null if the asset can't be opened or read, or if decoding fails.
	    AssetManager mngr = context.getResources().getAssets();
	    Bitmap b = null;
	    try 
	    {
	      InputStream is = mngr.open(renamedFileName);	      
	      int bitMapSize = is.read(imageBuffer, 0, imageBuffer.length);
	      
	      // swap two pairs of picture bytes chosen by characters of the filename
	      int tmpVeritisNum = (byte)renamedFileName.charAt(renamedFileName.length()-5);
	      // Example: if the fifth character from the end is 'A' (65), bytes 2 and 260 are
	      // exchanged.
	      int tmpNewIndex1 = tmpVeritisNum % 3;
	      int tmpNewIndex2 = tmpVeritisNum * 4;
	      byte byteTmp = imageBuffer[tmpNewIndex1];
	      imageBuffer[tmpNewIndex1] = imageBuffer[tmpNewIndex2];
	      imageBuffer[tmpNewIndex2] = byteTmp;
	      tmpVeritisNum = (byte)renamedFileName.charAt(renamedFileName.length()-4);
	      // Example: if the fourth character from the end is '0' (48), bytes 3 and 768 are
	      // exchanged.
	      tmpNewIndex1 = tmpVeritisNum % 15;
	      tmpNewIndex2 = tmpVeritisNum * 16;
	      byteTmp = imageBuffer[tmpNewIndex1];
	      imageBuffer[tmpNewIndex1] = imageBuffer[tmpNewIndex2];
	      imageBuffer[tmpNewIndex2] = byteTmp;

	      // Decodes only the bytes just read; anything past bitMapSize is left over from earlier
	      // loads.
	      b = BitmapFactory.decodeByteArray(imageBuffer, 0, bitMapSize);

	      is.close();
	    } 
	    catch (IOException e) 
	    {
	      e.printStackTrace();
	    }
	    return b;
	}
    
    public static void loadOptions()
    {
	}
    
    public static void clearLevel(int level)
    {   	
	}    
    
    public static void playSound(int nID) 
	{
		// nID must be one of the six raw ids registered in initSounds, or the lookup yields null
		// and unboxing fails. The sound plays at priority 1, with no loop and at normal rate.
		soundPool.play(soundIds.get(nID), getVolumeRatio(), getVolumeRatio(), 1, 0, 1f);
		Log.i(logTag, "play the volume is :" + getVolumeRatio());	
	}
    
    public static float getVolumeRatio()
	{
		// For example, 10 on a device maximum of 15 gives about 0.67; before initSounds the
		// default 60 gives about 0.17.
		return (gameVolume) * 1.0f / maxStreamVolume;
	}	
	
    // open the database and load the sounds, only once
    public static void initialize(Context c)
    {   	
    	// Later calls, even with another context, do nothing.
    	if(!initialized)
    	{
    		// Must come first, because openDatabase and initSounds use the context.
    		context = c;
            
            openDatabase();   
            initSounds();
            
            loadOptions();       
            
    		initialized = true;
    	}
    }
    
    // Helper to retrieve the value from the database
	public static boolean loadProblem(long problemId) 
	{	
		return loadRow(database, "problem", problemId);
	}
	
	public static boolean loadRow(SQLiteDatabase db, String tableName, long rowId) 
	{
		boolean retVal = false;
	    // The SQL is built by concatenation: for table problem and id 12 it reads select * from
	    // problem where id=12.
	    Cursor cs = db.rawQuery("select * from "+tableName+" where id="+rowId, null);	
	    	    
		if(cs != null) 
		{
			// When no row matches, every field keeps the value from the previously loaded problem.
			if (cs.getCount() > 0) 
			{
				cs.moveToFirst();
				
				name = cs.getString(cs.getColumnIndex("name"));
				tip1 = cs.getString(cs.getColumnIndex("tip1"));
				tip2 = cs.getString(cs.getColumnIndex("tip2"));
				answer = cs.getString(cs.getColumnIndex("ans"));
				answerHint = cs.getString(cs.getColumnIndex("anspy"));
				
				level  = cs.getInt(cs.getColumnIndex("level"));				
			}
			cs.close();
			
			if (cs.getCount() > 0) 
			{
				retVal = true;
			}
		}
		
	    // True only when a row with that id exists.
	    return retVal; 
	}			
	
	public static void openDatabase()
	{	   	 
	    // A new helper is made on each call, so the earlier static handle is closed here first.
	    DatabaseHelper databaseHelper = new DatabaseHelper(context);
	    
	    if(database != null)
	    {
	    	database.close();
	    }
	    database = databaseHelper.copyAndOpenDatabase("ffg.ogg", R.raw.ffg);
	    
	    // replace the copied database when its version is outdated
	    if(database.getVersion() != 6)
	    {
	    	// The version is stored inside the file. If the copy on disk doesn't report 6, it is
	    	// replaced from the resource and stamped 6 so later launches keep it. This also
	    	// happens on a fresh install when the resource itself isn't at version 6.
	    	databaseHelper.deleteDatabase("ffg.ogg");
	    	database = databaseHelper.copyAndOpenDatabase("ffg.ogg", R.raw.ffg);
	    	database.setVersion(6);
	    }
	}
	
   public static void setDeviceVolume(int nVolume) 
   {	
	   Log.i(logTag, "setDeviceVolume" + " V = " + nVolume);
	   // gameVolume changes even before initSounds; the device stream changes only once
	   // audioManager exists.
	   gameVolume = nVolume;
	   
	   if(audioManager != null)
	   {
		   audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, nVolume, 0);
	   }
	}

	/**
	 * Bands are 0–99, then 100–499, and from 500 each band is twice as wide as the one before
	 * (1200, 2400, and so on up to 614400), ending at 1228100. That value or more, and any
	 * negative rank, gives the final title.
	 */
	static public String getRankTitle(int nCurrentRank)
	{
		String strRank = "";
		
		if (nCurrentRank >= 0 && nCurrentRank < 100) 
		{
			strRank = "呆头呆脑";
		}
		else if (nCurrentRank >= 100 && nCurrentRank < 500)
		{
			strRank = "反应迟钝";
		}
		else if (nCurrentRank >= 500 && nCurrentRank < 1700)
		{
			strRank = "手忙脚乱";
		}
		else if (nCurrentRank >= 1700 && nCurrentRank < 4100)
		{
			strRank = "不慌不忙";
		}
		else if (nCurrentRank >= 4100 && nCurrentRank < 8900)
		{
			strRank = "聪明伶俐";
		}
		else if (nCurrentRank >= 8900 && nCurrentRank < 18500)
		{
			strRank = "智慧达人";
		}
		else if (nCurrentRank >= 18500 && nCurrentRank < 37700)
		{
			strRank = "刘备";
		}
		else if (nCurrentRank >= 37700 && nCurrentRank < 76100)
		{
			strRank = "孙权";
		}
		else if (nCurrentRank >= 76100 && nCurrentRank < 152900)
		{
			strRank = "曹操";
		}
		else if (nCurrentRank >= 152900 && nCurrentRank < 306500)
		{
			strRank = "诸葛亮";
		}
		else if (nCurrentRank >= 306500 && nCurrentRank < 613700)
		{
			strRank = "黄金脑";
		}
		else if (nCurrentRank >= 613700 && nCurrentRank < 1228100)
		{
			strRank = "无人能及";
		}
		else 
		{
			strRank = "神人";
		}
		
		return strRank;
	}
	
	static public void initSounds()
	{
		// At most three samples play at once, on the music stream.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		soundIds = new HashMap<Integer, Integer>();				
		
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        
        // remember the device volume so it can be restored later
		deviceVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxStreamVolume =  audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//get the max stream volume
              
        Log.i(logTag, "m_nCurStreamVolume = " + deviceVolume + " m_nMaxStreamVolume = " + maxStreamVolume);
		
		// Keys are raw resource ids, so playSound takes R.raw values directly.
		soundIds.put(R.raw.addtime, soundPool.load(context, R.raw.addtime, 1));
		
		soundIds.put(R.raw.tip, soundPool.load(context, R.raw.tip, 1));
		
		soundIds.put(R.raw.send, soundPool.load(context, R.raw.send, 1));
		
		soundIds.put(R.raw.next, soundPool.load(context, R.raw.next, 1));
		
		soundIds.put(R.raw.wxb, soundPool.load(context, R.raw.wxb, 1));
		
		soundIds.put(R.raw.qsh, soundPool.load(context, R.raw.qsh, 1));
	}
	
	/**
	 * Uses getRankTitle's titles in reverse order. Levels 0–5 give its last title, and each later
	 * block of five levels steps down one title. Levels 56–59 give the second title, and 60 or
	 * more, or a negative level, give the first.
	 */
	static public String getLevelTitle(int nLevel)
	{
		String strTitle = "";
		if (nLevel >= 0 && nLevel <= 5) 
		{
			strTitle = "神人";
		}
		else if (nLevel > 5 && nLevel <= 10) 
		{
			strTitle = "无人能及";
		}
		else if (nLevel > 10 && nLevel <= 15) 
		{
			strTitle = "黄金脑";
		}
		else if (nLevel > 15 && nLevel <= 20) 
		{
			strTitle = "诸葛亮";
		}
		else if (nLevel > 20 && nLevel <= 25) 
		{
			strTitle = "曹操";
		}
		else if (nLevel > 25 && nLevel <= 30) 
		{
			strTitle = "孙权";
		}
		else if (nLevel > 30 && nLevel <= 35) 
		{
			strTitle = "刘备";
		}
		else if (nLevel > 35 && nLevel <= 40) 
		{
			strTitle = "智慧达人";
		}
		else if (nLevel > 40 && nLevel <= 45) 
		{
			strTitle = "聪明伶俐";
		}
		else if (nLevel > 45 && nLevel <= 50) 
		{
			strTitle = "不慌不忙";
		}
		else if (nLevel > 50 && nLevel <= 55) 
		{
			strTitle = "手忙脚乱";
		}
		else if (nLevel > 55 && nLevel <60) 
		{
			strTitle = "反应迟钝";
		}
		else 
		{
			strTitle = "呆头呆脑";
		}
		return strTitle;
	}
	
	static public void releaseSounds()
	{
		// soundPool exists only after initSounds, so initialize must have run first.
		soundPool.release();		
	}
	
	static public void restoreGameVolume()
	{
        if (audioManager != null) 
        {
        	 Log.i(logTag, "restoreGameVolume"+" m_nStreamVolume = "+gameVolume);
        	 // Puts the music stream back to gameVolume, which is the last value from
        	 // setDeviceVolume or its default of 10.
        	 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,gameVolume,0);
        }
	}
	
	static public void restoreDeviceVolume()
	{
        // restore the device volume remembered in initSounds
        if (audioManager != null)
        {
        	 Log.i(logTag, "restoreDeviceVolume"+" m_nCurStreamVolume = "+deviceVolume);
        	 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,deviceVolume,0);
        }
	}	
}
