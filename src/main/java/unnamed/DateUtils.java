package unnamed;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
	private static DateUtils instance = null;
	
	private DateUtils() {
		
	}
	
	/**
	 * Get the difference between a date and now
	 * @param datetype the Calendar field to return the diff in; seconds for any other field
	 * @param date1 the date
	 * @return the diff value, in the provided unit
	 */
	public static long addToDate(int datetype, String date1)
	{
		// Times may be written with ':' or ';'. Both become ';' to match the pattern, e.g.
		// HH:mm:ss becomes HH;mm;ss.
		String newDate1 = date1.replace(":", ";");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
		Calendar cal1 = Calendar.getInstance();
		long milliseconds1 = 0;
		try 
		{
		    Date d1 = sdf.parse(newDate1);
		    // Positive when the date is ahead of now. On a parse failure this stays 0, so every
		    // unit returns 0.
		    milliseconds1 = d1.getTime() - cal1.getTimeInMillis();
		} 
		catch (ParseException e) {}
		
		// calculate differences
		long result = milliseconds1/1000;
		
		// Integer division truncates toward zero. For example, 90 minutes ahead gives 1 for
		// HOUR_OF_DAY, 90 for MINUTE and 5400 for any other field, and 30 minutes past gives 0
		// hours.
		switch (datetype)
		{
			case Calendar.HOUR_OF_DAY: 
				result = milliseconds1 / (1000 * 60 * 60);
				break;
			case Calendar.MINUTE:
				result = milliseconds1 / (1000 * 60);
				break;
			case Calendar.SECOND:
				
				break;
			case Calendar.DAY_OF_YEAR:
				result = milliseconds1 / (1000 * 60 * 60 * 24);
				break;
		}
		
		return result;
	}

	public static DateUtils getInstance()
	{
		if (instance == null)
		{
			instance = new DateUtils();
		}
		
		return instance;
	}
	
	/**
	 * The first argument is passed to Calendar.add as the field and the second as the amount.
	 * Output uses ';' between time parts.
	 */
	public static String formatOffset(int p_Offset, int p_Field)
	{
		//YYYY-MM-DD HH:MI:SS
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
		Calendar calendar=Calendar.getInstance();
		
		calendar.add(p_Offset, p_Field);
		
		return sdf.format(calendar.getTime());
	}
	
	public static String addHours(String p_Date, int datetype, int pAmount)
	{
		// unescape the character
		String newDate1 = p_Date.replace(":", ";");
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
		Calendar cal1 = Calendar.getInstance();
		
		// If parsing fails, the current time is kept as the start.
		try 
		{
			Date d1 = sdf.parse(newDate1);
			cal1.setTime(d1);
			Log.e("Cal",String.format("now = %s", sdf.format(cal1.getTime())));
		}
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		
		// add the requested amount of the given field
		cal1.add(datetype, pAmount);
		
		return sdf.format(cal1.getTime());
	}
	/**
	 * True if the date parameter is expired
	 * @param p_Date
	 * @return
	 */
	public static boolean isExpired(String p_Date)
	{
		// An unparseable date leaves the difference at 0, so it counts as expired.
		String newDate1 = p_Date.replace(":", ";");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
		Calendar cal1 = Calendar.getInstance();
		long milliseconds1 = 0;
		try 
		{
		    Date d1 = sdf.parse(newDate1);
		    milliseconds1 = d1.getTime() - cal1.getTimeInMillis();
		} 
		catch (ParseException e) {}
		
		// expired once less than a whole second remains
		return milliseconds1 / 1000 <= 0;
	}
	
	/**
	 * True if p_Date2 is at least a second before p_Date1
	 * @param p_Date1
	 * @param p_Date2
	 * @return
	 */
	public static boolean isBefore(String p_Date1, String p_Date2)
	{
		// unescape the character
		String newDate1 = p_Date2.replace(":", ";");
		String newDate2 = p_Date1.replace(":", ";");
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH;mm;ss");
		long milliseconds1 = 0;
		try 
		{
		    Date d1 = sdf.parse(newDate1);
		    Date d2 = sdf.parse(newDate2);
		    
		    // Values between -999 and 999 ms truncate to 0 and give false. A parse failure gives
		    // false too.
		    milliseconds1 = d1.getTime() - d2.getTime();
		}
		catch (ParseException e) {}
		
		// true if the whole-second difference is below zero
		return milliseconds1 / 1000 < 0;
	}
}
