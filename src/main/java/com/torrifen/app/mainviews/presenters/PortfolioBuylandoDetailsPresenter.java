/*
 * Helpers for the owned-land details screen: they parse a timestamp, count the calendar months
 * from it to now, and build the matching "owned for" text.
 */
package com.torrifen.app.mainviews.presenters;

import android.content.Context;

import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.mainviews.PortfolioBuylandoDetailsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PortfolioBuylandoDetailsPresenter extends BasePresenter<PortfolioBuylandoDetailsView>
{

	public PortfolioBuylandoDetailsPresenter(PortfolioBuylandoDetailsView portfolioDetailsView)
	{
		super(portfolioDetailsView);
	}

	public Date getDateFromString(String dateInString)
	{
		// The pattern is parsed in the device's default time zone. An unparseable string is logged
		// and replaced by the current time, which then gives 0 months and the "less than a month"
		// text.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = formatter.parse(dateInString);
			return date;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new Date();
	}

	public int monthsBetween(Date date)
	{
		Date currentDate = new Date();
		Calendar start = new GregorianCalendar();
		start.setTime(date);

		Calendar end = new GregorianCalendar();
		end.setTime(currentDate);

		int diffYear = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
		// Only calendar month boundaries are counted and days are ignored. From 31 Jan to 1 Feb
		// gives 1, from 1 Jan to 30 Jan gives 0, and a date in the future gives a negative count.
		int monthDiff = diffYear * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
		return monthDiff;
	}

	public String setCounterString(int monthsOwned, Context context)
	{
		String landOwnedFor = "";
		if(monthsOwned == 0)
		{
			landOwnedFor = context.getString(R.string.land_owned_less_month);
		}

		if(monthsOwned == 1)
		{
			landOwnedFor = context.getString(R.string.land_owned_for_month);
		}

		// Values above 1 are formatted into the plural string. A negative count matches no branch
		// and returns an empty string.
		if(monthsOwned > 1) {
			landOwnedFor = Utilities.getString(R.string.land_owned_for_months, new Object[]{monthsOwned});
		}
		return landOwnedFor;
	}
}
