/*
 * Runs a hire screen that lists candidate heroes in six-row pages under two tabs, a locally
 * generated random list and a rank list, and opens a detail window for one row. Each list is held
 * as one string of '@'-separated records whose '!'-separated fields _updateItemList parses into
 * ListItem rows, computing a hire fee from hp and atk. Scene setup runs through EnterSceneTask on
 * the update thread. _updateRankList, _updateRandomPeopleList and _uploadPlayerInfo send requests
 * through the shared WebAccessorData, with an "o" operation parameter, only when loadScene found a
 * Google account name. The hire count and its reset date live in the "rut" save and are refreshed
 * by _checkCanBeHired.
 */
package com.welmelor.bigRpg.scene;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Log;
import android.view.KeyEvent;

import com.welmelor.bigRpg.Bag;
import com.welmelor.bigRpg.Hero;
import com.welmelor.bigRpg.HeroManager;
import com.welmelor.bigRpg.ItemManager;
import com.welmelor.bigRpg.Values;
import com.welmelor.bigRpg.WebAccessor;
import com.welmelor.bigRpg.item.Acc;
import com.welmelor.bigRpg.item.Armor;
import com.welmelor.bigRpg.item.Weapon;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.message.BasicNameValuePair;

import unnamed.EnterSceneTask;
import unnamed.UploadServerCallback;
import unnamed.UploadPlayerInfoCallback;
import unnamed.ModPtCallback;
import unnamed.RandomTag;
import unnamed.RankTag;
import unnamed.HireTag;
import unnamed.ArrowUp;
import unnamed.ArrowDown;
import unnamed.HireWindowBackButton;
import unnamed.HireButton;
import unnamed.ShowHireWindowTask;
import unnamed.NotifyBackButton;
import unnamed.RandomServerCallback;
import unnamed.RandomListCallback;
import unnamed.RankServerCallback;
import unnamed.RankListCallback;
import unnamed.ListItem;
import unnamed.BaseScene;
import unnamed.ItemTagSprite;
import unnamed.WebAccessorData;
import unnamed.ExpCounter;
import unnamed.SaveData;
import unnamed.SaveManager;
import unnamed.GameCalendar;
import unnamed.ButtonSprite;
import unnamed.Menu;
import unnamed.MenuCallback;
import unnamed.ColorText;
import unnamed.Sprite;
import unnamed.GoldIndicatorSprite;
import unnamed.AnimatedEntity;
import unnamed.RandomUtil;

public class HireScene extends BaseScene {
	
