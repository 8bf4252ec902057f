/*
 * Static helpers used across the app: number, currency, percent and time formatting, placeholder
 * filling and capitalization, screen metrics, network and keyboard checks, and opening the store
 * page. init must run once with a Context before the metric and currency helpers, because it fills
 * density, width, height and the money sign that dp, parseCurrency and formatCurrency read. The
 * locale-aware wrappers ask AppController for the locale on each call and pass it to the
 * package-level parse and format methods. Several helpers return 0, null, an empty string or a
 * default on bad input instead of throwing, while getApiKey throws when its asset can't be read.
 */
package com.torrifen.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.StringRes;

import com.mill.coders.purchases.payments.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Instant;

public class Utilities
{
	/**
	 * Keys are the values at which each suffix starts; a NavigableMap lets floorEntry find the
	 * largest threshold not above a value in one lookup.
	 */
	private static final NavigableMap<Long, String> suffixes = new TreeMap<Long, String>();
	static
	{
		suffixes.put(1_000L, "k");
		suffixes.put(1_000_000L, "M");
		suffixes.put(1_000_000_000L, "B");
		suffixes.put(1_000_000_000_000L, "T");
		suffixes.put(1_000_000_000_000_000L, "P");
		suffixes.put(1_000_000_000_000_000_000L, "E");
	}

	/**
	 * Shortens a value to at most three significant digits plus a suffix, and keeps one decimal
	 * only when the whole part is one digit. Example 1234: the floor entry is 1000/k, the divisor
	 * is 100 and truncated is 12; 1.2 differs from 1, so the result is 1.2k. 123456 gives
	 * truncated 1234, which is not below 100, so 123k. 1000 gives 10, so 1k with no decimal.
	 */
	public static String FormatLongValue(long value)
	{
		//Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
		if (value == Long.MIN_VALUE) return FormatLongValue(Long.MIN_VALUE + 1);
		// Negative values are formatted as their magnitude with a leading minus, so -1500 gives
		// -1.5k.
		if (value < 0) return "-" + FormatLongValue(-value);
		// Below 1000 there is no floor entry, so returning here also keeps e from being null.
		if (value < 1000) return Long.toString(value); //deal with easy case

		Map.Entry<Long, String> e = suffixes.floorEntry(value);
		Long divideBy = e.getKey();
		String suffix = e.getValue();

		// Dividing by a tenth of the threshold keeps one extra digit, so the last digit of
		// truncated is the first decimal. Later digits are dropped, not rounded: 1999 gives 19,
		// shown as 1.9k.
		long truncated = value / (divideBy / 10); //the number part of the output times 10
		// Integer division truncated / 10 is compared with the double quotient, so this is true
		// only for a one-digit whole part with a non-zero tenths digit.
		boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
		return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
	}

	public static final String PERCENT_SIGN = "%";

	/**
	 * Screen width in pixels, copied from display metrics by init; 0 until then.
	 */
	public static int width;

	/**
	 * Screen height in pixels, copied from display metrics by init; 0 until then.
	 */
	public static int height;

	/**
	 * Read from the money_sign string resource in init; parseCurrency and formatCurrency rely on
	 * it being set first.
	 */
	private static String MONEY_SIGN;

