/*
 * Static helpers for text measuring with CJK characters weighted higher, byte size formatting,
 * byte array printing, sorting, Wi-Fi and installed package queries, text tidying and Chinese
 * numeral parsing. Ending a child process goes through checkProcess, which calls killProcess; that
 * method pulls a pid out of the process's toString text through parseExitCode and falls back to
 * destroy.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtetro.icontrol.util.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基础工具函数
 */
public final class MiscUtils {
	public static byte marker = 0x57;	
	private static Random random = null;

	private static char[] chars = null;


	/**
	 * 计算字符串的显示宽度（UI配置）
	 */
	public static int countWidth(String str){
		int valueLength = 0;
		int len = str.length();
		for (int i = 0; i < len; i++) 
		{ 
		   // 获取一个字符 
		   char temp = str.charAt(i); 
		   // 判断是否为中文字符 
		   if (temp >= 0x4E00 &&  temp <= 0x9FBB) {
			   // 中文字符长度为15
			   valueLength += 15; 
		   } else { 
		  	 //其他字符长度为10 
			  valueLength  += 10;
		   } 
		}
		return valueLength;
	}

	
	/**
	 * 根据长度来显示字符串的大小
	 */
	public static String formatSize(int length) {
		String result = "";
		// Values up to and including 1024 stay in bytes, so 1024 gives "1024B"; otherwise division
		// by 1024 truncates, so 1536 gives "1K" and exactly 1024 K gives "1024K".
		if (length > 1024) {
			length /= 1024;
			// The K remainder is scaled to thousandths: 5000000 gives 4882 K, then 4882 % 1024 =
			// 786 and 786 * 1000 / 1024 = 767, so the result is "4.767M".
			if (length > 1024) { // M
				int sub = length % 1024;
				sub = sub * 1000 / 1024;
				length /= 1024;
				result = length + "." + String.format(Locale.US, "%03d", sub) + "M";
			} else { // K
				result = length + "K";
			}

		} else {
			result = length + "B";
		}
		return result;
	}
	
	
	/**
	 * 字节数组转为字串
	 */
	public static String bytesToString(byte[] bytes){
		// Null and empty arrays both give an empty string rather than "[]"; {1, -2} gives "[1,-2]"
		// with signed values.
		if(bytes == null || bytes.length == 0) return "";
		
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		for(int i=0; i<bytes.length; i++){
			if(i<bytes.length-1){
				builder.append(bytes[i]+",");
			}else{
				builder.append(bytes[i]);
			}
		}
		builder.append("]");
		
		return builder.toString();
	}
	

	
	/**
	 * 检查Process进程是否结束了
	 */
	public static void checkProcess(Process proc) {
		// A process that exited with 0 is left alone. A nonzero exit, or a process still running
		// (exitValue throws IllegalThreadStateException), is killed; a null process is ignored.
		try {
			if (proc != null) {
				int exit = proc.exitValue();
				if (exit != 0) {
					killProcess(proc);
				}
			}
		} catch (IllegalThreadStateException e) { // proc 没结束
			killProcess(proc);
		}
	}
	
	
	

	/**
	 * 冒泡排序
	 */
	public static void bubbleSort(int[] ints) {
		// Sorts ascending in place; each outer pass moves the largest remaining value to the end,
		// so the inner range shrinks by one, and arrays of length 0 or 1 are left unchanged.
		for (int i = 0; i < ints.length - 1; i++) {
			for (int k = 0; k < ints.length - 1 - i; k++) {
				if (ints[k] > ints[k + 1]) {
					int temp = ints[k + 1];
					ints[k + 1] = ints[k];
					ints[k] = temp;
				}
			}
		}
	}


	
	
