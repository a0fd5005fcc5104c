/*
 * Runs the character creation screen, with a nickname field, three job buttons, five eye and five
 * color choices, confirm and back buttons, and a preview character. The preview is built from
 * hand, body and eye sprites, with a weapon held in the right hand. The chosen options live in
 * public fields (mJob, mEye, mColor, mNickName, mSave), and the button objects receive this scene.
 * updateAvatar queues an AvatarUpdater on the update thread to refresh the preview. loadScene
 * picks save slot h1 and a default name from the first device account; setSaveSlot can switch the
 * slot, and onExitScene saves whichever SaveData is current.
 */
package com.welmelor.bigRpg.scene;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.KeyEvent;

import com.welmelor.bigRpg.ItemManager;

import unnamed.AnimatedEntity;
import unnamed.AvatarUpdater;
import unnamed.BackButton;
import unnamed.BaseScene;
import unnamed.ColorButton;
import unnamed.ConfirmButton;
import unnamed.EditableText;
import unnamed.EyeButton;
import unnamed.ItemTagSprite;
import unnamed.JobArcherButton;
import unnamed.JobMagicianButton;
import unnamed.JobWarriorButton;
import unnamed.NickNameButton;
import unnamed.SaveData;
import unnamed.ButtonSprite;
import unnamed.Sprite;

public class NewCharScene extends BaseScene {

  /**
   * The indices match the buttons built in onEnterScene: 0 is warrior, 1 is magician and 2 is
   * archer.
   */
  public ItemTagSprite[]           mJobs     = new ItemTagSprite[3];
  /**
   * These three defaults are reset on every scene entry.
   */
  public int                       mJob      = 0;
  public int                       mEye      = 1;
  public int                       mColor    = 1;
  /**
   * Ranges 1..3; the default of 1 matches the h1 data loaded in loadScene.
   */
  public int                       mSaveSlot = 1;
  public String                    mPlayerAccount = "";
  public String                    mNickName = "";
  public EditableText              mJobDesc, mUserID;
  public SaveData                  mSave;
  public AnimatedEntity            mCharacterHolder;
  public Sprite                    mLeftHand, mRightHand, body, mEyeSprite, weapon, mEyeSelection, mColorSelection;

  public void loadScene() {
    mSave = mSaveManager.getSaveData("h1");
    // Only the first account of type "com.google" is used, keeping the part before '@'; with no
    // such account the name stays empty.
    Account[] accounts = AccountManager.get(mBaseActivity).getAccountsByType("com.google");
    if (accounts.length>0) {
      mPlayerAccount = accounts[0].name;
      mPlayerAccount = mPlayerAccount.split("@")[0];
    }
  }

