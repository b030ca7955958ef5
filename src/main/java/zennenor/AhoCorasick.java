/*
 * Ranks an array of texts by how closely each matches a keyword, using an Aho-Corasick trie loaded
 * with every substring of the keyword. The constructor builds the trie and then the keyword's own
 * match vector. The public ahoCorasick() compares that vector with each text's vector by cosine
 * similarity. It fills a LinkedHashMap in the order the SortedList returns its encoded keys.
 */
package zennenor;

import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.LinkedHashMap;

import org.ahocorasick.trie.Emit;
import org.ahocorasick.trie.Trie;

import jd_list.SortedList;

public class AhoCorasick {

	private LinkedHashMap<String, Double> linkedHashMap;
	/**
	 * Match vector of the keyword itself, the fixed side of every cosine comparison.
	 */
	private int[] cos;
	private String[] plaintext;
	private Trie trie;

	public AhoCorasick(String keyword,String[] plaintext) {

		try {
			this.plaintext = plaintext;
			linkedHashMap = new LinkedHashMap<String, Double>();
			trie = new Trie();
			trieSeparator(trie, keyword, keyword.length());
			// Must run after the trie is filled, since the keyword's vector comes from parsing it
			// against that trie.
			cos = ahoCorasick(keyword);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	public LinkedHashMap<String, Double> ahoCorasick() throws UnsupportedEncodingException {
		// Clearing lets repeated calls return only the current ranking.
		if(linkedHashMap != null && linkedHashMap.size() > 0) {
			linkedHashMap.clear();
		}
		double[] results = new double[plaintext.length];
		
		SortedList sortedList = new SortedList();
		
		// sort key: similarity, then the "00000" separator, then the 1-based index of the text
		for(int i=0 ; i < plaintext.length ; i++) {
			results[i] = cosineSimilarity(cos, searchStart(plaintext[i]));
			sortedList.add(results[i] + "" + "00000" + (i+1), false);
		}
		
		for(int i = 0; i < sortedList.size(); i++) {
			String strIndex = sortedList.get(i) + "";
			
			int index = 0;
			
			// read the index digits from the end until the separator is reached
			for(int j = strIndex.length() - 1, temp = 0; j > 0; j--) {
				temp = Integer.parseInt(strIndex.charAt(j) + "");
				
				index += temp * (int)Math.pow(10.0,strIndex.length()-j-1);
				
				// For similarity 0.88 and i = 2 the key is 0.88000003; reading from the end, the
				// digit 3 is preceded by 00000, so the loop stops with index 3.
				if(temp != 0 && strIndex.startsWith("00000", j - 5)) break;
				
			}
			
			// Identical texts share one map key, so a later entry replaces the earlier one.
			linkedHashMap.put(plaintext[index-1], results[index-1]);

		}
		
		return linkedHashMap;
	}
	
	
	private int[] ahoCorasick(String keyword) throws UnsupportedEncodingException {
		return searchStart(keyword);
	}

	private int[] searchStart(String plaintext) throws UnsupportedEncodingException {

		int[] vector =  new int[plaintext.length()];
		
		Collection<Emit> emits = trie.parseText(plaintext);
		
		for (Emit emit : emits) {
			
			int startNo = emit.getStart();
			int endNo = emit.getEnd();
			for(int i = startNo; i <= endNo; i++) {
				// Each position gains the length of every match covering it; with keyword ab the
				// trie holds ab, a and b, so text ab yields [3, 3].
				vector[i] += endNo - startNo + 1;
			}
		}
		
		return vector;

	}

	private double cosineSimilarity(int[] cos, int[] cos_sub) {

		int size = (cos.length > cos_sub.length ? cos.length : cos_sub.length);

		double mSum = 0;
		// Where one vector is shorter, the other's extra values are multiplied by 0.
		for (int i = 0; i < size; i++) {
			if (i >= cos.length) {
				mSum += (0 * cos_sub[i]);
			} else if (i >= cos_sub.length) {
				mSum += (cos[i] * 0);
			} else {
				mSum += ((double) cos[i] * cos_sub[i]);
			}
		}

		/*
		 * 求出分母第一个变量值 先将向量1^2 再开平方
		 */
		double cos_vSum = 0;
		double cos_vSumSqrt = 0;
		for (int i = 0; i < cos.length; i++) {
			cos_vSum += ((double) cos[i] * cos[i]);
		}
		cos_vSumSqrt = Math.sqrt(cos_vSum);

		double cos_sub_vSum = 0;
		double cos_sub_vSumSqrt = 0;
		for (int i = 0; i < cos_sub.length; i++) {
			cos_sub_vSum += ((double) cos_sub[i] * cos_sub[i]);
		}
		cos_sub_vSumSqrt = Math.sqrt(cos_sub_vSum);

		double result = mSum / (cos_vSumSqrt * cos_sub_vSumSqrt);
		// Rounds to two decimals, so 0.876 becomes 0.88; an all-zero vector leaves the denominator
		// at 0.
		return Math.round(result * 100) / 100d;
	}
	
	/** 
	* Adds every substring of keyword with length up to separatedKeywordLen to the trie.
	*/
	private void trieSeparator(Trie trie, String keyword, int separatedKeywordLen) throws UnsupportedEncodingException {
		
		char[] keywordArray = keyword.toCharArray();
		
		char[] separatedKeyword = new char[separatedKeywordLen];

		for(int i=0; (separatedKeywordLen + i) <= keyword.length(); i++) {
			System.arraycopy(keywordArray, i, separatedKeyword, 0, separatedKeywordLen);
			trie.addKeyword(new String(separatedKeyword));
		}
		
		// Recursing with one less length down to 1 slides a window of every length across the
		// keyword.
		if(separatedKeywordLen >= 2) {
			trieSeparator(trie,keyword, separatedKeywordLen-1);
		}
	}
}
