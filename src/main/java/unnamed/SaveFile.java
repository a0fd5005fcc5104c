package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.welmelor.lib.YoActivity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SaveFile 
{
//--------------------------------- Fields ----------------------------------------------

	// tag used for log output
	private String logTag = "YoSaveFile";
	/** 
	 * Default extension for saving data
	 */
	private String extension = ".sav";
	
	// name of the save file without extension
	String saveName;
	
	// Values Map ---------------------
	private HashMap plainValues = new HashMap();
	private HashMap intValues 	= new HashMap();
	private HashMap floatValues = new HashMap();
	private HashMap boolValues	= new HashMap();
	private HashMap stringValues= new HashMap();
	
	// control flags	---------------
	private boolean encrypted 	= false;
	public boolean locked 		= false;
	public boolean useExternal	= true;
	
	// encrypted key --------
	private String key="";
	
	private boolean dirty = false;
	
	// file name including extension
	protected String filePath;
	
	// a counter instance
	private MutableInt counter = new MutableInt(2);
	
	public String appFolder;
	
	// a storage helper
	private StorageUtil helper = new StorageUtil();

	
//------------------------------------------- parameterized constructor -------------------

	public SaveFile(String name){
		init(name);
	}
	
	/**
	 * Create a file with extension given by caller.
	 * Extension usually start with a dot, ie '.shr' or '.sav'. 
	 * The constructor just simply join the extension given and the file name
	 * combining the filePath field.
	 */
	public SaveFile(String name, String extension){
		this.extension = extension;
		init(name);
	}
	
	
	/**
	 * Parsing the input stream and translation the line(s) as key-value pairs.
	 * 
	 * @param reader
	 */
	private void parseEntries(BufferedReader reader){
		clearAll();
		try{
			String line, token[];
			// if not encrypted, the fields is just directly read, no crypto transformation required.
			if(!encrypted){
				while ((line = reader.readLine()) != null){
					try{
						token = splitEntry(line);
						if(token.length == 3){
							if(token[2].equals("i"))
								intValues.put(new String(token[0]), new MutableInt(Integer.valueOf(token[1])));
							else if(token[2].equals("f"))
								floatValues.put(new String(token[0]), Float.valueOf(token[1]));
							else if(token[2].equals("b"))
								boolValues.put(new String(token[0]), Boolean.valueOf(token[1]));
							else if(token[2].equals("s"))
								stringValues.put(new String(token[0]), token[1]);
						}
						else if(token.length==2){
							plainValues.put(new String(token[0]), token[1]);
						}
						else if(token.length==1){
							plainValues.put(new String(token[0]), "");
						}
					}
					catch(Exception e){
						Log.e(filePath, "[Exception] : " + e.getMessage());
					}
				}
			}
			// when the saved file is encrypted, each line is decrypted with the key before parsing
			else{
				while ((line = reader.readLine()) != null){
					try{
						line = Crypto.decrypt(line, key);
						token = splitEntry(line);
						if(token.length == 3){
							if(token[2].equals("i"))
								intValues.put(new String(token[0]), new MutableInt(Integer.valueOf(token[1])));
							else if(token[2].equals("f"))
								floatValues.put(new String(token[0]), Float.valueOf(token[1]));
							else if(token[2].equals("b"))
								boolValues.put(new String(token[0]), Boolean.valueOf(token[1]));
							else if(token[2].equals("s"))
								stringValues.put(new String(token[0]), token[1]);
						}
						else if(token.length==2){
							plainValues.put(new String(token[0]), token[1]);
						}
						else if(token.length==1){
							plainValues.put(new String(token[0]), "");
						}
					}
					catch(Exception e){
						Log.e(filePath, "[Exception] : " + e.getMessage());
					}
				}
			}
		}
		catch(Exception e){
			Log.e(filePath, "[Exception] : " + e.getMessage());
		}
		getString("_enc").equals("true");
	}
	
	/**
	 * Split a line into key, value and optional type; the value may contain colons.
	 */
	private static String[] splitEntry(String line){
		int first = line.indexOf(':');
		if(first < 0)
			return new String[]{ line };
		String rest = line.substring(first + 1);
		int last = rest.lastIndexOf(':');
		if(last >= 0 && rest.substring(last + 1).matches("[ifbs]"))
			return new String[]{ line.substring(0, first), rest.substring(0, last), rest.substring(last + 1) };
		return new String[]{ line.substring(0, first), rest };
	}
	
	/**
	 * Private method for initializing
	 */
	private void init(String name){
		Log.i(logTag, "create save file : " + name);
		saveName = name;
		// the App Folder is taken from the save manager
		appFolder = SaveManager.getInstance().getBasePath();
		filePath = name + extension;
	}
	
	/**
	 * Clear all value holders, previous data is erased.
	 */
	private void clearAll(){
		plainValues.clear();
		intValues.clear();
		floatValues.clear();
		boolValues.clear();
		stringValues.clear();
	}
	
	/**
	 * Convert the data into a string.
	 * @return
	 */
	private String serialize(){
		StringBuffer buf = new StringBuffer();
		// if content is saved as plain text
		if(!encrypted){
			// plainValues 
			for (Map.Entry s : (Set<Map.Entry>) plainValues.entrySet()) {
				buf.append(s.getKey() + ":");
				buf.append(s.getValue() + "\n");
			}
			// intValues
			for (Map.Entry i : (Set<Map.Entry>) intValues.entrySet()) {
				buf.append(i.getKey() + ":");
				buf.append(i.getValue() + ":i\n");
			}
			// floatValues
			for (Map.Entry f : (Set<Map.Entry>) floatValues.entrySet()) {
				buf.append(f.getKey() + ":");
				buf.append(f.getValue() + ":f\n");
			}
			// boolValues
			for (Map.Entry b : (Set<Map.Entry>) boolValues.entrySet()) {
				buf.append(b.getKey() + ":");
				buf.append(b.getValue() + ":b\n");
			}
			// stringValues
			for (Map.Entry s : (Set<Map.Entry>) stringValues.entrySet()) {
				buf.append(s.getKey() + ":");
				buf.append(s.getValue() + ":s\n");
			}
		}
		// if content is encrypted
		else{
			// the key is stored under the save name
			KeyStore.getInstance().store(saveName, this.key);
			String out = "";
			// plainValues 
			for (Map.Entry s : (Set<Map.Entry>) plainValues.entrySet()) {
				out = s.getKey() + ":";
				out += s.getValue();
				out = Crypto.encrypt(out, key);
				buf.append(out + "\n");
			}
			// intValues
			for (Map.Entry i : (Set<Map.Entry>) intValues.entrySet()) {
				out = i.getKey() + ":";
				out += i.getValue() + ":i";
				out = Crypto.encrypt(out, key);
				buf.append(out + "\n");
			}
			// floatValues
			for (Map.Entry f : (Set<Map.Entry>) floatValues.entrySet()) {
				out = f.getKey() + ":";
				out += f.getValue() + ":f";
				out = Crypto.encrypt(out, key);
				buf.append(out + "\n");
			}
			// boolValues
			for (Map.Entry b : (Set<Map.Entry>) boolValues.entrySet()) {
				out = b.getKey() + ":";
				out += b.getValue() + ":b";
				out = Crypto.encrypt(out, key);
				buf.append(out + "\n");
			}
			// stringValues
			for (Map.Entry s : (Set<Map.Entry>) stringValues.entrySet()) {
				out = s.getKey() + ":";
				out += s.getValue() + ":s";
				out = Crypto.encrypt(out, key);
				buf.append(out + "\n");
			}
		}
		return buf.toString();
	}
	
//------------------------------------------- Public Methods ------------------------------
	
	/**
	 * Method for creating and encrypting the data on the save file.
	 * If a key was stored before for this save name, it is reused.
	 * @param pwd
	 * @return the same SaveFile instance
	 */
	public final SaveFile withKey(String pwd){
		this.encrypted = true;
		
		KeyStore ks = KeyStore.getInstance();
		// a key already stored for this save name is reused
		String K = (String) ks.keys.get(saveName);
		if(K == null)
			key = Crypto.encrypt(pwd, YoActivity.keySalt).replaceAll("-", "");
		else
			key = K;
		
		return this;
	}
	
	/**
	 * Like the withKey() method, this method creates a encrypted data file.
	 * The only difference it that a salt can be supplied.
	 * @param pwd
	 * @param salt
	 * @return
	 */
	public final SaveFile withKeyAndSalt(String pwd, String salt){
		this.encrypted = true;
		// derive the key from password and salt and store it locally
		this.key = Crypto.encrypt(pwd, salt).replaceAll("-", "");
		return this;
	}
	
	/**
	 * Save the values to disk, overwriting the previous file.
	 */
	public void save(){
		commit(false);
	}
	
	/**
	 * Method for loading the save file.
	 */
	public SaveFile load(){
		if(useExternal)
			return loadExternal();
		else
			return loadInternal();
	}
	
	
	/**
	 * Method for deleting the save file.
	 * If the save is locked, nothing is done.
	 */
	public void delete(){
		if(locked == true)
			return;
		// cleaning cache
		clearAll();
		try{
			// delete the app data in private memory
			if(!useExternal){
				YoActivity.getInstance().deleteFile(filePath);
			}
			// delete from external storage 
			else{
				// first check if the sd card is available
				String state = Environment.getExternalStorageState();
				if(state.equals(Environment.MEDIA_REMOVED)){
					Log.e(filePath, "No SD card avaliable");
				}
				//if SD card available, then we delete the save file in the app folder
				else{
					File sdCard = Environment.getExternalStorageDirectory();
					File targetDir = new File(sdCard.getPath() + "/Android/data/com.example.games/" + appFolder);
					if(targetDir.exists() == false){
						Log.e(filePath, "Path does not exist");
						return;
					}
					
					File target = new File(targetDir+ "/" + filePath);
					if (!target.exists())  
				         throw new IllegalArgumentException("Delete: no such file or directory: "+filePath);  
				 
				     if (!target.canWrite())  
				         throw new IllegalArgumentException("Delete: write protected: "+filePath);  
				 
				     if (!target.delete())  
				         throw new IllegalArgumentException("Delete: deletion failed");	
				}
			}
		}
		catch(Exception e){
			Log.e(filePath, "[Exception] : " + e.getMessage());
		}
	}
	
	/**
	 * Puts a string value and saves the file in one call.
	 * @param field
	 * @param value
	 */
	public final void putAndCommit(String field, String value){
		this.putString(field, value);
		this.commit(false);
	}
	
//----------------------------------- GEtters and Setters ------------------------------------------
	
	/**
	 * Retrieve the int value that holded in a counter with given key
	 * @param key
	 * @return
	 */
	public final int getInt(String key){
		int result = 0;
		if(this.intValues.containsKey(key)){
			result = ((MutableInt)intValues.get(key)).get();
		}
		else
			this.intValues.put(key, new MutableInt());
		return result;
	}
	
	/**
	 * Retrieve values stored in string format.
	 * @param key
	 * @return the 'null' string if requested field never be added.
	 */
	public final String getString(String key){
		String val = (String)plainValues.get(key);
		if(val == null)
			val = "null";
		return val;
	}
	
	/**
	 * Retrieve a boolean value with the key string.
	 * By default, all non-exist fields return false.
	 * @param key
	 * @return
	 */
	public final boolean getBoolean(String key){
		boolean val = false;
		if(boolValues.containsKey(key) == false)
			boolValues.put(key, false);
		else
			val = (Boolean)boolValues.get(key);
		return val;
	}
	
	/**
	 * Method to put a value which is held in a counter.
	 * A copy of the given counter is stored.
	 * 
	 * @param key
	 * @param value counter to copy
	 */
	public final void putIntHolder(String key, MutableInt value){
		this.intValues.put(key, new MutableInt(value));
	}
	
	/**
	 * Add a int value to a hold
	 * 
	 * @param key field name in string
	 * @param value integer value to set
	 */
	public final void putInt(String key, int value){
		this.intValues.put(key, new MutableInt(value));
	}
	
	/**
	 * A plain method to put string value, the value is simply stored here
	 * without the half way transformation 
	 * @param key 
	 * @param value a string value
	 */
	public final void putString(String key, String value){
		plainValues.put(key, value);
	}
	
	/**
	 * Put a boolean value with given key.
	 * 
	 * @param key	fixed name of the field
	 * @param value	boolean value to stroe
	 */
	public final void putBoolean(String key, boolean value){
		this.boolValues.put(key, value);
	}
	
	/**
	 * Special method for edit files, copy all values to another SaveFile
	 * which is to be editable.
	 * Notice that the target file will have all previous values erased. 
	 * 
	 * If the deep flag is set and this file is encrypted,
	 * the target becomes encrypted with the same key.
	 * 
	 * @param target
	 *  
	 */
	public final void copyTo(SaveFile target, boolean deep){
		// clean destination first
		target.clearAll();
		
		// plainValues 
		for (Map.Entry s : (Set<Map.Entry>) this.plainValues.entrySet()) {
			target.putString((String)s.getKey(),(String) s.getValue());
		}
		// intValues
		for (Map.Entry i : (Set<Map.Entry>) this.intValues.entrySet()) {
			target.putIntHolder((String)i.getKey(),(MutableInt) i.getValue());
		}
		// floatValues
		for (Map.Entry f : (Set<Map.Entry>) this.floatValues.entrySet()) {
			target.floatValues.put((String)f.getKey(),(Float) f.getValue());
		}
		// boolValues
		for (Map.Entry b : (Set<Map.Entry>) this.boolValues.entrySet()) {
			target.putBoolean((String)b.getKey(),(Boolean) b.getValue());
		}
		// stringValues
		for (Map.Entry s : (Set<Map.Entry>) this.stringValues.entrySet()) {
			target.stringValues.put((String)s.getKey(),(String) s.getValue());
		}
		// special case, if the deep flag is on, the target takes over this file's key.
		if(deep){
			if(this.encrypted){
				String k = this.key;
				target.encrypted = true;
				target.key = k;
			}
		}
	}
	
//-------------------------------------- Writing IO Part -------------------------------------
	
	/**
	 * Write save file to the internal storage. This save file can only accessed 
	 * by the creating application.
	 * @param append
	 */
	protected final void writeInternal(boolean append ){
		FileOutputStream outFile = null;
		try {
			// create a private file for saving
			if(append)
				outFile=YoActivity.getInstance().openFileOutput(filePath, Context.MODE_APPEND);
			else
				outFile=YoActivity.getInstance().openFileOutput(filePath, Context.MODE_PRIVATE);
			// write the bytes to output stream
			outFile.write(this.serialize().getBytes());
			// close the stream once writing is done
			outFile.close();
		} catch (Exception e) {
			Log.e(filePath, "[Exception] : " + e.getMessage());
		} finally {
			if(outFile != null){
				try { outFile.close(); } catch (IOException ignored) {}
			}
		}
		
	}
	
	/**
	 * Write a progress file to the external storage of the device. The save
	 * is able to accessed by other application.
	 * If no SD card is available, the file is written to internal storage.
	 * @param append
	 */
    protected final void writeExternal(boolean append){
		FileWriter outFile = null;
		try {
			// first check if the sd card is available
			String state = Environment.getExternalStorageState();
			if(state.equals(Environment.MEDIA_REMOVED)){
				this.writeInternal(append);
			}
			//if SD card available, then we write to it 
			else{
				File sdCard = Environment.getExternalStorageDirectory();
				File targetDir = new File(sdCard.getPath() + "/Android/data/com.example.games/" + appFolder);
				if(targetDir.exists() == false){
					targetDir.mkdirs();
				}
				// use java mechanism to append the new data to save file
				outFile = new FileWriter(targetDir +"/" + filePath, append);
				StringBuffer content=new StringBuffer();
		    	content.append(serialize());
		    	outFile.write(content.toString());
		    	// close the buffer once writing is done
		    	outFile.close();
			}
		} catch (Exception e) {
			Log.e(filePath, "[Exception] : " + e.getMessage());
		} finally {
			if(outFile != null){
				try { outFile.close(); } catch (IOException ignored) {}
			}
		}
	}
	
    public final void commit(boolean append){
		// add an entry of encryption
		this.putString("_enc","true");
		// if the file format is .shr, means it is a share progess, a date is appended
		if(this.extension.equals(".shr")){
			DateUtils.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
			String dateStr = formatter.format(Calendar.getInstance().getTime());
			this.putString("recDate", dateStr);
		}
		// data is written to disk only if the file is not locked; the file is always overwritten
		if(!this.locked){
			if(this.useExternal)
				writeExternal(false);
			else
				writeInternal(false);
		}
	}
	
//-------------------------------------- Reading IO Part -------------------------------------
	
	protected final SaveFile loadInternal(){
		try {
			// open a input stream from the private storage
			FileInputStream fis = YoActivity.getInstance().openFileInput(filePath);
			DataInputStream dis = new DataInputStream(fis);
			// and decode the raw data
			parseEntries(new BufferedReader(new InputStreamReader(dis)));
			// close the resources
			fis.close();
		} catch (Exception e) {
			Log.e(filePath, "[Exception] : " + e.getMessage());
		}
		return this;
	}
	
	/**
	 * Load a file from the SD card, and then decode it.
	 * Returns null if no SD card is available, else this instance;
	 * on a missing folder or a read error the values are cleared.
	 * @return
	 */
	protected final SaveFile loadExternal(){
		SaveFile result=this;
		try {
			// checking the availability of the file
			String state = Environment.getExternalStorageState();
			if(state.equals(Environment.MEDIA_REMOVED)){
				Log.e(filePath, "No SD card avaliable");
				return null;
			}
			//if SD card available, then we read from it 
			else{
				File sdCard = Environment.getExternalStorageDirectory();
				File targetDir = new File(sdCard.getPath() + "/Android/data/com.example.games/" + appFolder);
				if(targetDir.exists() == false){
					Log.e(filePath, "Path does not exist");
					clearAll();
					return this;
				}
				// create a read stream to the file
				FileReader inFile = new FileReader(targetDir+ "/" + this.filePath);
				parseEntries(new BufferedReader(inFile));
				// close the stream resource
				inFile.close();
			}
		}
		catch (FileNotFoundException e) {
			Log.e(filePath, "[Exception] : " + e.getMessage());
			clearAll();
		}
		catch (IOException e) {
			Log.e(filePath, "[Exception] : " + e.getMessage());
			clearAll();
		}
		catch(Exception e){
			Log.e(filePath, "[Exception] : " + e.getMessage());
			clearAll();
		}
		return result;
	}
	
	/**
	 * Registers this file with the save manager.
	 * @return
	 */
	public final SaveFile register(){
		SaveManager.getInstance().addEntry(this);
		return this;
	}
}