	public HeroManager mHeroMgr = HeroManager.getInstance();
	/**
	 * 0:Random
	 * 1:Rank
	 */
	public ItemTagSprite[] mMenuTags = new ItemTagSprite[2];
	public Sprite mHireWindow;
	Sprite mNotifyWindow;
	public ColorText mHWPt,mHWLv,mHWHp,mHWFee,mHWAtk,mHWDef,mHWWeapon,mHWArmor,mHWAcc;
	ColorText mNWText;
	public ColorText mPtText,mHpText,mAtkText,mDefText,mLvText,mGoldText,mPageText,mHireWindowIdText;
	public AnimatedEntity mAvatarHolder;
	public Hero mHero;
	public ListItem mSelectedItem;
	/**
	 * Fixed pool of six rows reused for every page; _updateItemList fills them from the current
	 * list string and deactivates the rest.
	 */
	ListItem[] mListItems = new ListItem[6];
	/**
	 * Raw list strings for the two tabs, records split by '@' and fields by '!'; the string "null"
	 * is treated as no data.
	 */
	public String mRandomPeopleList,mRankList;
	public GoldIndicatorSprite mHireJob;
	/**
	 * Selects which list _updateItemList reads: 0 for mRandomPeopleList, 1 for mRankList; any
	 * other value parses an empty string and clears every row.
	 */
	public int mCurrentTag = 0;
	/**
	 * Zero-based page index; the page label shows it plus one, and each page starts at record
	 * mCurrentPage * 6.
	 */
	public int mCurrentPage = 0;
	ButtonSprite mUpArrow,mDownArrow;
	public ButtonSprite mHireBtn;
	public SaveData mMissionSave = SaveManager.getInstance().getSave("mission");
	/**
	 * Holds the date written by _uploadPlayerInfo under "up", the hire reset date "hday" and the
	 * hire count "hc".
	 */
	public SaveData mDateSave = SaveManager.getInstance().getSave("rut");
	/**
	 * Only its "tempPt" value is read here, sent as the pt parameter of the MODPT request.
	 */
	public SaveData mPtSave = SaveManager.getInstance().getSave("temp");
	WebAccessorData accessor = WebAccessor.getInstance().getAccessor();
	public GameCalendar mCalendar = GameCalendar.getInstance();
	/**
	 * Uids marked as hired; _updateItemList flags rows whose uid is in it, and onExitScene empties
	 * it.
	 */
	public ArrayList mHiredNameList = new ArrayList();
	public Bag mBag = Bag.getInstance();
	/**
	 * Stays empty when no Google account exists; the rank, random and upload methods test it
	 * before contacting the server.
	 */
	public String mPlayerAccount = "";
	public ExpCounter mHiredCount = new ExpCounter(0);
	public boolean mCanBeHired = true;
	public ItemManager mItemMgr = ItemManager.getInstance();
	
	
	@Override
	public void loadScene() {
		mScene.setTouchEnabled(true);

		// Keeps the part of the first Google account's name before '@'; with no accounts
		// mPlayerAccount stays empty.
		AccountManager am = AccountManager.get(mBaseActivity);
		Account[] accounts = am.getAccountsByType("com.google");

		if(accounts.length > 0){
			mPlayerAccount = accounts[0].name.split("@")[0];
		}
	}

	@Override
	public void onEnterScene() {
		mBaseActivity.runOnUpdateThread(new EnterSceneTask(this));
	}

