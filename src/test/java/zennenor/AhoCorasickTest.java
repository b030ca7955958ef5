/*
 * Checks with JUnit that AhoCorasick's ahoCorasick() maps each text to a score rounded to two
 * places, ordered from highest score down, where an exact match with the keyword scores 1.0.
 */
package zennenor;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;

import org.junit.Test;

public class AhoCorasickTest {

	@Test
	public void ranksTextsBySimilarity() throws Exception {
		String[] texts = {"xyz", "abc", "a", "abcabc"};
		assertEquals("{abc=1.0, abcabc=0.71, a=0.51, xyz=0.0}",
				new AhoCorasick("abc", texts).ahoCorasick().toString());
		String keyword = "similarity of a keyword with fifty characters here";
		assertEquals(1.0, new AhoCorasick(keyword, new String[] {keyword}).ahoCorasick().get(keyword), 0);
	}

	@Test
	public void findsTextsFromTheTenthOn() throws Exception {
		// The match sits tenth of twelve texts, so this checks that it is still scored and placed
		// first, and that every text keeps its own entry.
		String[] texts = {"x1", "x2", "x3", "x4", "x5", "x6", "x7", "x8", "x9", "abc", "x11", "x12"};
		LinkedHashMap<String, Double> result = new AhoCorasick("abc", texts).ahoCorasick();
		assertEquals(12, result.size());
		assertEquals("abc", result.keySet().iterator().next());
		assertEquals(1.0, result.get("abc"), 0);
	}

	@Test
	public void secondCallGivesTheSameMap() throws Exception {
		// The duplicate "abc" collapses into one map key, and the empty text scores 0.0.
		AhoCorasick ahoCorasick = new AhoCorasick("abc", new String[] {"abc", "", "abc"});
		String first = ahoCorasick.ahoCorasick().toString();
		assertEquals("{abc=1.0, =0.0}", first);
		// A repeated call on the same instance must give an identical map.
		assertEquals(first, ahoCorasick.ahoCorasick().toString());
	}
}
