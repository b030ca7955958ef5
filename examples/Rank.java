import java.util.Arrays;

import zennenor.AhoCorasick;

/**
* Prints the similarity of each text to the keyword: Rank keyword text...
*/
public class Rank {

	public static void main(String[] args) throws Exception {
		String[] texts = Arrays.copyOfRange(args, 1, args.length);
		System.out.println(new AhoCorasick(args[0], texts).ahoCorasick());
	}
}
