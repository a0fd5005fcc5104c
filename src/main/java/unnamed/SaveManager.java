package unnamed;

import com.welmelor.lib.YoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One registry of save files keyed by name. getFile, getTypedFile and getShareFile share the same
 * map, so the first call for a name decides the kind, extension and settings that every later call
 * for that name gets.
 */
public final class SaveManager
{
  private SaveFile saveFile;
  private HashMap entries;
  private ArrayList entryList;
  private String basePath;
  private static SaveManager instance;
  
  static
  {
    instance = null;
  }
  

  private SaveManager(String p_basePath)
  {
    this.entries = new HashMap();
    this.entryList = new ArrayList();
    this.basePath = p_basePath;
    
  }

  /**
   * Returns null until getInstance(String) has run once.
   */
  public static SaveManager getInstance()
  {
    return instance;
  }
  /**
   * Only the first call's base path is kept; later arguments are ignored once the instance exists.
   */
  public static SaveManager getInstance(String p_basePath)
  {
    if (instance == null)
    {
      instance = new SaveManager(p_basePath);
    }
    return instance;
  }

  /**
   * Lookup is by name alone, so the extension matters only when the file is first made. A later
   * call with another extension returns the file made first.
   */
  public final synchronized SaveFile getFile(String p_saveName, String p_fileExt)
  {
    SaveFile file = null;
    
    // see if the file exists
    if (this.entries.containsKey(p_saveName))
    {
      // if so just return
      file = (SaveFile)this.entries.get(p_saveName);
    }
    
    // otherwise create a new one
    else
    {
      file = new SaveFile(p_saveName, p_fileExt);
      this.entries.put(p_saveName, file);    
    }
    
    return file;
  }

  /**
   * Add a file entry to this SaveManager.
   * @param p_file The file to add
   */
  public final void addEntry(SaveFile p_file)
  {
    // entryList is kept apart from the name map. Files added here are not reached by commitAll or
    // backupAll, and adding the same file twice lists it twice.
    this.entryList.add(p_file);
  }

  /**
   * Get the known file of this name, or create and remember a new one.
   * 
   * @param p_saveName - name of the data file
   * @return the file for this name
   */
  public final synchronized SaveFile getFile(String p_saveName)
  {
    SaveFile file = null;
    
    String saveName = p_saveName;
    
    // see if the file exists
    if (this.entries.containsKey(saveName))
    {
      // if so just return
      file = (SaveFile)this.entries.get(saveName);
    }
    
    // otherwise create a new one
    else
    {
      file = new SaveFile(saveName);
      this.entries.put(saveName, file);    
    }
    
    return file;
  }
 
  /**
   * Set up the central ".ifo" file, keyed with the base path.
   */
  public final synchronized void initialize()
  {
    // The base path serves both as the entry name and as the key.
    saveFile = getFile(this.basePath, ".ifo");
    saveFile.withKey(this.basePath);
    saveFile.appFolder = "YoWallet";
    KeyStore.init();
  }
 
  /**
   * Create a new ".bak" file for the given name.
   */
  public final synchronized SaveFile createBackup(String p_saveName)
  {
    // The result is not put in the name map, so each call builds a new object and commitAll never
    // reaches it.
    return new SaveFile(p_saveName, ".bak");
  }

  /**
   * Run delete() on every file added with addEntry.
   */
  public final void deleteAll()
  {
    Iterator itr = this.entryList.iterator();

    while (itr.hasNext())
    {
      ((SaveFile)itr.next()).delete();
    }
  }

  /**
   * Get or create a plain file entry of the given name
   * @param p_fileName filename
   * @return the file for this name
   */
  public final synchronized SaveFile getTypedFile(String p_fileName)
  {
    SaveFile file = null;
    
    if (this.entries.containsKey(p_fileName))
    {
      file = (SaveFile)this.entries.get(p_fileName);
    }
    else
    {
      file = new PlainFile(p_fileName);
      this.entries.put(p_fileName, file);    
    }
    
    return file;
  }
 
  /**
   * Commits every file in the name map in HashMap order, which is unspecified.
   */
  public final synchronized void commitAll()
  {

    Iterator itr = this.entries.entrySet().iterator();
    while (itr.hasNext())
    {

      Map.Entry m = (Map.Entry)itr.next();
      SaveFile file = (SaveFile)m.getValue();

      file.commit(false);
    }

  }
  
  /**
   * Extension, key, salt and folder are set only when the name is first seen. An existing entry of
   * another kind is returned as is.
   */
  public final synchronized SaveFile getShareFile(String p_shareFileName)
  {
    SaveFile file = null;
    
    if (this.entries.containsKey(p_shareFileName))
    {
      file = (SaveFile)this.entries.get(p_shareFileName);
    }
    else
    {
      file = new SaveFile(p_shareFileName, ".shr").withKeyAndSalt("sharefileuserenc", YoActivity.androidId);
      file.appFolder = "Share";
      this.entries.put(p_shareFileName, file);    
    }
    
    return file;
  }

  /**
   * createBackup does not add to the map, so it does not change the map while this loop walks it.
   */
  public final synchronized void backupAll()
  {

    SaveFile backup = null;

    // output a backup for each file
    Iterator itr = this.entries.entrySet().iterator();

    while (itr.hasNext())
    {

      Map.Entry m = (Map.Entry)itr.next();
      SaveFile f = (SaveFile)m.getValue();

      backup = this.createBackup(f.saveName);

      // copy the file
      f.copyTo(backup, true);
      backup.save();
    }

  }
  
  /**
   * Lookup only: an unknown name gives null rather than a new file.
   */
  public final SaveFile findFile(String p_saveName)
  {
    // retrieve
    
    return (SaveFile)this.entries.get(p_saveName);
  }
  
  /**
   * Needs initialize() first, since saveFile is null until then.
   */
  public final synchronized void markInstalled()
  {    
    this.saveFile.putAndCommit("install","true");
  }
  
  public final synchronized void markCleared()
  {
    this.saveFile.putAndCommit("clear", "true");
  }

  public final String getBasePath()
  {
    return this.basePath;
  }
}