	@Override
	public void onExitScene() {
		unloadMarkedTexturePacks();
		
		// Tag and arrow references are dropped so the next entry rebuilds them; the mission save
		// is written and the hired list emptied, so hired markers do not carry over to the next
		// visit.
		for(int i = 0;i<mMenuTags.length;i++){
			mMenuTags[i] = null;
		}
		mUpArrow = mDownArrow = null;
		
		mMissionSave.save();
		
		
		mHiredNameList.clear();
		
		cleanScene();
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Key code 4 is Android's back key; only the down action is handled, and true is returned
		// to consume it after switching to TitleScene.
		if (pKeyCode == 4
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {

			playSound("SeClick");
			toScene("TitleScene");

			return true;
		}

		return false;
	}
	
	public final void _updateRankList(){
		Log.e(mTAG,"Check server!");
		if(!mPlayerAccount.equals(""))
		accessor.a(new RankListCallback(this), new BasicNameValuePair("o", "RANK"));
	}
	
	public final void _updateRandomPeopleList(){
		Log.e(mTAG,"Check server!");
		// Sends RAND with the player's uid; nothing is sent without an account name.
		if(!mPlayerAccount.equals(""))
		accessor.a(new RandomListCallback(this), new BasicNameValuePair("o", "RAND"),new BasicNameValuePair("uid",mPlayerAccount));
	}
	
	public final void _uploadPlayerInfo(){
		Log.e(mTAG,"Check server!");
		// The upload date is stored before the account check, so it is recorded even when no
		// request is sent.
		mDateSave.setString("up", mCalendar.getOffsetDate(11, 1));

		if(!mPlayerAccount.equals("")){
			// Appearance is sent as color and eye joined by '_', the same "a_b" form the AI list
			// uses for its looking field.
			String hColor = HeroManager.getInstance().getCurrentSaveSlot().getString("color");
			String hEye = HeroManager.getInstance().getCurrentSaveSlot().getString("eye");
			// Sends UP with the HTML-encoded hero name, level, totals, job, looking and equipment
			// string; a MODPT request with the stored tempPt value follows.
			accessor.a(new UploadPlayerInfoCallback(this),new BasicNameValuePair("o","UP"),new BasicNameValuePair("uid",mPlayerAccount),new BasicNameValuePair("name",_encodeHTML(mHero.getID())),new BasicNameValuePair("lv",String.valueOf(mHero.getLevel())),new BasicNameValuePair("hp",String.valueOf(mHero.getTotalHp())),new BasicNameValuePair("atk",String.valueOf(mHero.getTotalAtkForView())),new BasicNameValuePair("def",String.valueOf(mHero.getTotalDef())),new BasicNameValuePair("job",String.valueOf(mHero.getJob())),new BasicNameValuePair("looking",hColor + "_" + hEye),new BasicNameValuePair("equip",mHero.getEquipmentString()));
			// modify pt
			accessor.a(new ModPtCallback(this),new BasicNameValuePair("o","MODPT"),new BasicNameValuePair("pt",String.valueOf(mPtSave.getInt("tempPt"))),new BasicNameValuePair("uid",mPlayerAccount));
		}
	}
	
	/**
	 * Replaces '<', '"', '>' and every char above 0x7F with a decimal reference. For example, '<'
	 * becomes "&#60;" and 'é' becomes "&#233;". It works per UTF-16 unit, so a surrogate pair
	 * becomes two references.
	 */
	private String _encodeHTML(String pStr) {	 
	    StringBuffer output = new StringBuffer();	 
	    for (int i = 0; i < pStr.length(); i++) {
	        char ch = pStr.charAt(i);
	        if (ch <= 0x7F) {
	            switch (ch) {
	            case '<':
	            case '"':
	            case '>':
	                output.append( "&#" + ((int) ch) + ";" );
	                break;
	            default:
	                output.append(ch);
	            }
	        } else
	            output.append("&#" + ((int)ch) + ";");
	    }
	    return output.toString();
	}
	
	public final void _getRandomPeopleList(String pList){
		// Stores the list and redraws rows at once, so mCurrentTag must already name the tab this
		// list belongs to.
		mRandomPeopleList = pList;
		_updateItemList();
	}
	
	public final void _getRankList(String pList){
		mRankList = pList;
		_updateItemList();
	}
	
	
	
	public final void _updateItemList(){
		String list = "";
		
		switch(mCurrentTag){
		case 0:list = mRandomPeopleList;break;
		case 1:list = mRankList;break;
		}
		
		// A null or "null" list leaves the rows as they were; nothing is cleared in that case.
		if(list != null)
		if(!list.equals("null")){
			// String.split drops trailing empty strings, so a list ending in '@' gives no extra
			// empty record.
			String[] stringPeople = list.split("@");
			// Page p covers records p*6 through p*6+5; for page 1 that is indices 6 to 11.
			int offset = mCurrentPage * mListItems.length;
			int listCT = 0;
			for(int i=offset;i<mCurrentPage * mListItems.length + mListItems.length;i++){
				// Running past the last record stops the loop; rows not filled are cleared below.
				if(i < stringPeople.length){
				String strPerson = stringPeople[i];
				if (listCT < mListItems.length) {
					// Empty records are skipped without using a row, so they shorten the page
					// instead of leaving a gap.
					if(!strPerson.equals("")){

						try {
							// Fields: id, uid, name, job, level, hp, atk, def, looking, equip. A
							// record with fewer than ten fields or a non-numeric number field
							// throws, and the catch below skips it without taking a row.
							String[] detail = strPerson.split("!");

							int id = Integer.valueOf(detail[0]);
							String uid = detail[1];
							String heroName = detail[2];
							int hJob = Integer.valueOf(detail[3]);
							int hLevel = Integer.valueOf(detail[4]);
							int hHp = Integer.valueOf(detail[5]);
							int hAtk = Integer.valueOf(detail[6]);
							int hDef = Integer.valueOf(detail[7]);
							String looking = detail[8];
							String equip = detail[9];

							// The fee sums an hp part and an atk part, each scaled within a band
							// by integer division. Example: hp 100 is in the under-140 band,
							// 900*100/140 = 642; atk 50 is in the under-90 band, 400*50/90 = 222;
							// fee 864.
							int hireFee = 0;

							if (hHp < 38) {
								hireFee += 220 * hHp / 38;
							} else if (hHp < 85) {
								hireFee += 400 * hHp / 85;
							} else if (hHp < 140) {
								hireFee += 900 * hHp / 140;
							} else if (hHp < 204) {
								hireFee += 1600 * hHp / 204;
							} else {
								// From 204 up the hp part is 3000*hp/365, so hp 365 gives exactly
								// 3000.
								hireFee += 3000 * hHp / 365;
							}

							if (hAtk < 37) {
								hireFee += 220 * hAtk / 37;
							} else if (hAtk < 90) {
								hireFee += 400 * hAtk / 90;
							} else if (hAtk < 165) {
								hireFee += 900 * hAtk / 165;
							} else if (hAtk < 294) {
								hireFee += 1600 * hAtk / 294;
							} else {
								hireFee += 3000 * hAtk / 489;
							}


							// setData takes job, name, fee and id; setName then receives the uid,
							// the same key checked against mHiredNameList.
							mListItems[listCT].setData(hJob,
									heroName, hireFee, id);
							mListItems[listCT].setStats(id, hLevel, hHp, hAtk,
									hDef, looking, equip);
							mListItems[listCT].setName(uid);
							
							// Linear scan by uid; the raw list holds Strings, cast on read.
							Iterator iter = mHiredNameList.iterator();
							boolean hired = false;
							while(iter.hasNext()){
								if (((String) iter.next()).equals(uid)) {
									hired = true;
									break;
								}
							}

							mListItems[listCT].setHired(hired);

							mListItems[listCT].setActive(true);
							listCT++;

						} catch (Exception e) {
						}

					}
					
				} else {
					break;

				}
				}else{
				
					break;
				}
			}
			// Every row past the last filled one gets the empty data (-1, "", -1, -1), is marked
			// not hired and is deactivated.
			for(;listCT < mListItems.length;listCT++){

				mListItems[listCT].setData(-1, "", -1, -1);
				mListItems[listCT].setHired(false);
				mListItems[listCT].setActive(false);
			}
		}
	}
	
	public final void _updatePage(){
		
		// Always returns to the first page before redrawing; it never moves to another page.
		mCurrentPage = 0;
		mPageText.setText(String.valueOf(mCurrentPage + 1));
		_updateItemList();
	}
	
	public final void _showHireWindow() {
		// The window contents are queued for ShowHireWindowTask on the update thread, and the menu
		// is shown right after.
		mBaseActivity.runOnUpdateThread(new ShowHireWindowTask(this));
		showMenu("HireWindow");

	}
	
	public final void _createMenuTag(){

		// Job icon of hero 0, its tile index set to that hero's job.
		GoldIndicatorSprite jobIcon = new GoldIndicatorSprite(25, 120, getTiledTexture("JobIcon").deepCopy());
		mScene.attachChild(jobIcon);
		jobIcon.setCurrentTileIndex(mHeroMgr.getHero(0).getJob());
		ColorText hText1 = new ColorText(40, 15, "White20", getRString(2131034321));
		ColorText hText2 = new ColorText(40, 8, "White20", getRString(2131034322));
		// Each tag receives its own label and the other tag's label, in swapped order, but
		// attaches only its own; both labels are set black.
		mMenuTags[0] = new RandomTag(this, this, 378, 10, getTiledTexture("RandomTag").deepCopy(),hText1,hText2);
		mMenuTags[0].attachChild(hText1);
		hText1.setColor(0,0,0);
		mMenuTags[1] = new RankTag(this, this, 562, 10, getTiledTexture("RandomTag").deepCopy(),hText2,hText1);
		mMenuTags[1].attachChild(hText2);
		hText2.setColor(0,0,0);
		// HireTag at x 200 uses tile 1 of the tag texture and is attached directly to the scene,
		// not stored in mMenuTags.
		ItemTagSprite moneyTag = new HireTag(this,this,200,10,getTiledTexture("RandomTag").deepCopy());
		moneyTag.setCurrentTileIndex(1);
		mScene.attachChild(moneyTag);
		ColorText moneyText = new ColorText(40, 8, "White20", getRString(2131034229));
		moneyTag.attachChild(moneyText);
		moneyText.setColor(0, 0, 0);
		for(int i=0;i<mMenuTags.length;i++){
			mScene.attachChild(mMenuTags[i]);
		}
	}

	public final void _createList(){
		for(int i = 0;i<mListItems.length;i++){
			// Rows are stacked 50 pixels apart from y 135, so the six rows start at y 135, 185,
			// ..., 385; each begins empty and inactive.
			mListItems[i] = new ListItem(this, this, 230, 50 * i + 135, getTexture("ListItem"));
			mListItems[i].setData(-1, "", -1, -1);
			mListItems[i].setActive(false);
			mScene.attachChild(mListItems[i]);
		}
	}
	
	public final void _createArrow(){
		mUpArrow = new ArrowUp(this,this,715,110,getTexture("Arrow"));
		mScene.attachChild(mUpArrow);
		// The down arrow uses a deep copy of the arrow texture, flipped vertically.
		mDownArrow = new ArrowDown(this,this,715,325,getTexture("Arrow").deepCopy());
		mDownArrow.setFlippedVertical(true);
		mScene.attachChild(mDownArrow);
		
		// Starts at "1", matching mCurrentPage 0 plus one.
		mPageText = new ColorText(725,260,"White30","1",2);
		mPageText.setColor(0,0,0);
		mScene.attachChild(mPageText);
		
	}
	
	public final void _createHireWindow() {
		mHireWindow = new Sprite(0,0,getTexture("HireWindow"));
		
		Sprite bg = new Sprite(0,0,800,480,getTexture("Black"));
		// Centers the window on an 800x480 screen: x = 400 - width/2, y = 240 - height/2.
		mHireWindow.setPosition(400 - mHireWindow.getWidth() / 2, 240 - mHireWindow.getHeight() /2);
		// The callback holds a full-screen black sprite and the window; the menu is registered as
		// "HireWindow", the name _showHireWindow passes to showMenu.
		MenuCallback mcb = new MenuCallback(this);
		mcb.background = bg;
		mcb.window = mHireWindow;
		Menu menu = createMenu("HireWindow", mcb);
		mHireJob = new GoldIndicatorSprite(60,75, getTiledTexture("JobIcon"));
		mHireWindow.attachChild(mHireJob);
		mHireWindowIdText = new ColorText(25,30,"White20","id",18);
		mHireWindow.attachChild(mHireWindowIdText);
		mHireWindowIdText.setColor(0, 0, 0);
		ButtonSprite bs1 = new HireWindowBackButton(this, menu, 178, 5, getTexture("Back"));
		mHireWindow.attachChild(bs1);
		mHireBtn = new HireButton(this, menu, 13, 387, getTexture("HireBtn"));
		mHireWindow.attachChild(mHireBtn);
		ColorText hText = new ColorText(0,0,"White20",getRString(2131034318));
		mHireBtn.attachChild(hText);
		// The hire label is centered horizontally on the button, 5 pixels from its top.
		hText.setPosition((mHireBtn.getWidth() - hText.getWidth()) / 2, 5);
		hText.setColor(0,0,0);
		
		// pt
		mHWPt = new ColorText(33,10,"White20","Pt : ",10);
		mHWPt.setColor(0, 0, 0);
		mHireWindow.attachChild(mHWPt);
		
		// Stats
		mHWLv = new ColorText(33,165,"White20","Lv : ",10);
		// Stat labels are stacked 25 pixels apart from Lv at y 165 to Fee at y 265, followed by
		// the equipment heading and three equipment lines from y 290 to 365.
		mHWLv.setColor(0, 0, 0);
		mHireWindow.attachChild(mHWLv);
		
		
		mHWHp = new ColorText(33,190,"White20","Hp : ",10);
		mHWHp.setColor(0, 0, 0);
		mHireWindow.attachChild(mHWHp);
		
		
		mHWAtk = new ColorText(33,215,"White20","Atk : ",10);
		mHWAtk.setColor(0, 0, 0);
		mHireWindow.attachChild(mHWAtk);
		
		
		mHWDef = new ColorText(33,240,"White20","Def : ",10);
		mHWDef.setColor(0, 0, 0);
		mHireWindow.attachChild(mHWDef);
		
		mHWFee = new ColorText(33,265,"White20","Fee : ",15);
		mHWFee.setColor(0, 0, 0);
		mHireWindow.attachChild(mHWFee);
		
		ColorText hTEquip = new ColorText(33,290,"White20",getRString(2131034320));
		hTEquip.setColor(0, 0, 0);
		mHireWindow.attachChild(hTEquip);
		
		// equipment
		mHWWeapon = new ColorText(33,315,"White20","Weapon",20);
		mHWWeapon.setColor(0, 0, 0);
		mHireWindow.attachChild(mHWWeapon);
		
		mHWArmor = new ColorText(33,340,"White20","Armor",20);
		mHWArmor.setColor(0, 0, 0);
		mHireWindow.attachChild(mHWArmor);
		
		mHWAcc = new ColorText(33,365,"White20","",20);
		mHWAcc.setColor(0, 0, 0);
		mHireWindow.attachChild(mHWAcc);
	}
	
	public final void _updateGoldText(){
		// A string resource followed by " : " and the bag's current gold.
		mGoldText.setText(getRString(2131034274)+" : "+ mBag.getGold());
	}
	
	public final void _createNotifyWindow(){
		mNotifyWindow = new Sprite(0,0,getTexture("Window"));
		
		Sprite bg = new Sprite(0,0,800,480,getTexture("Black"));
		// Centered like the hire window and registered as "NotifyWindow", which _showNotifyWindow
		// opens.
		mNotifyWindow.setPosition(400 - mNotifyWindow.getWidth() / 2, 240 - mNotifyWindow.getHeight() /2);
		MenuCallback mcb = new MenuCallback(this);
		mcb.background = bg;
		mcb.window = mNotifyWindow;
		Menu menu = createMenu("NotifyWindow", mcb);
		ButtonSprite bs1 = new NotifyBackButton(this, menu, 340, 5, getTexture("Back"));
		mNotifyWindow.attachChild(bs1);
		
		mNWText = new ColorText(0,0,"White20","",40);
		mNotifyWindow.attachChild(mNWText);
		mNWText.setColor(0, 0, 0);
	}
	
	public final void _showNotifyWindow(int daysRemained) {
		// The text is set first because centering uses its new width; it is placed 100 pixels
		// down.
		mNWText.setText(getRString(2131034319)+" "+daysRemained+" "+getRString(2131034274));
		mNWText.setPosition((mNotifyWindow.getWidth() - mNWText.getWidth()) / 2, 100);
		showMenu("NotifyWindow");

	}
	
	public final void _checkCanBeHired(){
		// The stored string "null" counts as no reset date yet; then hiring is allowed and the
		// saved count is not loaded.
		String hD = mDateSave.getString("hday");
		if (!hD.equals("null")) {
			
			// Once the reset date passes, the count goes to zero in both the save and mHiredCount
			// and a new reset date is stored; otherwise the counter is reloaded from "hc". This
			// method only ever sets mCanBeHired to true.
			if(mCalendar.isExpired(hD)){
				mCanBeHired = true;
				mDateSave.setInt("hc", 0);
				mHiredCount.set(0);
				mDateSave.setString("hday", mCalendar.getOffsetDate(11, 16));
			}else{
				mHiredCount.set(mDateSave.getInt("hc"));
			}
		} else {

			mCanBeHired = true;
		}
	}
	
	public final void _clickOnRankTag(){
		// Loads a fixed one-record string through _getRankList, then resets to page one; its
		// numeric fields are all 0, so the fee works out to 220*0/38 + 220*0/37 = 0.
		mCurrentTag = 1;
		_disableList();
		_getRankList("0!Repairing!Repairing!0!0!0!0!0!1_1!null_null_null@");
		_updatePage();
	}
	
	private void _checkUpdateRankList(){
		_getRankList("0!Repairing!Repairing!0!0!0!0!0!1_1!null_null_null@");
	}
	
	private void _checkUploadPlayerInfo(){
	}
	
	/**
	 * GCT request with the player uid; _checkRankServer and _checkRandomServer send the same
	 * request and differ only in the callback that handles the reply.
	 */
	private void _checkUploadServer(){
		accessor.a(new UploadServerCallback(this),new BasicNameValuePair("o", "GCT"),new BasicNameValuePair("uid",mPlayerAccount));
	}
	
	private void _checkRankServer(){
		accessor.a(new RankServerCallback(this),new BasicNameValuePair("o", "GCT"),new BasicNameValuePair("uid",mPlayerAccount));
	}
	
	private void _checkRandomServer(){
		accessor.a(new RandomServerCallback(this),new BasicNameValuePair("o", "GCT"),new BasicNameValuePair("uid",mPlayerAccount));
	}
	
	public final void _clickOnRandomTag(){
		// Rows are cleared first, then a freshly generated AI list replaces the previous one, so
		// each click rerolls the candidates; the page goes back to 1.
		mCurrentTag = 0;
		_disableList();
		_checkUpdateRandomPeopleList();
		mCurrentPage = 0;
		mPageText.setText(String.valueOf(mCurrentPage + 1));
		_updateItemList();
		_updatePage();
	}
	
	public final void _checkUpdateRandomPeopleList(){
		_getRandomPeopleList(_createAIList());
	}
	
	private String _createAIList(){
		String list = "";
		String defEquip = "";
		// Builds 60 records; i/9 picks the tier, so i 0-8 are tier 0, 9-17 tier 1, up to 45-53
		// tier 5, and 54-59 fall to the default tier with levels 35 to 65.
		for(int i = 0;i<60;i++){
			String hid = "ai" + i;
			String hN = "AI " + i;
			
			// One random value picks both the weapon letter (s, b or t) and the job field written
			// into the record.
			int randomEquipCode = RandomUtil.random(0, 2);
			String looking = RandomUtil.random(1, 5) + "_" + RandomUtil.random(1, 5);
			
			int lv = 0;
			int eW = 0;
			int eA = 0;
			int eAcc = 0;
			int weaponId = 0;
			int armorId = 0;
			int accId = 0;

			int randomLevel = i/9;			
			switch (randomLevel) {
			case 0:lv = RandomUtil.random(1, 3);eW = RandomUtil.random(0, 4);weaponId = RandomUtil.random(1, 2);eA = RandomUtil.random(0, 4);armorId = RandomUtil.random(1, 5);eAcc = RandomUtil.random(0, 4);accId = RandomUtil.random(1, 2);break;
			case 1:lv = RandomUtil.random(4, 8);eW = RandomUtil.random(5, 8);eA = RandomUtil.random(5, 8);eAcc = RandomUtil.random(5, 8);weaponId = RandomUtil.random(1, 4);armorId = RandomUtil.random(1, 10);accId = RandomUtil.random(1, 4);break;
			case 2:lv = RandomUtil.random(9, 13);eW = RandomUtil.random(9, 12);eA = RandomUtil.random(9, 12);eAcc = RandomUtil.random(9, 12);weaponId = RandomUtil.random(1, 6);armorId = RandomUtil.random(1, 15);accId = RandomUtil.random(1, 6);break;
			case 3:lv = RandomUtil.random(13, 17);eW = RandomUtil.random(13, 16);eA = RandomUtil.random(13, 16);eAcc = RandomUtil.random(13, 16);weaponId = RandomUtil.random(1, 8);armorId = RandomUtil.random(1, 20);accId = RandomUtil.random(1, 8);break;
			case 4:lv = RandomUtil.random(17, 23);eW = RandomUtil.random(17, 20);eA = RandomUtil.random(17, 20);eAcc = RandomUtil.random(17, 20);weaponId = RandomUtil.random(1, 10);armorId = RandomUtil.random(1, 25);accId = RandomUtil.random(1, 10);break;
			case 5:lv = RandomUtil.random(23, 30);eW = RandomUtil.random(21, 26);eA = RandomUtil.random(21, 26);eAcc = RandomUtil.random(21, 26);weaponId = RandomUtil.random(1, 11);armorId = RandomUtil.random(1, 32);accId = RandomUtil.random(1, 10);break;
			default:lv = RandomUtil.random(35, 65);eW = RandomUtil.random(27, 32);eA = RandomUtil.random(27, 32);eAcc = RandomUtil.random(27, 32);weaponId = RandomUtil.random(1, 11);armorId = RandomUtil.random(1, 32);accId = RandomUtil.random(1, 10);break;
			}
			
			String weaponCode = "";
			
			switch (randomEquipCode) {
			case 0:weaponCode = "s"+weaponId+"+"+eW;break;
			case 1:weaponCode = "b"+weaponId+"+"+eW;break;
			case 2:weaponCode = "t"+weaponId+"+"+eW;break;

			default:break;
			}
			
			String armorCode = "a"+armorId+"+"+eA;
			String accCode = "c"+accId+"+"+eAcc;
			
			
			
			// Form is weapon_armor_acc, each a letter, an id, '+', and a bonus, for example
			// "b3+5_a7+6_c2+8" in tier 1.
			defEquip = weaponCode +"_"+ armorCode +"_"+accCode;
			
			// Item objects are looked up from these codes so their values can be added to the
			// stats.
			Weapon wC = mItemMgr.getWeapon(weaponCode);
			Armor aC = mItemMgr.getArmor(armorCode);
			Acc accC = mItemMgr.getAccessory(accCode);
			
			// Hp adds the accessory's value, atk the weapon's and def the armor's, on top of the
			// base value plus the per-level gain times lv.
			int hHp = Values.InitHeroAttribute.HP.getValue() + (Values.LevelUp.HP.getValue() * lv) + accC.getValue(); 
			int hAtk = Values.InitHeroAttribute.ATK.getValue() + (Values.LevelUp.ATK.getValue() * lv) + wC.getValue();
			int hDef = Values.InitHeroAttribute.DEF.getValue() + (Values.LevelUp.DEF.getValue() * lv) + aC.getValue();
			// Id is always 0 and uid is "ai" plus the index, so each generated hero has a distinct
			// uid for the hired check.
			list += 0 + "!" + hid + "!" + hN + "!" + randomEquipCode + "!" + lv + "!" + hHp + "!" + hAtk + "!" + hDef + "!" + looking + "!" + defEquip + "@";
		}

		return list;
	}
	
	private void _disableList(){
		// Unlike the cleanup in _updateItemList, this leaves each row's hired flag untouched.
		for(int i = 0;i<mListItems.length;i++){
			mListItems[i].setData(-1, "", -1, -1);
			mListItems[i].setActive(false);
		}
	}
}
