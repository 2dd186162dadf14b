/*
 * Turns contact names into search keys. expandPinyinInitials lists every pinyin spelling of a
 * string, one entry per combination of multi-reading characters, and the two build methods map
 * those spellings, or raw numbers, to keypad digits via PinyinUtils.toT9Digits. cartesianProduct
 * does the combining, and capitalizeEach formats each syllable as a capitalized word ending in
 * "-", which buildInitialsMap later splits on.
 */
package com.valdelix.mzzq.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final  class PinyinUtils2 {
	
	/**
	 * 以去掉"-"的字符串为键,以PinyinUtils.toT9Digits的结果为值
	 */
	public static Map buildNumberMap(final Set origins)
	{
	   Map result = new HashMap();
	   for(Iterator iterator = origins.iterator();iterator.hasNext();) {
	    // Origins that differ only in hyphens become one key, with the later one overwriting the
	    // earlier.
	    String current = ((String)iterator.next()).replace("-", "");
	    result.put(current, PinyinUtils.toT9Digits(current));
	   }
	   return result;
	}

	/**
	 * 将字符串展开为所有拼音组合(多音字会产生多个结果),每个拼音首字母大写并以"-"结尾<br>
	 * 英文字母保留,数字和其他字符去掉;不含中文时原样返回,为空时返回null
	 */
	public static Set expandPinyinInitials(final String original)
	{
		Set set = null;
		 if (original == null || original.trim().equalsIgnoreCase(""))
		 {
		  set = null;
		 }
		 else
		 {
		   if (!CommonUtils.containsChinese(original))
		   {

			  set = new HashSet();
			  set.add(original);
		   }
		   else // make sure original has Chinese
		   {
		    char[] charArray = original.toCharArray();
		    net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat outputFormat = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
		    // There is one row of candidate syllables per character. Rows holding a single empty
		    // string keep a place for dropped characters without adding combinations.
		    String[][] array = new String[original.length()][];
		    outputFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
		    outputFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
		    outputFormat.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);
		    for (int i = 0; i < charArray.length; i++)
		    {
		     String input = String.valueOf(charArray[i]);
		     // Each character is tested alone against the CJK range U+4E00 to U+9FA5. Ideographs
		     // outside it fall through to the letter test and are dropped.
		     if (input.matches("[\\u4E00-\\u9FA5]+"))
		     {
		      try
		      {
		       array[i] = capitalizeEach(net.sourceforge.pinyin4j.PinyinHelper
		         .toHanyuPinyinStringArray(charArray[i], outputFormat));
		      }
		      catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e)
		      {
		       e.printStackTrace();
		      }
		     }
		     // 处理英文
		     else if (charArray[i] >= 65 && charArray[i] <= 90
		       || charArray[i] >= 97 && charArray[i] <= 122)
		     {
		      array[i] = new String[] { String.valueOf(charArray[i]) };
		     }
		     // 处理数字+特殊字符
		     else
		     {
		      array[i] = new String[] { "" };
		     }
		    }
		    // After the product, index 0 holds every joined spelling; a string with one
		    // two-reading character and one single-reading character gives two strings.
		    String[] finalResult = cartesianProduct(array)[0];
		    // Readings that come out identical collapse into one entry in the set, which keeps
		    // pinyin4j's order: the first entry takes each character's first reading.
		    set = new LinkedHashSet();
		    for (int j = 0; j < finalResult.length; j++)
		    {
		     set.add(finalResult[j]);
		    }
		   }
		 
		 }
		return set;
	}

	
	private static String[] capitalizeEach(final String[] input)
	{
	  String[] result = null;
	  if (input != null && input.length > 0)
	  {
	   result = new String[input.length];
	   for (int i = 0; i < input.length; i++)
	   {
	    // 只把a-z转为大写
	    char first = input[i].charAt(0);
	    if (first >= 'a' && first <= 'z')
	    {
	     first = (char) (first - 'a' + 'A');
	    }
	    // Capitalizes and appends "-", so "zhang" becomes "Zhang-".
	    String[] finalResult = { (new StringBuilder())
	      .append(first)
	      .append(input[i].substring(1, input[i].length())).append("-")
	      .toString() };
	    result[i] = finalResult[0];
	   }
	  }
	  return result;
	}
	
	/**
	 * Folds the rows pairwise: the first two rows are replaced by all their concatenations in
	 * row-major order, and the rest shift down until one row is left. For example,
	 * {"Chang-","Zhang-"}, {"An-"}, {""} becomes {"Chang-An-","Zhang-An-"}, {""}, and then
	 * {"Chang-An-","Zhang-An-"}. The result size is the product of the row lengths.
	 */
	private static String[][] cartesianProduct(final String[][] input)
	{
	  String[][] temp = input;
	  while (temp.length >= 2)
	  {
	   String as[] = temp[0];
	   String as1[] = temp[1];
	   String as2[] = new String[as.length * as1.length];
	   String as3[][] = new String[temp.length - 1][];
	   for (int i4 = 0, k = 0; i4 < as.length; i4++)
	   {
	    for (int l = 0; l < as1.length; l++)
	    {
	     as2[k++] = as[i4] + as1[l];
	    }
	   }
	   for (int j4 = 2; j4 < temp.length; j4++)
	   {
	    as3[j4 - 1] = temp[j4];
	   }
	   as3[0] = as2;
	   temp = as3;
	  }
	  return temp;
	}
	/**
	 * The key is the initial of each "-"-separated syllable, then "-" and the joined spelling:
	 * "Zhang-An-" gives "ZA-ZhangAn", and plain "Bob" gives "B-Bob". The value is that key in T9
	 * digits, and empty pieces from split are skipped.
	 */
	public static Map buildInitialsMap(final Set origins)
	{
	  Map result = new HashMap();
	  for (Iterator iterator = origins.iterator();
	    iterator.hasNext();)
	   {
	    String current = (String)iterator.next();
	    StringBuffer temp = new StringBuffer();
	    String as3[] = current.split("-");
	    for (int i = 0; i < as3.length; i++)
	    {
	     if(CommonUtils.isNullOrEmpty(as3[i]))
	     {
	      continue;
	     }
	     else
	     { 
	    	
	    	temp.append(as3[i].charAt(0));
	     }
	    }
	    //首字母后接去掉"-"的完整拼音
	    temp.append("-"+current.replace("-", ""));
	    String result2 = PinyinUtils.toT9Digits(temp.toString());  
	    result.put(temp.toString(), result2);
	   }
	  return result;
	}
	
}