	/**
	 * Parses an RFC 3339 timestamp through Joda's Instant and converts it to a java.util.Date. Any
	 * exception while parsing yields null, so callers must check the result.
	 */
	public static Date Rfc3339ToDate(String rfc)
	{
		try
		{
			Instant instant = Instant.parse(rfc);
			DateTime dateTime = instant.toDateTime();
			return dateTime.toDate();
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	/**
	 * Turns a two-letter country code into a flag emoji by mapping each letter to its Unicode
	 * regional indicator symbol, counted from U+1F1E6 for A. Example "us": U is 0x55 and 0x55 -
	 * 0x41 = 20, giving U+1F1FA; S gives U+1F1F8; the pair renders as one flag. Null returns an
	 * empty string, and any other length returns the input unchanged.
	 */
	public static String ToFlagEmoji(String country)
	{
		if (country == null)
			return "";

		if (country.length() != 2)
			return country;

		// Upper-casing first lets lower-case codes map to the same indicators, since the offset is
		// measured from 'A' (0x41).
		country = country.toUpperCase();

		int firstLetter = Character.codePointAt(country, 0) - 0x41 + 0x1F1E6;
		int secondLetter = Character.codePointAt(country, 1) - 0x41 + 0x1F1E6;

		// Each code point lies above U+FFFF, so toChars builds a surrogate pair and the result is
		// four chars long.
		return new String(Character.toChars(firstLetter)) + new String(Character.toChars(secondLetter));
	}

	/**
	 * Strips the money sign, all whitespace, commas and dots, then parses what remains with the
	 * locale's number format. Because separators are removed first, a decimal part merges into the
	 * integer: "1,234" gives 1234 and "12.50" gives 1250. Null or empty input returns 0, and a
	 * parse failure is printed and also returns 0.
	 */
	static long parseCurrency(CharSequence value, Locale currentLocale)
	{
		if (isEmpty(value))
			return 0;
		// MONEY_SIGN must already be set by init at this point, because String.replace rejects a
		// null target.
		value = value.toString()
			.replace(MONEY_SIGN, "")
			.replaceAll("\\s", "")
			.replaceAll(",", "")
			.replaceAll("\\.", "")
			.trim();
		try
		{
			return NumberFormat.getNumberInstance(currentLocale).parse(value.toString()).longValue();
		} catch (ParseException e)
		{
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Puts the money sign in front of the locale-grouped number, whatever position the locale
	 * itself would use.
	 */
	static String formatCurrency(long value, Locale currentLocale)
	{
		return MONEY_SIGN + formatNumber(value, currentLocale);
	}

	/**
	 * Groups digits by locale, so 1234567 becomes 1,234,567 in an English locale.
	 */
	static String formatNumber(long value, Locale currentLocale)
	{
		return NumberFormat.getNumberInstance(currentLocale).format(value);
	}

	/**
	 * Splits on single spaces and passes each word to firstLetterUppercase, which also lower-cases
	 * the rest: "hELLO wORLD" becomes "Hello World". A run of spaces yields empty words that stay
	 * empty, so the spacing survives the join.
	 */
	public static String capitalizeString(String string)
	{
		String[] words = string.split(" ");

		for (int i = 0; i < words.length; i++)
		{
			words[i] = firstLetterUppercase(words[i]);
		}

		return TextUtils.join(" ", words);
	}

	/**
	 * Shows the time, a " | " separator, then the long date, both in the user's formats taken from
	 * the context.
	 */
	public static String convertMillisToDate(Context context, long milliseconds)
	{
		DateFormat dateFormat = android.text.format.DateFormat.getLongDateFormat(context);
		DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
		Date date = new Date(milliseconds);

		return timeFormat.format(date) + " | " + dateFormat.format(date);
	}

	/**
	 * Converts dp to pixels with the density captured in init, truncating toward zero: 10 at
	 * density 2.625 gives 26. Before init, density is 0 and every result is 0.
	 */
	public static int dp(int value)
	{
		return (int) (value * density);
	}

	/**
	 * Upper-cases the first character and lower-cases the rest. On an empty string charAt(0)
	 * throws StringIndexOutOfBoundsException, which is caught so an empty string is returned.
	 */
	public static String firstLetterUppercase(String str)
	{
		String firstUppercaseLetter;
		try
		{
			firstUppercaseLetter = Character.toUpperCase(str.charAt(0)) + str.substring(1).toLowerCase();
		}
		catch(StringIndexOutOfBoundsException e)
		{
			firstUppercaseLetter = "";
		}
		return firstUppercaseLetter;
	}

	/**
	 * Wraps a millisecond count; every getter uses integer division, so partial units are dropped.
	 */
	static class Duration
	{

		private final long millis;

		private Duration(long millis)
		{
			this.millis = millis;
		}

		public static Duration millis(long millis)
		{
			return new Duration(millis);
		}

		/**
		 * Minutes within the current hour: 5,400,000 ms is 90 standard minutes minus 1 hour times
		 * 60, giving 30.
		 */
		public final long getMinutes()
		{
			return getStandardMinutes()
				- (getStandardHours() * 60);
		}

		public final long getStandardHours()
		{
			return millis / DateUtils.HOUR_IN_MILLIS;
		}

		public final long getStandardMinutes()
		{
			return millis / DateUtils.MINUTE_IN_MILLIS;
		}

		public final long getStandardSeconds()
		{
			return millis / DateUtils.SECOND_IN_MILLIS;
		}

	}

	/**
	 * Builds readable text from plural resources, led by the largest whole unit present. With any
	 * whole hour it shows hours plus leftover minutes and drops seconds; otherwise minutes alone;
	 * otherwise seconds. Example: 5,400,000 ms gives the hours text for 1, then the minutes text
	 * for 30, while 45,000 ms gives the seconds text for 45.
	 */
	public static CharSequence formatDuration(Context context, long millis)
	{
		Duration duration = Duration.millis(millis);
		Resources resources = context.getResources();

		// Narrowed to int because getQuantityString takes int quantities.
		int hours = (int) duration.getStandardHours();
		StringBuilder formattedTime = new StringBuilder();

		if (hours != 0)
		{
			formattedTime.append(resources.getQuantityString(R.plurals.joda_time_android_duration_hours,
			        hours, hours));

			int minutes = (int) duration.getMinutes();
			// Zero leftover minutes are left out, so exactly two hours shows only the hours text.
			if (minutes > 0)
			{
				formattedTime.append(" ").append(resources.getQuantityString(R.plurals.joda_time_android_duration_minutes,
				        minutes, minutes));
			}

			return formattedTime.toString();
		}

		int minutes = (int) duration.getStandardMinutes();
		if (minutes != 0)
		{
			return resources.getQuantityString(R.plurals.joda_time_android_duration_minutes, minutes, minutes);
		}

		int seconds = (int) duration.getStandardSeconds();

		return resources.getQuantityString(R.plurals.joda_time_android_duration_seconds, seconds, seconds);
	}

	/**
	 * Display density set by init and read by dp.
	 */
	static float density;

	/**
	 * Reads the whole asset named "file" into a buffer sized by available() and returns those
	 * bytes Base64-encoded. An IOException is printed, the stream is closed in finally, and
	 * control then falls through to the RuntimeException.
	 */
	public static String getApiKey()
	{
		// Used only in the exception message; the open call names the asset itself.
		String apiKey = "file";
		InputStream inputStream = null;
		try
		{
			inputStream = AppController.getInstance().getAssets().open("file");
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
			return Base64.encode(buffer);
		} catch (IOException e)
		{
			e.printStackTrace();
		} finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		throw new RuntimeException(String.format("There is no file name %s", apiKey));
	}

	public static String getCurrencyString(long value)
	{
		return formatCurrency(value, getLocale());
	}

	public static Locale getLocale()
	{
		return AppController.getInstance()
			.getLocale();
	}

	public static long getNumberFromCurrencyString(CharSequence value)
	{
		return parseCurrency(value, getLocale());
	}

	/**
	 * Whole values print without decimals, and others print with one. A non-whole value is first
	 * rounded to two decimals and then again by %.1f: 12.0 gives "12" and 12.5 gives "12.5".
	 * String.format uses the default locale, so the decimal mark may be a comma.
	 */
	public static String getPercentNumber(float value)
	{
		// The cast truncates, so comparing it back to the float shows whether the value is whole.
		int v = (int)value;
		return value == v
			? String.format("%d", v)
			: String.format("%.1f", Math.round(value * 100) / (float)100);
	}

	public static String getPercentNumberWithSign(float value)
	{
		return getPercentNumber(value) + PERCENT_SIGN;
	}

	@SuppressWarnings("unused")
	public static String getString(@StringRes int id)
	{
		return AppController.getInstance().getResources().getString(id);
	}

	/**
	 * Loads the resource string, then fills its numbered placeholders through the String overload
	 * below.
	 */
	public static final String getString(@StringRes int id, Object... args)
	{
		return getString(AppController.getInstance().getResources().getString(id), args);
	}

	/**
	 * Replaces every {n} with String.valueOf of the nth argument, counting from 1. Example: "{1}
	 * of {2}" with (3, 10) gives "3 of 10". Placeholders without an argument stay as written, and
	 * a null argument becomes "null".
	 */
	public static final String getString(final String str, Object... args)
	{
		String pattern = str;
		for (int i = 0; i < args.length; i++)
		{
			pattern = pattern.replace("{" + (i + 1) + "}", String.valueOf(args[i]));
		}
		return pattern;
	}

	public static String getStringNumber(long value)
	{
		return formatNumber(value, getLocale());
	}

	/**
	 * Gives the default time zone's offset with a colon before the minutes. The "Z" pattern
	 * formats in the formatter's default zone, not the GMT calendar's zone, giving for example
	 * "+0530", which becomes "+05:30".
	 */
	public static String getTimezoneGmtOffset()
	{
		Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
		String gmt = new SimpleDateFormat("Z").format(date).replace("GMT", "");
		gmt = gmt.substring(0, gmt.length()-2) + ":" + gmt.substring(gmt.length() - 2);
		return gmt;
	}

	/**
	 * Fills the static fields that dp, width, height, parseCurrency and formatCurrency read, so it
	 * must run before any of them; a second call overwrites them.
	 */
	public static void init(Context context)
	{
		density = context.getResources().getDisplayMetrics().density;
		height = context.getResources().getDisplayMetrics().heightPixels;
		width = context.getResources().getDisplayMetrics().widthPixels;
		MONEY_SIGN = context.getString(R.string.money_sign);
	}

	public static boolean isEmpty(CharSequence value)
	{
		return value == null || value.length() == 0;
	}

	/**
	 * True only when an active network exists and reports itself connected; no active network
	 * counts as unavailable.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
		boolean isAvailable = false;
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
		{
			isAvailable = true;
		}
		return isAvailable;
	}

	/**
	 * Splits the span into days, hours, minutes and seconds by subtracting each whole unit in
	 * turn, and pads hours, minutes and seconds to two digits. The output starts at days when
	 * there are any, else at hours when non-zero, else at minutes. Example: 90,061,000 ms is 1
	 * day, then 3,661,000 ms is 1 hour, and 61,000 ms is 1 minute and 1 second, giving
	 * "1d:01:01:01". 65,000 ms gives "01:05".
	 */
	public static String millisecondsToString(long milliseconds)
	{
		long day = TimeUnit.MILLISECONDS.toDays(milliseconds);
		long tempDayToHours = milliseconds - TimeUnit.DAYS.toMillis(day);
		long hours = TimeUnit.MILLISECONDS.toHours(tempDayToHours);
		long tempHoursToMinutes = tempDayToHours - TimeUnit.HOURS.toMillis(hours);
		long minutes = TimeUnit.MILLISECONDS.toMinutes(tempHoursToMinutes);
		long tempSecondsToMinutes = tempHoursToMinutes - TimeUnit.MINUTES.toMillis(minutes);
		long seconds = TimeUnit.MILLISECONDS.toSeconds(tempSecondsToMinutes);
		String mins = minutes < 10 ? String.format("0%d", minutes) : String.valueOf(minutes);
		String secs = seconds < 10 ? String.format("0%d", seconds) : String.valueOf(seconds);
		String hrs = hours < 10 ? String.format("0%d", hours) : String.valueOf(hours);

		if (day > 0)
		{
			return String.format("%dd:%s:%s:%s", day, hrs, mins, secs);
		}
		else if (hours > 0)
		{
			return String.format("%s:%s:%s", hrs, mins, secs);
		}
		else
		{
			return String.format("%s:%s", mins, secs);
		}
	}

	/**
	 * Adds a global layout listener that measures how much of the root view lies outside the
	 * visible window frame, and takes a gap over 200 pixels as an open keyboard. The check runs on
	 * every layout pass, so onShow or onHide can fire repeatedly with no change in state.
	 */
	public static void onKeyboardStatChange(final View rootView, final OnKeyboardShowListener listener)
	{

		rootView.getViewTreeObserver().addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override

			public void onGlobalLayout() {

				Rect r = new Rect();

				rootView.getWindowVisibleDisplayFrame(r);

				// Full root height minus the visible frame height is the covered area; the 200
				// threshold is in raw pixels, not scaled by density.
				int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);

				if (heightDiff > 200) {

					listener.onShow();
				} else {
					listener.onHide();
				}

			}
		});
	}

	/**
	 * Receives the result of each check made by onKeyboardStatChange.
	 */
	public interface OnKeyboardShowListener
	{
		void onShow();
		void onHide();
	}

	/**
	 * Substitutes "-" for null or empty input.
	 */
	public static String safe(String input)
	{
		return safe(input, "-");
	}

	public static String safe(String input, String defaultValue)
	{
		return isEmpty(input) ? defaultValue : input;
	}

	public static void startPlayStore(Context context, String packageName)
	{
		try
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				"market://details?id=" + packageName)));
		} catch (ActivityNotFoundException anfe)
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}
}
