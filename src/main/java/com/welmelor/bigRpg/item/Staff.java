/*
 * Staff weapon with three attacks. Each one freezes the hero's attacking, records the attack kind
 * in magicType, sets an attack multiplier through setAtkPlus, then starts the hero's magic wave
 * through singMagic. For normal and air attacks, job 2 gets higher multipliers and shorter casts.
 * Both listeners are built with this staff; singListener goes on the wave modifier, and
 * atkStartListener is public for other code to use.
 */
package com.welmelor.bigRpg.item;

import com.welmelor.bigRpg.itemData.ItemData;

import unnamed.AtkStartListener;
import unnamed.SingListener;
import unnamed.jV;
import unnamed.jp;
import unnamed.jy;
import unnamed.jz;
import unnamed.me;

/**
 * 法杖類武器
 */
public class Staff extends Weapon
{
	public int magicType = 1; 	// 1:普通攻擊，2:右攻擊，3:空中攻擊
	me singListener = new SingListener(this);
	public me atkStartListener = new AtkStartListener(this);

	public Staff(ItemData iData, int iBagID, int iLevel)
	{
		super(iData, iBagID, iLevel);
	}

	private void singMagic(float iDuration)
	{
		if ( mHero != null)
		{
			// 魔法波
			jV magicWave = mHero.getMagicWave();
			// The right attack places the wave 150 to the right of the hero's x when facing right,
			// and otherwise 130 plus the wave width to the left. Other attack kinds place it 50
			// left of the hero.
			if (magicType == 2 )
			{
				if (mHero.getIsFaceRight() )
				{
					magicWave.setPosition(mHero.getX() + 150, magicWave.getY());
				}
				else
				{
					magicWave.setPosition(mHero.getX() - 130 - magicWave.getWidth(), magicWave.getY());
				}

				// Old modifiers are cleared and alpha set back to 1 before the new modifier pair
				// is registered with the cast duration.
				magicWave.clearEntityModifiers();
				magicWave.setAlpha(1);
				magicWave.registerEntityModifier(
						new jz
						(new jy(iDuration, 0, 2, 1, 1, singListener),
								new jp(0.5f, 1, 0)));

			}
			else
			{
				magicWave.setPosition( mHero.getX() - 50, magicWave.getY());
				magicWave.clearEntityModifiers();
				magicWave.setAlpha(1);
				magicWave.registerEntityModifier(
						new jz
						(new jy(iDuration, 0, 2, 1, 1, singListener),
								new jp(0.5f, 1, 0)));
			}
		}
	}
	
	@Override
	public void airAttack()
	{
		mHero.setIsAtkFreeze(true);
		magicType = 3;
		
		// Job 2 gets multiplier 0.3 with cast duration 0.2; other jobs get 0.21 with 0.4.
		if (  mHero.getJob() ==2 )
		{
			setAtkPlus(.3f);
			singMagic(.2f);
		}
		else
		{
			setAtkPlus(.21000001f);
			singMagic(.4f);
		}
	}

	public int getMagicType()
	{
		return magicType;
	}

	@Override
	public void normalAttack()
	{
		mHero.setIsAtkFreeze(true);
		magicType = 1;
		
		// Job 2 gets multiplier 1.5 with cast duration 0.5; other jobs get 1.05 with 1.
		if (  mHero.getJob() ==2 )
		{
			setAtkPlus(1.5f);
			singMagic(.5f);
		}
		else
		{
			setAtkPlus(1.05f);
			singMagic(1f);
		}
	}
	
	@Override
	public void rightAttack()
	{
		mHero.setIsAtkFreeze(true);
		magicType = 2;
		
		// Heaviest attack: multiplier 30 for job 2 and 21 for other jobs, with the same cast
		// duration of 5 for both.
		if (  mHero.getJob() ==2 )
		{
			setAtkPlus(30f);
			singMagic(5f);
		}
		else
		{
			setAtkPlus(21f);
			singMagic(5f);
		}
	}

}