  public void onEnterScene() {
    mEye      = 1;
    mColor    = 1;
    mJob      = 0;

    createNewTextureCreator_markUnload("createSceneTexture.xml")
      .addTexture("BG", 15)
      .addTiledTexture("Archer", 0, 1, 2).addTiledTexture("Magician", 1, 1, 2).addTiledTexture("Warrior", 2, 1, 2)
      .addTexture("Cr_Eye0", 9).addTexture("Cr_Eye1", 10).addTexture("Cr_Eye2", 11).addTexture("Cr_Eye3", 12).addTexture("Cr_Eye4", 13)
      .addTexture("Cr_Color0",  3).addTexture("Cr_Color1",  4).addTexture("Cr_Color2", 5).addTexture("Cr_Color3", 6).addTexture("Cr_Color4", 7)
      .addTexture("Selection", 14)
      .addTexture("Confirm", 8);

    Sprite bg = new Sprite(0, 0, getTexture("BG"));
    mScene.attachChild(bg);

    // Nickname input button
    ButtonSprite edittext_button = new NickNameButton(this, this, 70, 95, 256, 42, getTexture("Black"));
    mScene.attachChild(edittext_button);
    // The button is fully transparent, so it acts as an invisible touch area over the nickname
    // text.
    edittext_button.setAlpha(0);
    // The name is cut to at most 14 characters: a 20-character account name keeps its first 14,
    // and an empty one becomes "name".
    int nameLength = mPlayerAccount.length();
    if (nameLength > 14) {
      nameLength = 14;
    }
    mNickName = mPlayerAccount.substring(0, nameLength);
    if (mNickName.equals("")) {
      mNickName = "name";
    }
    mUserID = new EditableText(80, 100, getFont("White20"), mNickName, 15);
    mUserID.setColor(0, 0, 0);
    mScene.attachChild(mUserID);

    // Jobs
    mJobs[0] = new JobWarriorButton(this, this, 92 , 155, getTiledTexture("Warrior"));
    mScene.attachChild(mJobs[0]);
    mJobs[1] = new JobMagicianButton(this, this, 176, 155, getTiledTexture("Magician"));
    mScene.attachChild(mJobs[1]);
    mJobs[2] = new JobArcherButton(this, this, 260, 155, getTiledTexture("Archer"));
    mScene.attachChild(mJobs[2]);

    // Eyes
    for (int i=0 ; i<5 ; i++) {
      // Button i sits 88 px to the right of button i - 1 and uses texture Cr_Eye i, so its index
      // matches its image.
      EyeButton n = new EyeButton(this, this, 350 + 88*i, 200, getTexture("Cr_Eye"+i), i);
      mScene.attachChild(n);
    }

    // Colors
    for (int i=0 ; i<5 ; i++) {
      ColorButton c = new ColorButton(this, this, 350 + 88*i, 360, getTexture("Cr_Color"+i), i);
      mScene.attachChild(c);
    }

    // Confirm
    ConfirmButton confirm = new ConfirmButton(this, this,  40, 400, getTexture("Confirm"));
    mScene.attachChild(confirm);

    BackButton backButton = new BackButton(this, this, 752, 0, getTexture("Back"));
    mScene.attachChild(backButton);

    // Eyes, Colors Selection
    mEyeSelection   = new Sprite(349, 199, getTexture("Selection"));
    mScene.attachChild(mEyeSelection);
    mColorSelection = new Sprite(349, 359, getTexture("Selection"));
    mScene.attachChild(mColorSelection);

    // JobDesc
    mJobDesc = new EditableText(30, 290, getFont("White20"), "", 80);
    mScene.attachChild(mJobDesc);
    mJobDesc.setColor(0, 0, 0);

    // Character Holder
    mCharacterHolder = new AnimatedEntity(435, 90);
    mScene.attachChild(mCharacterHolder);

    // The preview parts are children of mCharacterHolder, so they move together and are positioned
    // relative to it.
    mLeftHand  = new Sprite(26, 17, getTexture("Hand1"));
    mCharacterHolder.attachChild(mLeftHand);
    body       = new Sprite(0,  0, getTexture("Body1"));
    mCharacterHolder.attachChild(body);
    mRightHand = new Sprite(-2, 17, getTexture("Hand1"));
    mCharacterHolder.attachChild(mRightHand);
    mEyeSprite = new Sprite(0,  0, getTexture("Eye1"));
    mCharacterHolder.attachChild(mEyeSprite);

    // The preview starts with the weapon texture of item "s1", attached to the right hand at an
    // offset of (-35, -40) so it follows that hand.
    String sword = ItemManager.getInstance().getWeaponTextureName("s1");
    weapon = new Sprite(0, 0, getTexture(sword));
    weapon.setPosition(-35, -40);
    mRightHand.attachChild(weapon);

    // Applies the reset eye, color and job to the freshly built preview.
    updateAvatar();
  }

  public void onExitScene() {
    unloadMarkedTexturePacks();
    // The save runs before cleanScene tears down the scene.
    mSave.save();
    cleanScene();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean ret = false;
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      playSound("SeClick");
      toScene("CharSelectScene");
      ret = true;
    }
    return ret;
  }

  /**
   * Loads the SaveData under the given name; "h1" maps to slot 1, "h2" to slot 2, and any other
   * name to slot 3.
   */
  public void setSaveSlot(String i) {
    mSave = mSaveManager.getSaveData(i);
    if (i.equals("h1")) {
      mSaveSlot = 1;
    } else if (i.equals("h2")) {
      mSaveSlot = 2;
    } else {
      mSaveSlot = 3;
    }
  }

  public void updateAvatar() {
    // The avatar change is not done here but queued to run on the update thread.
    mBaseActivity.runOnUpdateThread(new AvatarUpdater(this));
  }

}