	/**
	 * 判断无线是否已连接
	 */
	public static boolean isWifiConnected(Context context) {
		// Uses the application context and reports true if any network whose type name is exactly
		// "WIFI" is connected; a missing service or network list gives false.
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
			if (networkInfos != null) {
				for (int i = 0; i < networkInfos.length; i++) {
					if (networkInfos[i].getTypeName().equals("WIFI") && networkInfos[i].isConnected())
						return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 判断某APP是否已安装
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		PackageManager pckMan = context.getPackageManager();
		// Collects the names of all packages returned with flags 0 and then checks membership; a
		// null list counts as nothing installed.
		List<PackageInfo> packageInfos = pckMan.getInstalledPackages(0);
		List<String> name = new ArrayList<String>();
		if (packageInfos != null){
			for (int i = 0; i < packageInfos.size(); i++) {
				name.add(packageInfos.get(i).packageName);
			}
		}
		boolean installed = name.contains(packageName);
		Logger.debug("ICONTROL_Utils", "isAppInstalled...###..installed = "+installed);
		return installed;
	}	

	/**
	 * 计算字符串实际字符长度：中文字符按2计
	 */
	public static int countChars(String value) {
		// Uses the same character range as countWidth but weights 2 against 1, so "ab中" counts 4.
		int valueLength = 0;
		int len = value.length();
		for (int i = 0; i < len; i++) {
			// 获取一个字符
			char temp = value.charAt(i);
			// 判断是否为中文字符
			if ( temp >= 0x4E00 &&  temp <= 0x9FBB) {
				// 中文字符长度为2
				valueLength += 2;
			} else {
				// 其他字符长度为1
				valueLength++;
			}
		}
		return valueLength;
	}
	
	/**
	 * 把三位数及以内的数字分离出来<br>
	 * 
	 * <pre>
	 *    如：901
	 *    所得的List中为 9,0,1
	 * 
	 * </pre>
	 * 
	 * @param digit
	 *            整型数字
	 */
	public static List<Integer> splitDigits(int digit) {
		// Digits come most significant first with no leading zeros added: 901 gives [9,0,1], 45
		// gives [4,5] and 7 gives [7]. From 1000 up, the first entry holds all leading digits, so
		// 1234 gives [12,3,4].
		List<Integer> digle = new ArrayList<Integer>();
		if (digit >= 100) {
			digle.add(digit / 100);
		}
		if (digit >= 10) {
			digle.add(digit % 100 / 10);
		}
		digle.add(digit % 100 % 10);
		return digle;
	}
	
	
	/**
	 * 根据进程ID结束Process进程，失败时destroy
	 */
	private static void killProcess(Process proc) {
		// A pid of 0 means parsing failed; then destroy is used. destroy is also tried if
		// killProcess throws.
		int pid = parseExitCode(proc.toString());
		if (pid != 0) {
			try {
				android.os.Process.killProcess(pid);
			} catch (Exception e1) {
				try {
					proc.destroy();
				} catch (Exception e2) {
				}
			}
		} else {
			try {
				proc.destroy();
			} catch (Exception e3) {
			}
		}
	}
	
	/**
	 * 清除多余空行
	 */
	public static String filterBlankLines(String orginal){
		
		// Null stays null and whitespace-only text becomes empty.
		if(orginal==null)		return null;
		if(orginal.trim().equals(""))	return "";
		
		// Only the first line is checked: a leading "\n", or a first line of only whitespace, is
		// dropped together with its newline.
		int index = orginal.indexOf("\n");
		if(index==0){
			Logger.debug("ICONTROL_Utils", "filteExtraBlackSpace....开始就是“\n”.");
			orginal = orginal.substring(1);
		}else if(index>0){
			String first_line = orginal.substring(0, index);
			first_line = first_line.replace("\n", "");
			if(first_line.trim().equals(""))
			{
				Logger.debug("ICONTROL_Utils", "filteExtraBlackSpace...###.开始是  空格+“\n”");
				orginal = orginal.substring(index+1);
			}
		}
		
		// replace works left to right without overlap, so a run of newlines is roughly halved
		// rather than collapsed, and "a\n\n\nb" becomes "a\n\nb".
		return orginal.replace("\n\n", "\n");
	}
	
	/**
	 * 以UTF-8重新编码字符串
	 */
	public static String normalizeUtf8(String orginal){
		
		if(orginal !=null){
			try {
				// Encodes to UTF-8 and decodes back; the catch can only be reached if the charset
				// were unsupported, and UTF-8 is required on every Java platform.
				return new String(orginal.getBytes("UTF-8"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return null;
			}
		}
		return orginal;
	}
	
	/**
	 * Splits text at the first "releaseNotes". For a Chinese default locale it keeps what precedes
	 * the marker minus the one character just before it; otherwise it keeps the marker and
	 * everything after. With "abc\nreleaseNotes x" (index 4), Chinese gives "abc" and others give
	 * "releaseNotes x"; text without the marker is returned unchanged.
	 */
	public static String trimReleaseNotes(String orignal){
		if(orignal == null) return null;
		int releaseNotesIndex = orignal.indexOf("releaseNotes");
		if(releaseNotesIndex == - 1)	return orignal;
		else if(Locale.getDefault().getLanguage().endsWith("zh")){
				return orignal.substring(0, Math.max(0, releaseNotesIndex-1));
		}else
			return orignal.substring(releaseNotesIndex);
	}
	/**
	 * 只支持最多四位数字的处理
	 */
	public static int chineseNumeralToInt(String chineseNumeral){		
		// Replaces digit characters with ASCII digits, then adds up the thousands, hundreds, tens
		// and trailing ones. For 三千二百五十六 the text becomes "3千2百5十6", and the parts give 3000 + 200
		// + 50 + 6 = 3256.
		int result = 0;
	
		//将中文数字替换为阿拉伯数字
		String digits = chineseNumeral.replaceAll("九", "9").replaceAll("八","8").replaceAll("七", "7").replaceAll("六", "6").replaceAll("五", "5").replaceAll("四", "4").replaceAll("三", "3").replaceAll("二", "2").replaceAll("一", "1").replaceAll("零", "0");
		
		
		StringBuilder stringBuilder = new StringBuilder();
		
		int thousand_end = digits.indexOf("千");
		if(thousand_end != -1){
			thousand_end++;
			result = Integer.parseInt(digits.substring(0, thousand_end).replace("千",  "000"+ stringBuilder)) + 0;
		}
		int hundred_end = digits.indexOf("百");
		if(hundred_end != -1){
			int hundred_begin = hundred_end == 0 ? 0 : (hundred_end - 1);
			hundred_end++;
			result += Integer.parseInt(digits.substring(hundred_begin, hundred_end).replace("百",  "00" + stringBuilder));
		}
		
		int end = digits.indexOf("十");
		if(end != -1){
			int start = end == 0 ? 0 : (end - 1);
			String subStr = digits.substring(start, end+1);
			
			String ten_case = "[123456789]十";
			Pattern pattern = Pattern.compile(ten_case);
			Matcher mp = pattern.matcher(subStr);
			// A digit before 十 makes it a multiplier, so "2十" gives 20. A leading 十 adds 10, so
			// "十2" gives 10 plus the tail 2, which is 12.
			if(mp.find()){
				//二十这种情况，将“十”字替换成”0“
				result += Integer.parseInt(subStr.replace("十",  "0" + stringBuilder));
			}else{
				//单独的“十”，让总数加上10
				result += Integer.parseInt(digits.substring(end, end + 1).replace("十",  "10" + stringBuilder));
			}
		}
		
		String tail_case = "[123456789]$";
		Pattern pattern = Pattern.compile(tail_case);
		Matcher mp  = pattern.matcher(digits);
		// Only a final character from 1 to 9 counts as the ones place; a trailing 0 or 十 adds
		// nothing, so "2十" stays 20.
		if(mp.find()){
			//末尾的个位数直接加到结果上
			int tail_begin  = digits.lastIndexOf(mp.group());
			result += Integer.parseInt(digits.substring(tail_begin, digits.length()));
		}
		return result;
	}
	
	
	/**
	 * 提取Process的进程ID
	 */
	private static int parseExitCode(String proc) {
		// Reads the integer between the first "=" and the first "]", so "Process[pid=1234]" gives
		// 1234. Any failure, such as a missing marker or non-numeric text, is swallowed and 0 is
		// returned.
		int exit = 0;
		int exitindex = proc.indexOf("=");
		int endindex = proc.indexOf("]");
		try {
			exit = Integer.parseInt(proc.substring(exitindex + 1, endindex)
					.trim());
		} catch (Exception e) {
		}
		return exit;
	}
}
